/*
 * Wraps activity_result, whose root frame is the fragment container itself, so rootView and
 * fragmentContainer name the same view. inflate never attaches during inflation, adds the root to
 * parent only when asked, and then hands it to bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.design.R;

/** Binding for activity_result: the frame the result fragment is placed in. */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The root itself, id fragment_container. */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.fragmentContainer = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // The root's own id is checked instead of a child being looked up, because the container is
    // the root; a root with any other id is rejected with an exception naming fragment_container.
    if (rootView.getId() != R.id.fragment_container) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.fragment_container)));
    }
    return new ActivityResultBinding((FrameLayout) rootView);
  }
}
