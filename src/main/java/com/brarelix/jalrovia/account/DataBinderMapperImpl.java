/*
 * Maps the account module's six layout resources to their generated binding classes for the data
 * binding framework, and maps a view's tag back to a layout id. A layout id is first turned into a
 * small local constant through a lookup table filled in the static block. The root view's tag is
 * then checked against the one tag string accepted for that layout before a binding is built.
 * Variable ids are turned into names, and collectDependencies returns the further mappers that
 * cover layouts not listed here.
 */
package com.brarelix.jalrovia.account;

import account.databinding.AddMobileFragmentBindingImpl;
import account.databinding.EditNameFragmentBinding;
import account.databinding.EmailEntryFragmentBindingImpl;
import account.databinding.EnterVerificationCodeFragmentBindingImpl;
import account.databinding.NotificationPreferenceBindingImpl;
import account.databinding.ProfileFragmentBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not one of these layouts".
   */
  private static final int LAYOUT_ADDMOBILEFRAGMENT = 1;

  private static final int LAYOUT_ADDNAMEFRAGMENT = 2;

  private static final int LAYOUT_DELETEACCOUNTFRAGMENT = 3;

  private static final int LAYOUT_ENTERVERIFICATIONCODEFRAGMENT = 4;

  private static final int LAYOUT_NOTIFICATIONPREFERENCEFRAGMENT = 5;

  private static final int LAYOUT_PROFILEFRAGMENT = 6;

  /**
   * Filled once in the static block below, with room for the six entries, and only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_mobile_fragment, LAYOUT_ADDMOBILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_name_fragment, LAYOUT_ADDNAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_fragment, LAYOUT_DELETEACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_verification_code_fragment, LAYOUT_ENTERVERIFICATIONCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_preference_fragment, LAYOUT_NOTIFICATIONPREFERENCEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module this yields 0, the test below fails and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error rather than a miss, so this throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADDMOBILEFRAGMENT: {
          // Only the tag ending in _0 is accepted; any other tag for this layout, such as one
          // ending in a different number, throws with the tag in the message.
          if ("layout/add_mobile_fragment_0".equals(tag)) {
            return new AddMobileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_mobile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDNAMEFRAGMENT: {
          if ("layout/add_name_fragment_0".equals(tag)) {
            return new EditNameFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for add_name_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEACCOUNTFRAGMENT: {
          if ("layout/delete_account_fragment_0".equals(tag)) {
            return new EmailEntryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERVERIFICATIONCODEFRAGMENT: {
          if ("layout/enter_verification_code_fragment_0".equals(tag)) {
            return new EnterVerificationCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_verification_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONPREFERENCEFRAGMENT: {
          if ("layout/notification_preference_fragment_0".equals(tag)) {
            return new NotificationPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_preference_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag and throws if it does not;
    // no case here builds a binding from several views, so the result is always null.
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
      case "layout/add_mobile_fragment_0": return R.layout.add_mobile_fragment;
      case "layout/add_name_fragment_0": return R.layout.add_name_fragment;
      case "layout/delete_account_fragment_0": return R.layout.delete_account_fragment;
      case "layout/enter_verification_code_fragment_0": return R.layout.enter_verification_code_fragment;
      case "layout/notification_preference_fragment_0": return R.layout.notification_preference_fragment;
      case "layout/profile_fragment_0": return R.layout.profile_fragment;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The account layouts' variables (account.BR); null for any other id.
    switch (localId) {
      case account.BR._all: return "_all";
      case account.BR.phoneNumber: return "phoneNumber";
      case account.BR.verificationViewModel: return "verificationViewModel";
      case account.BR.viewModel: return "viewModel";
      default: return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added: the library's base adapters mapper first, then the design
    // module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelix.jalrovia.design.DataBinderMapperImpl());
    return result;
  }
}
