/*
 * Turns an inflated or existing activity_loading view into a typed binding whose root is itself
 * the FragmentContainerView, so no child views are looked up. Both inflate overloads end in bind,
 * which checks for null and casts the root.
 */
package com.brarelix.jalrovia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.app.R;

/**
 * View binding of activity_loading: the container that hosts LoadingFragment.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityLoadingBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches only when asked; with attachToParent true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityLoadingBinding((FragmentContainerView) rootView);
  }
}
