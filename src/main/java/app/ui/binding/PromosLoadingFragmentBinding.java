/*
 * Wraps the loading screen's root view and exposes it through getRoot. inflate inflates the layout
 * without attaching it, optionally attaches it, and passes it to bind, which only checks and casts
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.promos.R;

/**
 * View binding for the promotion loading screen, {@code layout/promos_loading_fragment.xml}: a
 * progress indicator and nothing the code looks up.
 */
public final class PromosLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PromosLoadingFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromosLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promos_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromosLoadingFragmentBinding bind(@NonNull View rootView) {
    // A null root from a Java caller fails here with the name rootView, instead of failing later
    // at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new PromosLoadingFragmentBinding((ConstraintLayout) rootView);
  }
}
