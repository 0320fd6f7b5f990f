package app.velronor.today;

/**
 * Data-binding variable ids of the Today tile layouts (the BR table of app.databinding's tile
 * bindings): a tile's view holder sets its tile on one of these, and the binding checks the id.
 */
public class BindingIds {
  public static final int _all = 0;

  public static final int heroCarousel = 1;

  public static final int heroItem = 2;

  public static final int item = 3;
}
