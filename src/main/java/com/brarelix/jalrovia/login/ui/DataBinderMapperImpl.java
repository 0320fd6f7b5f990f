/*
 * Maps layout resource ids and root view tags to binding classes for Android data binding. A
 * static SparseIntArray turns each of four layout ids into a local index from 1 to 4. The
 * single-view getDataBinder switches on that index and checks the root view's tag before it
 * constructs the matching binding. getLayoutId maps a tag back to its layout id, and
 * convertBrIdToString names variable ids. collectDependencies returns two further mappers.
 */
package com.brarelix.jalrovia.login.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.login.binding.EnterEmailCodeFragmentBindingImpl;
import app.login.binding.EnterEmailFragmentBindingImpl;
import app.login.binding.VerificationCodeLayoutBindingImpl;
import app.login.binding.VerificationFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index from 1 to 4; get returns 0 for any id not put here,
   * and the getDataBinder methods read 0 as not handled.
   */
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(4);
    layoutIds.put(R.layout.enter_email_code_fragment, 1);
    layoutIds.put(R.layout.enter_email_code_fragment_v2, 2);
    layoutIds.put(R.layout.enter_email_fragment, 3);
    layoutIds.put(R.layout.verification_code_layout, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout is not in this table, so the method returns null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each known layout needs its root view tagged before a binding can be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/enter_email_code_fragment_0".equals(tag)) {
            return new EnterEmailCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_email_code_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/enter_email_code_fragment_v2_0".equals(tag)) {
            return new VerificationFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_email_code_fragment_v2 is invalid. Received: " + tag);
        }
        case  3: {
          // Example: enter_email_fragment gives index 3; only the exact tag
          // "layout/enter_email_fragment_0" yields a binding, and any other tag throws.
          if ("layout/enter_email_fragment_0".equals(tag)) {
            return new EnterEmailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_email_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/verification_code_layout_0".equals(tag)) {
            return new VerificationCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for verification_code_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read.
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
  public int getLayoutId(String tag) {
    // Tags take the form "layout/<name>_0"; a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/enter_email_code_fragment_0": return R.layout.enter_email_code_fragment;
      case "layout/enter_email_code_fragment_v2_0": return R.layout.enter_email_code_fragment_v2;
      case "layout/enter_email_fragment_0": return R.layout.enter_email_fragment;
      case "layout/verification_code_layout_0": return R.layout.verification_code_layout;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The sign-in layouts' variables (BR); null for any other id.
    switch (localId) {
      case BR._all: return "_all";
      case BR.viewModel: return "viewModel";
      default: return null;
    }
  }

  @Override
  public List collectDependencies() {
    ArrayList list = new ArrayList(2);
    // Returned so that lookups for layouts absent from this table can also consult these mappers.
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.brarelix.jalrovia.design.DataBinderMapperImpl());
    return list;
  }
}
