package app.login.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.brarelix.jalrovia.login.ui.R$id;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for the SSO include. The bound view itself is the root and also ssoLayout.
 */
public final class IncludeSsoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton googleSignInButton;

  @NonNull
  public final ConstraintLayout ssoLayout;

  @NonNull
  public final TextView ssoDivider;

  private IncludeSsoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton googleSignInButton, @NonNull ConstraintLayout ssoLayout,
      @NonNull TextView ssoDivider) {
    this.rootView = rootView;
    this.googleSignInButton = googleSignInButton;
    this.ssoLayout = ssoLayout;
    this.ssoDivider = ssoDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSsoLayoutBinding bind(@NonNull View view) {
    int id;
    // id always holds the last id looked up, so the exception after this block names the first
    // missing child.
    missingId: {
      id = R$id.googleSignInButton;
      MaterialButton googleSignInButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      // There is no lookup here. The passed view must itself be a ConstraintLayout, or this cast
      // throws ClassCastException.
      ConstraintLayout ssoLayout = (ConstraintLayout) view;

      id = R$id.sso_divider;
      TextView ssoDivider = (TextView) ViewBindings.findChildViewById(view, id);
      if (ssoDivider == null) {
        break missingId;
      }

      // rootView and ssoLayout are the same object.
      return new IncludeSsoLayoutBinding(ssoLayout, googleSignInButton, ssoLayout,
          ssoDivider);
    }
    String missingId = view.getResources().getResourceName(id);
    // A missing child fails at once with a NullPointerException that names the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
