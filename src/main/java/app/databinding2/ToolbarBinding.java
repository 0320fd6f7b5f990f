/*
 * Looks up the five required views of the collapsing app bar layout and returns them in one
 * binding whose root is the AppBarLayout, exposed both as rootView and as appBarLayout. Only bind
 * is offered, so the layout must already be inflated.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding of the main screen's collapsing app bar (layout toolbar), driven by
 * app.ui.helpers.bindToolbarState and bindSearchState.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View searchBarView;

  @NonNull
  public final EditText edtSearch;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView subtitleView, @NonNull Toolbar toolbar, @NonNull View searchBarView,
      @NonNull EditText edtSearch) {
    this.rootView = rootView;
    this.appBarLayout = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.searchBarView = searchBarView;
    this.edtSearch = edtSearch;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so a failed lookup falls through to the
    // exception below naming exactly that view; the checks run in order and stop at the first
    // missing one.
    int id = R.id.collapsingToolbar;
    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
    if (collapsingToolbar != null) {
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          id = R.id.searchBarView;
          View searchBarView = ViewBindings.findChildViewById(rootView, id);
          if (searchBarView != null) {
            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch != null) {
              // Reached only when all five views were found; the root cast requires an
              // AppBarLayout.
              return new ToolbarBinding((AppBarLayout) rootView, collapsingToolbar, subtitleView,
                  toolbar, searchBarView, edtSearch);
            }
          }
        }
      }
    }
    // For example, if the toolbar is missing, id is R.id.toolbar here, and searchBarView and
    // edtSearch were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
