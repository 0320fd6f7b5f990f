/*
 * Holds typed references to the toolbar and navigation host of the activity_container layout,
 * whose root is a LinearLayout. Both inflate overloads inflate without attaching, add the view to
 * parent afterwards when asked, and then go through bind. bind looks up both children and fails
 * with the missing id's resource name if either is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.design.R;

/**
 * View binding of activity_container: the toolbar and the navigation host of the activities that
 * run one nav graph (BaseActivity looks both up by id).
 */
public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityContainerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; attaching
    // is done by hand below, which throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
    if (toolbar == null || navHostFragment == null) {
      // When both views are missing, the toolbar's id is the one reported, because it is checked
      // first.
      String missingId = rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.nav_host_fragment);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a LinearLayout root; any other root type throws ClassCastException.
    return new ActivityContainerBinding((LinearLayout) rootView, toolbar, navHostFragment);
  }
}
