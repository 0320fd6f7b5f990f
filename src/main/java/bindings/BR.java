package bindings;

/**
 * Integer ids for the bindable variables of the design layer's layouts (header_item's item). The
 * values are the app-wide ones (the same as the other modules' BR tables), so a binding set
 * through setVariable with another module's id still matches.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 5;
}
