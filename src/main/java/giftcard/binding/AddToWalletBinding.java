/*
 * Holds typed references to the views of the add-to-wallet layout so callers never look them up by
 * id themselves. Either inflate builds the layout and passes its root to bind, or a caller hands
 * an already inflated root straight to bind. bind looks up each required child in a fixed order,
 * stops at the first one that is absent and throws with that view's resource name; otherwise it
 * builds one instance whose final fields never change. The Google Pay child is wrapped in its own
 * RelativeLayoutBinding, and rootLayout is the root view itself rather than a looked-up child.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.R;

/**
 * A view binding for {@code fragment_add_to_wallet.xml}.
 */
public final class AddToWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast rootView in for this and for rootLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Wraps the child found under add_to_google_pay_button, so that child must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayoutBinding addToGooglePayButton;

  @NonNull
  public final AppCompatTextView captionSubtitle;

  @NonNull
  public final AppCompatTextView captionTitle;

  @NonNull
  public final AppCompatTextView labelExpires;

  @NonNull
  public final AppCompatTextView labelValue;

  @NonNull
  public final AppCompatTextView textCardBalance;

  @NonNull
  public final AppCompatTextView valueExpires;

  @NonNull
  public final AppCompatTextView valueValue;

  @NonNull
  public final ConstraintLayout viewLabels;

  /**
   * Not found by id: bind fills it by casting rootView, so it is the very object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout widgetCard;

  private AddToWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayoutBinding addToGooglePayButton,
      @NonNull AppCompatTextView captionSubtitle, @NonNull AppCompatTextView captionTitle,
      @NonNull AppCompatTextView labelExpires, @NonNull AppCompatTextView labelValue,
      @NonNull AppCompatTextView textCardBalance, @NonNull AppCompatTextView valueExpires,
      @NonNull AppCompatTextView valueValue, @NonNull ConstraintLayout viewLabels,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout widgetCard) {
    this.root = rootView;
    this.addToGooglePayButton = addToGooglePayButton;
    this.captionSubtitle = captionSubtitle;
    this.captionTitle = captionTitle;
    this.labelExpires = labelExpires;
    this.labelValue = labelValue;
    this.textCardBalance = textCardBalance;
    this.valueExpires = valueExpires;
    this.valueValue = valueValue;
    this.viewLabels = viewLabels;
    this.rootLayout = rootLayout;
    this.widgetCard = widgetCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddToWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params, then adds the
    // view by hand; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_to_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToWalletBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id whose view came back
    // null.
    int id;
    // Every failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw below.
    missingId: {
      id = R.id.add_to_google_pay_button;
      View addToGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGooglePayButton == null) {
        break missingId;
      }
      // RelativeLayoutBinding.bind casts the found view, so a child of any other type fails here
      // with ClassCastException.
      RelativeLayoutBinding binding_addToGooglePayButton = RelativeLayoutBinding.bind(addToGooglePayButton);

      id = R.id.captionSubtitle;
      AppCompatTextView captionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (captionSubtitle == null) {
        break missingId;
      }

      id = R.id.captionTitle;
      AppCompatTextView captionTitle = ViewBindings.findChildViewById(rootView, id);
      if (captionTitle == null) {
        break missingId;
      }

      id = R.id.labelExpires;
      AppCompatTextView labelExpires = ViewBindings.findChildViewById(rootView, id);
      if (labelExpires == null) {
        break missingId;
      }

      id = R.id.labelValue;
      AppCompatTextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      id = R.id.textCardBalance;
      AppCompatTextView textCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textCardBalance == null) {
        break missingId;
      }

      id = R.id.valueExpires;
      AppCompatTextView valueExpires = ViewBindings.findChildViewById(rootView, id);
      if (valueExpires == null) {
        break missingId;
      }

      id = R.id.valueValue;
      AppCompatTextView valueValue = ViewBindings.findChildViewById(rootView, id);
      if (valueValue == null) {
        break missingId;
      }

      id = R.id.viewLabels;
      ConstraintLayout viewLabels = ViewBindings.findChildViewById(rootView, id);
      if (viewLabels == null) {
        break missingId;
      }

      // A cast of rootView itself; a root that is not a ConstraintLayout throws ClassCastException
      // here, before the widgetCard lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.widgetCard;
      ConstraintLayout widgetCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetCard == null) {
        break missingId;
      }

      return new AddToWalletBinding((ConstraintLayout) rootView, binding_addToGooglePayButton, captionSubtitle, captionTitle, labelExpires, labelValue, textCardBalance, valueExpires, valueValue, viewLabels, rootLayout, widgetCard);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name
    // form, so a missing captionTitle gives a message ending in id/captionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
