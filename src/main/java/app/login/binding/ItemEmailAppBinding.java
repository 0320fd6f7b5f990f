package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brarelix.jalrovia.login.ui.R$id;
import com.brarelix.jalrovia.login.ui.R$layout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holder for one item_email_app row: an icon and a name under a LinearLayout root.
 */
public final class ItemEmailAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView emailAppIcon;

  @NonNull
  public final AppCompatTextView emailAppName;

  private ItemEmailAppBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView emailAppIcon, @NonNull AppCompatTextView emailAppName) {
    this.rootView = rootView;
    this.emailAppIcon = emailAppIcon;
    this.emailAppName = emailAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row itself. With attachToRoot true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R$layout.item_email_app, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailAppBinding bind(@NonNull View rootView) {
    int id;
    // The same labeled-block lookup: the id of the first missing child ends up in the exception
    // message.
    missingId: {
      id = R$id.email_app_icon;
      AppCompatImageView emailAppIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emailAppIcon == null) {
        break missingId;
      }

      id = R$id.email_app_name;
      AppCompatTextView emailAppName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailAppName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemEmailAppBinding((LinearLayout) rootView, emailAppIcon, emailAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
