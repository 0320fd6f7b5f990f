/*
 * Binds the wallet-unsupported fragment layout: a subtitle, a title, a support message, a
 * GiftCardWidget and the ConstraintLayout root. The root is exposed twice, through getRoot and as
 * contentLayout. inflate creates the root detached, optionally adds it to the parent, and passes
 * it to bind. bind looks up the three text views, casts the root, then looks up the widget,
 * throwing on the first required view that is missing.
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

import com.brarelix.jalrovia.cards.ui.GiftCardWidget;
import com.brarelix.jalrovia.cards.ui.R;

public final class WalletUnsupportedBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, so changes made through either reference affect one
     * view.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView captionSubtitle;
    public final AppCompatTextView captionTitle;
    public final AppCompatTextView messageSupport;
    public final GiftCardWidget widgetCard;


    /**
     * The three text views share one type, so the positional call in bind must keep this exact
     * order; a swap would still compile and bind the wrong views.
     */
    private WalletUnsupportedBinding(
            ConstraintLayout rootView,
            AppCompatTextView captionSubtitle,
            AppCompatTextView captionTitle,
            AppCompatTextView messageSupport,
            ConstraintLayout contentLayout,
            GiftCardWidget widgetCard
    ) {
        this.rootView = rootView;
        this.captionSubtitle = captionSubtitle;
        this.captionTitle = captionTitle;
        this.messageSupport = messageSupport;
        this.contentLayout = contentLayout;
        this.widgetCard = widgetCard;
    }

    @NonNull
    public static WalletUnsupportedBinding bind(@NonNull View view) {
        int id;

        id = R.id.captionSubtitle;
        AppCompatTextView captionSubtitle = ViewBindings.findChildViewById(view, id);
        if (captionSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.captionTitle;
        AppCompatTextView captionTitle = ViewBindings.findChildViewById(view, id);
        if (captionTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.messageSupport;
        AppCompatTextView messageSupport = ViewBindings.findChildViewById(view, id);
        if (messageSupport == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root layout also serves as the content layout
        ConstraintLayout rootView = (ConstraintLayout) view;
        // No ID lookup is made for it; findChildViewById only searches the root's descendants, so
        // the root could not be found that way.
        ConstraintLayout contentLayout = rootView;

        id = R.id.widgetCard;
        // The cast above runs before this lookup, so a root of the wrong type throws
        // ClassCastException even when widgetCard is present.
        GiftCardWidget widgetCard = ViewBindings.findChildViewById(view, id);
        if (widgetCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new WalletUnsupportedBinding(
                rootView,
                captionSubtitle,
                captionTitle,
                messageSupport,
                contentLayout,
                widgetCard
        );
    }

    @NonNull
    public static WalletUnsupportedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToRoot false; a null parent is accepted unless attachToParent is
        // true, where addView would throw.
        View root = inflater.inflate(R.layout.fragment_wallet_unsupported, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
