/*
 * Binds the gift card details layout, whose root is a LinearLayout holding two nested scroll
 * areas, the card widget and caption and value texts. inflate inflates the layout and delegates to
 * bind; bind resolves each child by id in a fixed order and, on the first miss, throws a
 * NullPointerException naming that view. The found views are kept in final fields of one new
 * instance, so the binding stays tied to the view tree it was built from.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.GiftCardWidget;
import com.brarelix.jalrovia.cards.ui.R;

/**
 * A view binding for {@code fragment_giftcard_details.xml}.
 */
public final class GiftCardDetailsBinding implements ViewBinding {
  /**
   * Unlike the activation layout, the root here is a LinearLayout; bind casts rootView to it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView captionDateReceived;

  @NonNull
  public final AppCompatTextView captionFrom;

  @NonNull
  public final AppCompatTextView captionMessage;

  @NonNull
  public final AppCompatTextView captionReference;

  /**
   * Both scroll fields are NestedScrollView from androidx, and each is found by its own id, so the
   * layout must keep both ids.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A separate scroll container from scrollView; a layout with only one of the two fails bind.
   */
  @NonNull
  public final NestedScrollView scrollViewCard;

  @NonNull
  public final AppCompatTextView textDateReceived;

  @NonNull
  public final AppCompatTextView textFrom;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textReference;

  @NonNull
  public final GiftCardWidget widgetCard;

  private GiftCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView captionDateReceived, @NonNull AppCompatTextView captionFrom,
      @NonNull AppCompatTextView captionMessage, @NonNull AppCompatTextView captionReference,
      @NonNull NestedScrollView scrollView, @NonNull NestedScrollView scrollViewCard,
      @NonNull AppCompatTextView textDateReceived, @NonNull AppCompatTextView textFrom,
      @NonNull AppCompatTextView textMessage, @NonNull AppCompatTextView textReference,
      @NonNull GiftCardWidget widgetCard) {
    this.root = rootView;
    this.captionDateReceived = captionDateReceived;
    this.captionFrom = captionFrom;
    this.captionMessage = captionMessage;
    this.captionReference = captionReference;
    this.scrollView = scrollView;
    this.scrollViewCard = scrollViewCard;
    this.textDateReceived = textDateReceived;
    this.textFrom = textFrom;
    this.textMessage = textMessage;
    this.textReference = textReference;
    this.widgetCard = widgetCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true; a
    // null parent with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_giftcard_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardDetailsBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is the one reported if that lookup
    // broke out.
    int id;
    // Each null result breaks out of this labeled block, skipping the constructor and reaching the
    // throw below.
    missingId: {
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

      // A view under this id that is not a NestedScrollView fails the generic cast with
      // ClassCastException.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewCard;
      NestedScrollView scrollViewCard = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCard == null) {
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

      id = R.id.widgetCard;
      // The widget is cast to GiftCardWidget from the cards ui package, so the layout must use
      // that class here.
      GiftCardWidget widgetCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetCard == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root other than a LinearLayout throws
      // ClassCastException here.
      return new GiftCardDetailsBinding((LinearLayout) rootView, captionDateReceived, captionFrom,
          captionMessage, captionReference, scrollView, scrollViewCard, textDateReceived, textFrom,
          textMessage, textReference, widgetCard);
    }
    // The message ends with the package:id/name of the missing view, for example
    // id/scrollViewCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
