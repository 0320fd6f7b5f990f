/*
 * Holds the three text views of one gift-card transaction list row, balance, date and description,
 * under a ConstraintLayout root. inflate produces a detached row, or adds it to the parent when
 * asked, and then calls bind. bind resolves the IDs in the order balance, date, description and
 * returns a holder whose fields never change afterwards.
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
 * View Binding implementation for layout {@code layout/list_item_giftcard_transaction.xml}.
 */
public final class GiftcardTransactionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView labelBalance;
    public final AppCompatTextView labelDate;
    public final AppCompatTextView labelDescription;


    private GiftcardTransactionBinding(
            ConstraintLayout rootView,
            AppCompatTextView labelBalance,
            AppCompatTextView labelDate,
            AppCompatTextView labelDescription
    ) {
        this.rootView = rootView;
        this.labelBalance = labelBalance;
        this.labelDate = labelDate;
        this.labelDescription = labelDescription;
    }

    /**
     * Works on any already inflated view of this layout, because it only looks up children and
     * never inflates.
     */
    @NonNull
    public static GiftcardTransactionBinding bind(@NonNull View view) {
        int id;

        id = R.id.labelBalance;
        AppCompatTextView labelBalance = ViewBindings.findChildViewById(view, id);
        if (labelBalance == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.labelDate;
        AppCompatTextView labelDate = ViewBindings.findChildViewById(view, id);
        // With labelDate and labelDescription both absent, the exception names only labelDate,
        // because lookups stop at the first missing ID.
        if (labelDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.labelDescription;
        AppCompatTextView labelDescription = ViewBindings.findChildViewById(view, id);
        if (labelDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout rootView = (ConstraintLayout) view;
        return new GiftcardTransactionBinding(rootView, labelBalance, labelDate, labelDescription);
    }

    @NonNull
    public static GiftcardTransactionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false keeps the row detached while still using the
        // parent's layout params; attaching is left to attachToParent, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.list_item_giftcard_transaction, parent, false);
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
