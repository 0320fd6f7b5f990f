/*
 * Holds a layout whose root view is itself a RecyclerView, so the binding exposes that one view
 * both as the root and as its recyclerView field. inflate builds the layout and hands it to bind.
 */
package centerselection.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.centerselection.ui.R;

public final class CenterSelectionFragmentBinding implements androidx.viewbinding.ViewBinding {
    private final RecyclerView root;
    public final RecyclerView recyclerView;

    private CenterSelectionFragmentBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRoot() {
        return this.root;
    }

    /**
     * Casts the given view directly. A null view throws NullPointerException naming rootView, and
     * a view that is not a RecyclerView fails the cast.
     */
    public static CenterSelectionFragmentBinding bind(View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new CenterSelectionFragmentBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    public static CenterSelectionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.center_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
