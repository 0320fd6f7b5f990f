/*
 * Binds the views of the no-gift-cards layout: a caption, an icon and a title under a
 * ConstraintLayout root. inflate creates the view detached, adds it to the parent only when
 * attachToParent is true, and returns bind's result. bind checks caption, imageIcon and title in
 * that order and throws on the first one that is absent.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.R;

/**
 * View Binding implementation for layout {@code layout/layout_no_giftcards.xml}.
 */
public final class NoGiftcardsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView caption;
    /**
     * Typed as a plain ImageView, unlike the AppCompatTextView fields, so only ImageView methods
     * are available without a cast.
     */
    public final ImageView imageIcon;
    public final AppCompatTextView title;


    private NoGiftcardsBinding(
            ConstraintLayout rootView,
            AppCompatTextView caption,
            ImageView imageIcon,
            AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.caption = caption;
        this.imageIcon = imageIcon;
        this.title = title;
    }

    @NonNull
    public static NoGiftcardsBinding bind(@NonNull View view) {
        int id;

        id = R.id.caption;
        AppCompatTextView caption = ViewBindings.findChildViewById(view, id);
        if (caption == null) {
            // Thrown before any holder exists, so a partly bound instance is never returned; the
            // message carries the full resource name of the missing ID.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.imageIcon;
        ImageView imageIcon = ViewBindings.findChildViewById(view, id);
        if (imageIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.title;
        AppCompatTextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Done last, so a wrong root type is reported only after all three children were found.
        ConstraintLayout rootView = (ConstraintLayout) view;
        return new NoGiftcardsBinding(rootView, caption, imageIcon, title);
    }

    @NonNull
    public static NoGiftcardsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_no_giftcards, parent, false);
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
