/*
 * Maps this module's data-binding layout resource ids to their binding classes. getDataBinder()
 * translates a resource id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and constructs EditNameBindingImpl or PersonalDetailsBindingImpl; unknown layouts
 * give null. getLayoutId() goes the other way, from tag to resource id, and convertBrIdToString()
 * names binding variable ids. collectDependencies() lists the further mappers that sit alongside
 * this one.
 */
package com.brarelix.jalrovia.promos;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.EditNameBindingImpl;
import app.ui.binding.PersonalDetailsBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_EDITNAMEFRAGMENT = 1;

  private static final int LAYOUT_PERSONALDETAILSFRAGMENT = 2;

  /**
   * Maps resource id to local constant. SparseIntArray.get returns 0 for a missing key, which is
   * why the local constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brarelix.jalrovia.promos.R.layout.edit_name_fragment, LAYOUT_EDITNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brarelix.jalrovia.promos.R.layout.personal_details_fragment, LAYOUT_PERSONALDETAILSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, layoutId = R.layout.edit_name_fragment gives 1, and the view's tag must then
    // equal "layout/edit_name_fragment_0". Any other tag, such as one ending in _1, throws
    // IllegalArgumentException. An unknown layoutId gives 0 and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EDITNAMEFRAGMENT: {
          if ("layout/edit_name_fragment_0".equals(tag)) {
            return new EditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_name_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALDETAILSFRAGMENT: {
          if ("layout/personal_details_fragment_0".equals(tag)) {
            return new PersonalDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_details_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first root's tag is checked. A known layout with a tag, and any unknown layout,
    // both end in null from this overload.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.account.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.design.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags take the form "layout/<name>_0"; a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/edit_name_fragment_0": return com.brarelix.jalrovia.promos.R.layout.edit_name_fragment;
      case "layout/personal_details_fragment_0": return com.brarelix.jalrovia.promos.R.layout.personal_details_fragment;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The two layouts' variables (app.databinding.BR); null for any other id.
    switch (localId) {
      case app.databinding.BR._all: return "_all";
      case app.databinding.BR.viewModel: return "viewModel";
      default: return null;
    }
  }
}
