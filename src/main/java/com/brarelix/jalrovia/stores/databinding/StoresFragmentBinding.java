/*
 * Binds the store list layout, whose root is itself the scroll container. inflate builds the
 * layout detached, adds it to parent when asked, and bind then finds the one required child, the
 * RecyclerView. The scrollViewContainer field and getRoot return the same NestedScrollView, since
 * that view needs no separate lookup.
 */
package com.brarelix.jalrovia.stores.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.stores.R;

/**
 * A view binding for {@code stores_fragment.xml}: the store list inside its scroll container.
 */
public final class StoresFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollViewContainer;

  private StoresFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollViewContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollViewContainer = scrollViewContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view; parent only supplies layout parameters,
    // and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.stores_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // The call fails early and names the missing id by its resource name, instead of returning a
      // binding whose list is null.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The root doubles as scrollViewContainer; the cast fails with a ClassCastException if the
    // layout's root is not a NestedScrollView.
    NestedScrollView scrollViewContainer = (NestedScrollView) rootView;
    return new StoresFragmentBinding((NestedScrollView) rootView, recyclerView, scrollViewContainer);
  }
}
