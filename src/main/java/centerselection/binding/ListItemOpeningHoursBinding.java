/*
 * Binds one opening-hours row: inflate creates the row layout, and bind finds its title, its
 * description and two icon views, exposing them as fields next to the ConstraintLayout root.
 * Binding either yields all four views or throws, so no field is left null.
 */
package centerselection.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarelix.jalrovia.centerselection.ui.R;

public final class ListItemOpeningHoursBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatTextView description;
    public final AppCompatImageView externalIcon;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    private ListItemOpeningHoursBinding(ConstraintLayout root, AppCompatTextView description, AppCompatImageView externalIcon, AppCompatImageView icon, AppCompatTextView title) {
        this.root = root;
        this.description = description;
        this.externalIcon = externalIcon;
        this.icon = icon;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Checks description, external_icon, icon and title in that order. id keeps the last ID tried,
     * which is the missing one when the chain falls through to the exception.
     */
    public static ListItemOpeningHoursBinding bind(View view) {
        int id = R.id.description;
        AppCompatTextView description = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (description != null) {
            id = R.id.external_icon;
            AppCompatImageView externalIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (externalIcon != null) {
                id = R.id.icon;
                AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = R.id.title;
                    AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        // The row root is cast, not looked up, so its own type must be
                        // ConstraintLayout.
                        return new ListItemOpeningHoursBinding((ConstraintLayout) view, description, externalIcon, icon, title);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached and only then adds the view to parent, so bind always works on the row
     * itself.
     */
    public static ListItemOpeningHoursBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_opening_hours, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
