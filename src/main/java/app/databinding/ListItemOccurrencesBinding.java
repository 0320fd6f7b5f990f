/*
 * View binding for the list_item_occurrences layout. inflate builds the view tree, and bind looks
 * up the two text views under the root ConstraintLayout. bind throws a NullPointerException naming
 * the first missing view's resource, so a holder is only built when both views exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.velronor.R;

public final class ListItemOccurrencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelSubText;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * The same object as rootView, also exposed publicly under the name root.
   */
  @NonNull
  public final ConstraintLayout root;

  private ListItemOccurrencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelSubText, @NonNull AppCompatTextView labelText,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.labelSubText = labelSubText;
    this.labelText = labelText;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOccurrencesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOccurrencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_occurrences, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOccurrencesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's resource, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.labelSubText;
      AppCompatTextView labelSubText = ViewBindings.findChildViewById(rootView, id);
      if (labelSubText == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ListItemOccurrencesBinding((ConstraintLayout) rootView, labelSubText, labelText,
          root);
    }
    // Example: a missing labelText gives a message ending in the full resource name of labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
