/*
 * Binds the result layout shown after a PIN is produced, exposing its icon, labels and primary
 * button as final typed fields. inflate builds the view tree and calls bind, and bind can also be
 * used alone on a root inflated elsewhere. bind resolves the children in a fixed order; the first
 * one missing aborts with a NullPointerException that carries its resource name, and success
 * yields one instance holding all of them.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.R;

/**
 * A view binding for {@code fragment_generate_pin_result.xml}.
 */
public final class GeneratePinResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelMessage;

  @NonNull
  public final AppCompatTextView labelPin;

  @NonNull
  public final AppCompatTextView labelTitle;

  @NonNull
  public final Button primaryButton;

  private GeneratePinResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelMessage,
      @NonNull AppCompatTextView labelPin, @NonNull AppCompatTextView labelTitle,
      @NonNull Button primaryButton) {
    this.root = rootView;
    this.iconImage = iconImage;
    this.labelMessage = labelMessage;
    this.labelPin = labelPin;
    this.labelTitle = labelTitle;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GeneratePinResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the view is added to parent only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_generate_pin_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratePinResultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelMessage;
      AppCompatTextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      // If labelPin is missing but the earlier lookups pass, the break stops here and the id
      // reported is labelPin's.
      id = R.id.labelPin;
      AppCompatTextView labelPin = ViewBindings.findChildViewById(rootView, id);
      if (labelPin == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out; the cast requires a ConstraintLayout
      // root.
      return new GeneratePinResultBinding((ConstraintLayout) rootView, iconImage, labelMessage,
          labelPin, labelTitle, primaryButton);
    }
    // Only a break gets here; a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
