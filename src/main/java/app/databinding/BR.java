package app.databinding;

/**
 * Integer ids of the bindable variables of the promos edit-name and personal-details layouts (the
 * data-binding compiler's BR). Id 0, _all, means every property at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
