/*
 * Binds the front and back ConstraintLayouts and the balance, expiry and textCardPan text views of
 * the gift-card widget layout. Unlike the other bindings here, inflate always attaches the
 * layout's content to a required parent and then binds that parent. The root is therefore the
 * caller's view rather than a newly inflated one. bind accepts any View as root and checks the
 * five IDs in order, throwing on the first that is missing.
 */
package giftcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.cards.ui.R;

import java.util.Objects;

/**
 * View Binding implementation for layout {@code layout/widget_giftcard.xml}.
 */
public final class WidgetGiftcardBinding implements ViewBinding {
    /**
     * Typed as View because bind never casts the root, which may be any container the caller
     * supplies.
     */
    private final View rootView;

    public final ConstraintLayout back;
    public final ConstraintLayout front;
    public final AppCompatTextView textCardBalance;
    public final AppCompatTextView textCardExpiryDate;
    public final AppCompatTextView textCardPan;


    private WidgetGiftcardBinding(
            View rootView,
            ConstraintLayout back,
            ConstraintLayout front,
            AppCompatTextView textCardBalance,
            AppCompatTextView textCardExpiryDate,
            AppCompatTextView textCardPan
    ) {
        this.rootView = rootView;
        this.back = back;
        this.front = front;
        this.textCardBalance = textCardBalance;
        this.textCardExpiryDate = textCardExpiryDate;
        this.textCardPan = textCardPan;
    }

    @NonNull
    public static WidgetGiftcardBinding bind(@NonNull View view) {
        View rootView = view;

        int id;

        id = R.id.back;
        ConstraintLayout back = ViewBindings.findChildViewById(view, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.front;
        ConstraintLayout front = ViewBindings.findChildViewById(view, id);
        if (front == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.textCardBalance;
        AppCompatTextView textCardBalance = ViewBindings.findChildViewById(view, id);
        if (textCardBalance == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.textCardExpiryDate;
        AppCompatTextView textCardExpiryDate = ViewBindings.findChildViewById(view, id);
        if (textCardExpiryDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.textCardPan;
        AppCompatTextView textCardPan = ViewBindings.findChildViewById(view, id);
        if (textCardPan == null) {
            // The holder is built only after all five lookups succeed, so no field is ever null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new WidgetGiftcardBinding(
                rootView,
                back,
                front,
                textCardBalance,
                textCardExpiryDate,
                textCardPan
        );
    }

    @NonNull
    public static WidgetGiftcardBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // The @NonNull annotation alone does not stop a null at run time; this throws
        // NullPointerException with the message parent before any inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent, so there is no
        // attachToParent flag and the content is never left detached.
        inflater.inflate(R.layout.widget_giftcard, parent);
        // Binding parent rather than a new view makes parent the root; calling inflate twice on
        // one parent adds a second copy, and findChildViewById returns the first match in child
        // order.
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
