package com.brarelix.jalrovia.today.ui;

import todaybinding.TodayFragmentBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids in this module to binding classes. Other layouts go to the mappers
 * listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_TODAYFRAGMENT = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and "> 0" means a
   * known layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_fragment, LAYOUT_TODAYFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout must have a root view with a tag. An untagged view throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TODAYFRAGMENT: {
          // The tag must match exactly. A known layout with any other tag throws rather than
          // falling back to null.
          if ("layout/today_fragment_0".equals(tag)) {
            return new TodayFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for today_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids return null instead of throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] is never read on empty
    // input.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // today_fragment binds no variables, so no id is known here.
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
    return "layout/today_fragment_0".equals(tag) ? R.layout.today_fragment : 0;
  }
}
