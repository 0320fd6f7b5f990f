/*
 * Binds the six required views of the bottom nudge layout. Either all six are found under the
 * root, or bind throws naming the first one missing. The lookups run in a fixed order: icon,
 * title, message, then the primary, secondary and tertiary buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.design.R;

/** Binding for dialog_bottom_nudge: icon, title, message and three buttons. */
public final class BottomNudgeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;
  @NonNull public final TextView message;
  @NonNull public final Button primaryButton;
  @NonNull public final Button secondaryButton;
  @NonNull public final Button tertiaryButton;

  private BottomNudgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView message, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull Button tertiaryButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.message = message;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind gets the inflated LinearLayout itself. It is
    // then added to the parent by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNudgeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at the throw it names the view that failed. For
    // example, if icon and title are found but message is not, the message reports R.id.message.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
          id = R.id.primaryButton;
          Button primary = ViewBindings.findChildViewById(rootView, id);
          if (primary != null) {
            id = R.id.secondaryButton;
            Button secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary != null) {
              id = R.id.tertiaryButton;
              Button tertiary = ViewBindings.findChildViewById(rootView, id);
              if (tertiary != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException even
                // when all six children were found.
                return new BottomNudgeBinding((LinearLayout) rootView, icon, title, message,
                    primary, secondary, tertiary);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the failing id into its "package:type/entry" name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
