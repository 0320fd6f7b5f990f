/*
 * Abstract data-binding base for the personal-details screen. It keeps final references to the
 * bound views, including an IncludedLayoutBinding for an included sub-layout, and holds the
 * current PromoDetailsViewModel. setViewModel is left to PersonalDetailsBindingImpl. Inflation
 * goes through ViewDataBinding.inflateInternal with R.layout.personal_details_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.promos.R;
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel;

public abstract class PersonalDetailsBinding extends ViewDataBinding {
  /**
   * PersonalDetailsBindingImpl builds this from bindings slot 5 and passes null when that slot
   * holds no view.
   */
  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView termsText;

  /**
   * The subclass's inverse listeners and executeBindings read this at call time. While it is null,
   * input text is not written back, and the views receive null text, visibility 0 and a disabled
   * button.
   */
  protected PromoDetailsViewModel mViewModel;

  protected PersonalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedLayoutBinding includedLayout, TextInputEditText firstNameInput,
      TextInputLayout firstNameLayout, TextInputEditText lastNameInput,
      TextInputLayout lastNameLayout, Button submitButton, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.termsText = termsText;
  }

  /**
   * PersonalDetailsBindingImpl stores the model, marks bit 0x10 dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PromoDetailsViewModel viewModel);

  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default data binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is forwarded to inflateInternal together with root and attachToRoot, and the
   * three-argument overload supplies the default component.
   */
  @NonNull
  public static PersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalDetailsBinding>inflateInternal(inflater, R.layout.personal_details_fragment,
      root, attachToRoot, component);
  }
}
