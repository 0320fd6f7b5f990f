/*
 * Binds a screen laid out as a ConstraintLayout holding a title, a recycler list and a footer
 * note. inflate builds the view tree from the layout and hands its root to bind. bind looks up
 * each required child by id and wraps them all in one immutable holder, so callers only read the
 * public view fields and getRoot after that.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.account.R;

public final class ChangePrimaryCenterFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the holder meets the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView footerNoteView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final AppCompatTextView titleView;

  private ChangePrimaryCenterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView footerNoteView, @NonNull RecyclerView menuRecyclerView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.footerNoteView = footerNoteView;
    this.menuRecyclerView = menuRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePrimaryCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that this call returns the new view
    // itself, which bind needs; inflating attached would return the parent instead. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.change_primary_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePrimaryCenterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first view that was absent.
    // For example, if the recycler is missing, the footer lookup succeeds, id holds
    // R.id.menuRecyclerView and the exception names that resource.
    missingId: {
      id = R.id.footerNote;
      AppCompatTextView footerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (footerNoteView == null) {
        break missingId;
      }

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ChangePrimaryCenterFragmentBinding((ConstraintLayout) rootView, footerNoteView,
          menuRecyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
