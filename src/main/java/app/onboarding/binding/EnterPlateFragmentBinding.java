/*
 * Declares the typed view handles and the view-model slot for the plate-entry screen, and inflates
 * that screen's layout. The constructor only stores views it is handed, so the concrete subclass
 * decides which inflated view fills each field. Callers get an instance from either inflate method
 * and then pass a view model to setViewModel. The subclass keeps that model in mViewModel and
 * pushes its values into these views.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.onboarding.R;
import com.brarelix.jalrovia.onboarding.addplate.AddPlateViewModel2;

public abstract class EnterPlateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final AppCompatTextView centreNote;

  @NonNull
  public final AppCompatTextView centreTitle;

  @NonNull
  public final AppCompatTextView stateSubtitle;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final AppCompatTextView stateLabel;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final AppCompatTextView legalCaption;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollParent;

  @NonNull
  public final AppCompatTextView stateTitle;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Null until setViewModel runs; the subclass's text listeners and executeBindings read it and
   * check for null before use.
   */
  protected AddPlateViewModel2 mViewModel;

  protected EnterPlateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, LinearLayoutCompat buttonLayout, AppCompatTextView centreNote,
      AppCompatTextView centreTitle, AppCompatTextView stateSubtitle,
      TextInputLayout inputLayout, TextInputEditText inputField, AppCompatTextView stateLabel,
      LinearLayout leftContainer, LinearLayout rightContainer,
      AppCompatTextView legalCaption, AppCompatTextView errorText, ProgressBar progressBar,
      ScrollView scrollParent, AppCompatTextView stateTitle, AppCompatTextView actionText) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks; the
    // views themselves arrive already located in the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.buttonLayout = buttonLayout;
    this.centreNote = centreNote;
    this.centreTitle = centreTitle;
    this.stateSubtitle = stateSubtitle;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.stateLabel = stateLabel;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.legalCaption = legalCaption;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.scrollParent = scrollParent;
    this.stateTitle = stateTitle;
    this.actionText = actionText;
  }

  /**
   * The subclass stores the model, marks its bindings dirty and schedules a rebind. Null is
   * accepted, and the next pass then binds as though every LiveData were absent.
   */
  public abstract void setViewModel(@Nullable AddPlateViewModel2 viewModel);

  @NonNull
  public static EnterPlateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnterPlateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates enter_plate_fragment and builds the binding class registered for
    // that layout. The cast holds only while that class extends this type. When attachToRoot is
    // true, the view is added to root.
    return ((EnterPlateFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.enter_plate_fragment, root, attachToRoot, component));
  }
}
