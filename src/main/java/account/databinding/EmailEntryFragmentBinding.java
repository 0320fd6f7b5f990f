/*
 * Declares the views of an email-entry form together with its single DeleteAccountViewModel
 * variable. Binding that variable to the views is left to a concrete subclass through the abstract
 * setViewModel. The static inflate methods build the view tree and return the binding object that
 * ViewDataBinding.inflateInternal creates for the layout. Callers then set the view model, which
 * leads the subclass to schedule a rebind.
 */
package account.databinding;

import app.profile.DeleteAccountViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public abstract class EmailEntryFragmentBinding extends ViewDataBinding {

  @NonNull public final AppCompatTextView benefitsView;

  @NonNull public final Button continueButton;

  @NonNull public final Guideline guidelineEnd;

  @NonNull public final Guideline guidelineStart;

  @NonNull public final TextInputEditText emailInput;

  @NonNull public final TextInputLayout emailLayout;

  @NonNull public final AppCompatTextView messageView;

  @NonNull public final LinearLayout messageAndList;

  @NonNull public final AppCompatTextView titleView;

  @Bindable
  protected DeleteAccountViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observed LiveData slots that the base class keeps.
   */
  protected EmailEntryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatTextView benefitsView, @NonNull Button continueButton,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatTextView messageView, @NonNull LinearLayout messageAndList,
      @NonNull AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsView = benefitsView;
    this.continueButton = continueButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.messageView = messageView;
    this.messageAndList = messageAndList;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable DeleteAccountViewModel viewModel);

  @NonNull
  public static EmailEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static EmailEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. The returned object is the
    // binding for the delete_account_fragment layout.
    return ViewDataBinding.<EmailEntryFragmentBinding>inflateInternal(inflater, R.layout.delete_account_fragment, root, attachToRoot, component);
  }
}
