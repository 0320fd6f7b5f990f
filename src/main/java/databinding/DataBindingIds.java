package databinding;

/**
 * Integer ids of the bindable variables of the stores layouts (the data-binding compiler's BR).
 * Id 0, _all, means every property at once.
 */
public class DataBindingIds {
  public static final int _all = 0;

  public static final int CATEGORIES_VIEW_MODEL = 1;

  public static final int CLICKABLE_ITEM = 2;

  public static final int STORE = 3;

  public static final int STORES_VIEW_MODEL = 4;

  public static final int STORE_VIEW_MODEL = 5;

  public static final int VIEW_MODEL = 6;
}
