/*
 * Top-level data-binding mapper that binds no layouts of its own and defers to the mappers of the
 * listed modules. Its layout table is empty, so both getDataBinder overloads return null for every
 * id, and getLayoutId returns 0 for every tag.
 */
package com.brarelix.jalrovia.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get on any key yields the default 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
      View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // With the empty table, localizedLayoutId is 0 for every layoutId: an id of 42 gives 0, 0 > 0
    // is false, and the tag check is skipped.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Returns before reading views[0], so a null or empty array cannot throw here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // The capacity of 15 exceeds the mappers added below. Adding one more only makes the list
    // grow.
    ArrayList result = new ArrayList(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.account.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.design.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.login.ui.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.onboarding.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.parking.ui.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.promos.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.stores.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.today.ui.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.velronor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Binds no layouts itself, so it names no variables; the listed mappers name theirs.
    return null;
  }

  /**
   * No tags are known here, so every tag maps to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }
}
