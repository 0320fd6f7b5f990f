/*
 * Wraps a layout whose ConstraintLayout root holds a single GiftCardWidget, exposed as widgetCard.
 * inflate creates the view detached, optionally adds it to the parent, and always finishes in
 * bind, which does the lookup and builds the holder.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.GiftCardWidget;
import com.brarelix.jalrovia.cards.ui.R;

/**
 * View Binding implementation for layout {@code layout/layout_giftcard.xml}.
 */
public final class GiftcardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final GiftCardWidget widgetCard;


    private GiftcardBinding(
            ConstraintLayout rootView,
            GiftCardWidget widgetCard
    ) {
        this.rootView = rootView;
        this.widgetCard = widgetCard;
    }

    @NonNull
    public static GiftcardBinding bind(@NonNull View view) {
        int id;

        id = R.id.widgetCard;
        GiftCardWidget widgetCard = ViewBindings.findChildViewById(view, id);
        if (widgetCard == null) {
            // Fails at once with the widget's resource name rather than leaving widgetCard null
            // for callers.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast is unchecked: a layout whose root is not a ConstraintLayout throws
        // ClassCastException here, after the widget lookup has succeeded.
        ConstraintLayout rootView = (ConstraintLayout) view;
        return new GiftcardBinding(rootView, widgetCard);
    }

    @NonNull
    public static GiftcardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_giftcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was just added to the parent, so callers get the
        // same fields either way.
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
