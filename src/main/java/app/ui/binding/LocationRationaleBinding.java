/*
 * View binding for the location rationale layout. bind looks up the image, the two message texts,
 * the request button and the title under a ConstraintLayout root, and inflate creates that layout
 * and passes it to bind. There are no observers or dirty flags, so the view references are fixed
 * once the object exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarelix.jalrovia.promos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationRationaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView permissionDisclaimer;

  @NonNull
  public final AppCompatTextView permissionMessage;

  @NonNull
  public final Button requestPermissionButton;

  @NonNull
  public final AppCompatTextView title;

  private LocationRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView permissionDisclaimer,
      @NonNull AppCompatTextView permissionMessage, @NonNull Button requestPermissionButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.permissionDisclaimer = permissionDisclaimer;
    this.permissionMessage = permissionMessage;
    this.requestPermissionButton = requestPermissionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; it is added to parent afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.location_rationale_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationRationaleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labeled block on the
    // first null therefore leaves id naming the missing view for the error below.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.permissionDisclaimer;
      AppCompatTextView permissionDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (permissionDisclaimer == null) {
        break missingId;
      }

      id = R.id.permissionMessage;
      AppCompatTextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionMessage == null) {
        break missingId;
      }

      id = R.id.requestPermissionButton;
      Button requestPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new LocationRationaleBinding((ConstraintLayout) rootView, image, permissionDisclaimer,
          permissionMessage, requestPermissionButton, title);
    }
    // Resolves the resource name of the missing ID so the NullPointerException message names the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
