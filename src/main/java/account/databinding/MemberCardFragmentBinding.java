/*
 * Holds the views of a member card screen: a barcode image, close button, inner container,
 * divider, member id text and a label. inflate builds the tree from the member_card_fragment
 * layout and passes its root to bind. bind finds all six children by id in a fixed order and
 * throws on the first one that is absent. The resulting holder never changes and exposes its root
 * through getRoot.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.account.R;

public final class MemberCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView barcodeImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatImageView memberIdDivider;

  @NonNull
  public final AppCompatTextView memberIdText;

  @NonNull
  public final AppCompatTextView memberLabelText;

  private MemberCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView barcodeImage, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout layoutContainer, @NonNull AppCompatImageView memberIdDivider,
      @NonNull AppCompatTextView memberIdText, @NonNull AppCompatTextView memberLabelText) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.closeButton = closeButton;
    this.layoutContainer = layoutContainer;
    this.memberIdDivider = memberIdDivider;
    this.memberIdText = memberIdText;
    this.memberLabelText = memberLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new view, not the parent, is returned and bound. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.member_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, on a break, id names the missing view. For
    // example, with the divider absent, the barcode, close button and container are found, id is
    // left at R.id.memberIdDivider, and the exception message ends with that resource's name.
    missingId: {
      id = R.id.barcode;
      AppCompatImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.memberIdDivider;
      AppCompatImageView memberIdDivider = ViewBindings.findChildViewById(rootView, id);
      if (memberIdDivider == null) {
        break missingId;
      }

      id = R.id.memberIdView;
      AppCompatTextView memberIdText = ViewBindings.findChildViewById(rootView, id);
      if (memberIdText == null) {
        break missingId;
      }

      id = R.id.jalrovia_member;
      AppCompatTextView memberLabelText = ViewBindings.findChildViewById(rootView, id);
      if (memberLabelText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MemberCardFragmentBinding((ConstraintLayout) rootView, barcodeImage, closeButton,
          layoutContainer, memberIdDivider, memberIdText, memberLabelText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
