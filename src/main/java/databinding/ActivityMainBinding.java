/*
 * Inflates or binds the main layout and resolves the drawer, the navigation view and the app bar.
 * The app bar is wrapped by ToolbarBinding.bind. If the layout lacks a required view, bind throws
 * with that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding2.ToolbarBinding;

import com.brarelix.jalrovia.app.R;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding of activity_main: the drawer, its navigation view and the collapsing app bar
 * (BaseMainActivity; the navigation host is looked up by id in BaseActivity).
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ToolbarBinding collapsingToolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull NavigationView navView,
      @NonNull ToolbarBinding collapsingToolbar) {
    this.rootView = rootView;
    // drawerLayout and rootView are the same object, because the layout's root is the drawer
    // itself.
    this.drawerLayout = rootView;
    this.navView = navView;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching, so root is the inflated view and not the
    // parent. It is added by hand afterwards, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id that was looked up last, so the exception names the first view that
    // is missing: navView if it is absent, otherwise appBarLayout.
    int id = R.id.navView;
    NavigationView navView = ViewBindings.findChildViewById(rootView, id);
    if (navView != null) {
      id = R.id.appBarLayout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        // bind throws ClassCastException if the given root is not a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) rootView, navView, ToolbarBinding.bind(appBar));
      }
    }
    // getResourceName gives the "package:type/entry" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
