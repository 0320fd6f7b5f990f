/*
 * Declares the data-binding base for the region selection screen. It holds the view references and
 * the view model slot, while a subclass supplies setViewModel and the binding logic. Both inflate
 * overloads route to the framework's inflateInternal with the region selection layout, which
 * creates the concrete binding.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.onboarding.R;
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionViewModel2;

public abstract class RegionSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView footnote;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Read by the subclass when a button is clicked; stays null until setViewModel is called.
   */
  protected RegionSelectionViewModel2 mViewModel;

  /**
   * _localFieldCount is passed straight to the base class; it counts observable fields the
   * subclass watches.
   */
  protected RegionSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView footnote, AppCompatTextView message,
      Button primaryButton, Button secondaryButton, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.footnote = footnote;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable RegionSelectionViewModel2 viewModel);

  /**
   * Delegates to the four-argument form; getDefaultComponent may return null when no default
   * component has been set.
   */
  @NonNull
  public static RegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up and passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete binding for this layout and attaches the view only when
    // attachToRoot is true.
    return ViewDataBinding.<RegionSelectionBinding>inflateInternal(inflater, R.layout.region_selection_fragment, root, attachToRoot, component);
  }
}
