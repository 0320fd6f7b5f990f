/*
 * Abstract data binding for the profile form: it holds final references to twelve views (four text
 * inputs, their four layouts, three hint texts and a spacer) and a protected view model that a
 * subclass sets. The inflate methods inflate R.layout.profile_fragment through inflateInternal,
 * which returns the concrete binding created for that layout. The subclass passes the mapped views
 * into the constructor by position.
 */
package account.databinding;

import app.profile.EditProfileViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    public final TextInputEditText nameInput;
    public final androidx.appcompat.widget.AppCompatTextView emailHint;
    public final androidx.appcompat.widget.AppCompatTextView nameHint;
    public final androidx.appcompat.widget.AppCompatTextView phoneHint;
    public final TextInputEditText emailInput;
    public final TextInputLayout countryCodeLayout;
    public final TextInputLayout emailLayout;
    public final TextInputEditText countryCodeInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final Space marginSpacer;

    /**
     * Null until setViewModel is called; the implementation reads it when binding and when copying
     * edited text back.
     */
    protected EditProfileViewModel viewModel;

    /**
     * Assigns each argument to the field of the same name with no checks; callers pass views
     * positionally, so the parameter order here and in the subclass's super call must change
     * together.
     */
    protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText nameInput, androidx.appcompat.widget.AppCompatTextView emailHint, androidx.appcompat.widget.AppCompatTextView nameHint, androidx.appcompat.widget.AppCompatTextView phoneHint, TextInputEditText emailInput, TextInputLayout countryCodeLayout, TextInputLayout emailLayout, TextInputEditText countryCodeInput, TextInputLayout nameLayout, TextInputEditText phoneInput, TextInputLayout phoneLayout, Space marginSpacer) {
        super(bindingComponent, root, localFieldCount);

        this.nameInput = nameInput;
        this.emailHint = emailHint;
        this.nameHint = nameHint;
        this.phoneHint = phoneHint;
        this.emailInput = emailInput;
        this.countryCodeLayout = countryCodeLayout;
        this.emailLayout = emailLayout;
        this.countryCodeInput = countryCodeInput;
        this.nameLayout = nameLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.marginSpacer = marginSpacer;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        // The cast holds only while R.layout.profile_fragment inflates to this binding type.
        // Otherwise it throws ClassCastException.
        return (ProfileFragmentBinding) inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
