/*
 * Declares the typed view references and the view-model slot for the location_enabler_fragment
 * layout. A concrete subclass fills the fields from the inflated views and implements
 * setViewModel. The static inflate methods build the layout through the data-binding runtime and
 * cast the result to this type.
 */
package app.location.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.location.permission.R;

import location.permission.OnboardingLocationViewModel;

public abstract class LocationEnablerFragmentBinding extends ViewDataBinding {
  public final Button enableButton;

  public final AppCompatImageView imageView;

  public final AppCompatTextView permissionDisclaimer;

  public final AppCompatTextView descriptionText;

  public final Button requestPermissionButton;

  public final ScrollView scrollView;

  public final AppCompatTextView disclaimerText;

  /**
   * Holds the view model last given to setViewModel; getViewModel returns it, and it stays null
   * until one is set.
   */
  protected OnboardingLocationViewModel mViewModel;

  /**
   * Subclasses pass each view already looked up from the layout, and _localFieldCount tells the
   * base how many observable fields it tracks.
   */
  protected LocationEnablerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button enableButton, AppCompatImageView imageView,
      AppCompatTextView permissionDisclaimer, AppCompatTextView descriptionText, Button requestPermissionButton,
      ScrollView scrollView, AppCompatTextView disclaimerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableButton = enableButton;
    this.imageView = imageView;
    this.permissionDisclaimer = permissionDisclaimer;
    this.descriptionText = descriptionText;
    this.requestPermissionButton = requestPermissionButton;
    this.scrollView = scrollView;
    this.disclaimerText = disclaimerText;
  }

  public abstract void setViewModel(OnboardingLocationViewModel viewModel);

  public OnboardingLocationViewModel getViewModel() {
    return mViewModel;
  }

  public static LocationEnablerFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The app default binding component is passed on to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on inflateInternal returning the binding class that the runtime maps to
   * location_enabler_fragment.
   */
  public static LocationEnablerFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LocationEnablerFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.location_enabler_fragment, root, attachToRoot, component);
  }
}
