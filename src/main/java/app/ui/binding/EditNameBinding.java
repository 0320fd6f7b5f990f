/*
 * Abstract data-binding base for the edit-name screen. It holds final references to the seven
 * views the layout binds and keeps the current EditNameViewModel in a protected field.
 * setViewModel is left to EditNameBindingImpl. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.edit_name_fragment, which builds the concrete
 * binding for that layout.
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
import com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel;

public abstract class EditNameBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * Read by EditNameBindingImpl's inverse listeners and executeBindings. It may be null, and those
   * paths then skip every view-model access.
   */
  protected EditNameViewModel mViewModel;

  protected EditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, TextInputEditText firstNameInput, TextInputLayout firstNameLayout,
      TextInputEditText lastNameInput, TextInputLayout lastNameLayout, AppCompatTextView titleView,
      AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * EditNameBindingImpl stores the model, marks it dirty and requests a rebind, so the views
   * update on the next binding pass.
   */
  public abstract void setViewModel(@Nullable EditNameViewModel viewModel);

  @NonNull
  public static EditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static EditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged to the layout inflation.
    return ViewDataBinding.<EditNameBinding>inflateInternal(inflater, R.layout.edit_name_fragment,
      root, attachToRoot, component);
  }
}
