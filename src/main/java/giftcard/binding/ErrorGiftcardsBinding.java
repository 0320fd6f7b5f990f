/*
 * Gives typed access to the views of the gift-card error layout: a retry button and two text views
 * inside a ConstraintLayout root. inflate builds the layout detached, adds it to the parent only
 * on request, then passes it to bind. bind finds each required child by ID and builds the holder,
 * so a layout missing any of the three IDs fails at bind time instead of at first use.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.R;

/**
 * View Binding implementation for layout {@code layout/layout_error_giftcards.xml}.
 */
public final class ErrorGiftcardsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button buttonTryAgain;
    public final AppCompatTextView caption;
    public final AppCompatTextView title;


    private ErrorGiftcardsBinding(
            ConstraintLayout rootView,
            Button buttonTryAgain,
            AppCompatTextView caption,
            AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.buttonTryAgain = buttonTryAgain;
        this.caption = caption;
        this.title = title;
    }

    @NonNull
    public static ErrorGiftcardsBinding bind(@NonNull View view) {
        int id;

        id = R.id.buttonTryAgain;
        // findChildViewById searches only the root's descendants, so an ID placed on the root
        // itself is never found here.
        Button buttonTryAgain = ViewBindings.findChildViewById(view, id);
        if (buttonTryAgain == null) {
            // The message names the missing view through getResourceName, in the form
            // package:id/buttonTryAgain, and the first missing ID stops all further lookups.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.caption;
        AppCompatTextView caption = ViewBindings.findChildViewById(view, id);
        if (caption == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.title;
        AppCompatTextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout rootView = (ConstraintLayout) view;
        return new ErrorGiftcardsBinding(rootView, buttonTryAgain, caption, title);
    }

    @NonNull
    public static ErrorGiftcardsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params;
        // with attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_error_giftcards, parent, false);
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
