/*
 * Binds the gift card activation layout: a scrolling screen with caption and value text pairs, two
 * message texts, an add-card button and a custom GiftCardWidget. inflate builds the layout and
 * calls bind; bind resolves every child by id in declaration order and throws on the first one
 * absent, naming it. Because the lookups stop at the first gap, only one missing view is ever
 * reported per call, even when several are absent. A successful bind returns one instance whose
 * fields keep the found views.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.GiftCardWidget;
import com.brarelix.jalrovia.cards.ui.R;

/**
 * A view binding for {@code fragment_giftcard_activate.xml}.
 */
public final class GiftCardActivateBinding implements ViewBinding {
  /**
   * The ConstraintLayout cast from rootView in bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button buttonAddCard;

  @NonNull
  public final AppCompatTextView captionDateReceived;

  @NonNull
  public final AppCompatTextView captionFrom;

  @NonNull
  public final AppCompatTextView captionMessage;

  @NonNull
  public final AppCompatTextView captionReference;

  @NonNull
  public final AppCompatTextView messageSupport;

  @NonNull
  public final AppCompatTextView messageTerms;

  /**
   * A platform ScrollView, so the layout must declare this id with that class or the lookup's cast
   * fails.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView textDateReceived;

  @NonNull
  public final AppCompatTextView textFrom;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textReference;

  /**
   * The lookup casts to GiftCardWidget from the cards ui package, so the layout must use that
   * class under widgetCard.
   */
  @NonNull
  public final GiftCardWidget widgetCard;

  private GiftCardActivateBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAddCard,
      @NonNull AppCompatTextView captionDateReceived, @NonNull AppCompatTextView captionFrom,
      @NonNull AppCompatTextView captionMessage, @NonNull AppCompatTextView captionReference,
      @NonNull AppCompatTextView messageSupport, @NonNull AppCompatTextView messageTerms,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView textDateReceived,
      @NonNull AppCompatTextView textFrom, @NonNull AppCompatTextView textMessage,
      @NonNull AppCompatTextView textReference, @NonNull GiftCardWidget widgetCard) {
    this.root = rootView;
    this.buttonAddCard = buttonAddCard;
    this.captionDateReceived = captionDateReceived;
    this.captionFrom = captionFrom;
    this.captionMessage = captionMessage;
    this.captionReference = captionReference;
    this.messageSupport = messageSupport;
    this.messageTerms = messageTerms;
    this.scrollView = scrollView;
    this.textDateReceived = textDateReceived;
    this.textFrom = textFrom;
    this.textMessage = textMessage;
    this.textReference = textReference;
    this.widgetCard = widgetCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftCardActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by the check below, which calls
    // addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.fragment_giftcard_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardActivateBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw below.
    missingId: {
      // Lookups run in declaration order, so if both captionFrom and textMessage are absent only
      // captionFrom is reported, and fixing it exposes textMessage on the next call.
      id = R.id.buttonAddCard;
      Button buttonAddCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCard == null) {
        break missingId;
      }

      id = R.id.captionDateReceived;
      AppCompatTextView captionDateReceived = ViewBindings.findChildViewById(rootView, id);
      if (captionDateReceived == null) {
        break missingId;
      }

      id = R.id.captionFrom;
      AppCompatTextView captionFrom = ViewBindings.findChildViewById(rootView, id);
      if (captionFrom == null) {
        break missingId;
      }

      id = R.id.captionMessage;
      AppCompatTextView captionMessage = ViewBindings.findChildViewById(rootView, id);
      if (captionMessage == null) {
        break missingId;
      }

      id = R.id.captionReference;
      AppCompatTextView captionReference = ViewBindings.findChildViewById(rootView, id);
      if (captionReference == null) {
        break missingId;
      }

      id = R.id.messageSupport;
      AppCompatTextView messageSupport = ViewBindings.findChildViewById(rootView, id);
      if (messageSupport == null) {
        break missingId;
      }

      id = R.id.messageTerms;
      AppCompatTextView messageTerms = ViewBindings.findChildViewById(rootView, id);
      if (messageTerms == null) {
        break missingId;
      }

      // Found by id like the other children, not taken from the root, since the root here is a
      // ConstraintLayout.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textDateReceived;
      AppCompatTextView textDateReceived = ViewBindings.findChildViewById(rootView, id);
      if (textDateReceived == null) {
        break missingId;
      }

      id = R.id.textFrom;
      AppCompatTextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textReference;
      AppCompatTextView textReference = ViewBindings.findChildViewById(rootView, id);
      if (textReference == null) {
        break missingId;
      }

      // Last lookup; a found view of a class other than GiftCardWidget fails the generic cast with
      // ClassCastException.
      id = R.id.widgetCard;
      GiftCardWidget widgetCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root throws ClassCastException here, after
      // every child was found.
      return new GiftCardActivateBinding((ConstraintLayout) rootView, buttonAddCard, captionDateReceived, captionFrom, captionMessage, captionReference, messageSupport, messageTerms, scrollView, textDateReceived, textFrom, textMessage, textReference, widgetCard);
    }
    // Only a break reaches this; getResourceName gives the package:id/name form, e.g. ending in
    // id/textReference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
