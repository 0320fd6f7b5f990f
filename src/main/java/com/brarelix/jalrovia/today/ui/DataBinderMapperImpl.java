/*
 * Turns a layout resource id and a root view into a data binding for two layouts, today_fragment
 * and openinghours_tile_item. A SparseIntArray maps each resource id to a local code, and the root
 * view's tag must then read "layout/<name>_0" before the binding class is constructed. getLayoutId
 * goes the other way, from tag to resource id, and collectDependencies adds the base adapters
 * mapper.
 */
package com.brarelix.jalrovia.today.ui;

import todaybinding.OpeningHoursTileBinding;
import todaybinding.TodayFragmentBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_TODAYFRAGMENT = 1;

  private static final int LAYOUT_OPENINGHOURSTILEITEM = 2;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, which the > 0
   * tests read as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_fragment, LAYOUT_TODAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.openinghours_tile_item, LAYOUT_OPENINGHOURSTILEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.openinghours_tile_item maps to 2, and a view tagged
    // "layout/openinghours_tile_item_0" yields an OpeningHoursTileBinding; a layout from another
    // module maps to 0 and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TODAYFRAGMENT: {
          if ("layout/today_fragment_0".equals(tag)) {
            return new TodayFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for today_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENINGHOURSTILEITEM: {
          if ("layout/openinghours_tile_item_0".equals(tag)) {
            return new OpeningHoursTileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for openinghours_tile_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases exist, so a known layout with a tagged first view still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // today_fragment binds no variables; the tile's BindingIds.item is named by the velronor mapper.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The design layer's mapper is listed by the app's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag names the layout; a tag of another module gives 0.
    if ("layout/openinghours_tile_item_0".equals(tag)) {
      return R.layout.openinghours_tile_item;
    }
    // Tags are compared exactly; null or any other string gives 0.
    return "layout/today_fragment_0".equals(tag) ? R.layout.today_fragment : 0;
  }
}
