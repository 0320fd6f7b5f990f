/*
 * Binds the views of one center-selection list row: inflate creates the row layout, and bind looks
 * up seven child views by resource ID. The result's public fields give direct access to those
 * views, and its root is the ConstraintLayout at the top of the row. A missing child stops binding
 * with an exception rather than leaving a null field, so each field of a constructed binding is
 * non-null.
 */
package centerselection.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarelix.jalrovia.centerselection.ui.R;

public final class ListItemCenterSelectionBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;
    public final Barrier actionBarrier;
    public final AppCompatImageView iconAction;
    public final AppCompatImageView iconSelected;
    public final AppCompatTextView itemExtra;
    public final AppCompatTextView itemSubtitle;
    public final AppCompatTextView itemTitle;
    public final LinearLayout layoutContainer;

    private ListItemCenterSelectionBinding(ConstraintLayout root, Barrier actionBarrier, AppCompatImageView iconAction, AppCompatImageView iconSelected, AppCompatTextView itemExtra, AppCompatTextView itemSubtitle, AppCompatTextView itemTitle, LinearLayout layoutContainer) {
        this.root = root;
        this.actionBarrier = actionBarrier;
        this.iconAction = iconAction;
        this.iconSelected = iconSelected;
        this.itemExtra = itemExtra;
        this.itemSubtitle = itemSubtitle;
        this.itemTitle = itemTitle;
        this.layoutContainer = layoutContainer;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up each child in a fixed order and rewrites id before every lookup, so when the nested
     * checks fall through, id still names the first view that was not found. findChildViewById
     * searches inside the root's children, not the root itself.
     */
    public static ListItemCenterSelectionBinding bind(View view) {
        int id = R.id.actionBarrier;
        Barrier actionBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (actionBarrier != null) {
            id = R.id.iconAction;
            AppCompatImageView iconAction = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (iconAction != null) {
                id = R.id.iconSelected;
                AppCompatImageView iconSelected = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (iconSelected != null) {
                    id = R.id.itemExtra;
                    AppCompatTextView itemExtra = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (itemExtra != null) {
                        id = R.id.itemSubtitle;
                        AppCompatTextView itemSubtitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (itemSubtitle != null) {
                            id = R.id.itemTitle;
                            AppCompatTextView itemTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (itemTitle != null) {
                                id = R.id.layoutContainer;
                                LinearLayout layoutContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (layoutContainer != null) {
                                    // Reached only when all seven lookups succeeded. The root
                                    // itself is cast, so a row layout whose top view is not a
                                    // ConstraintLayout throws ClassCastException here.
                                    return new ListItemCenterSelectionBinding((ConstraintLayout) view, actionBarrier, iconAction, iconSelected, itemExtra, itemSubtitle, itemTitle, layoutContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name of the failing ID, so a missing subtitle reports
        // the itemSubtitle entry by name rather than as a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching, so bind receives the row view rather than the parent, and
     * attaches by hand when asked. parent must be non-null if attachToParent is true.
     */
    public static ListItemCenterSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_center_selection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
