/*
 * Gives typed access to the ResultView inside fragment_result. Both inflate overloads inflate
 * detached, attach to parent by hand when attachToParent is true, and pass the root to bind, which
 * is also the entry point for a view inflated elsewhere.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.design.R;
import com.brarelix.jalrovia.design.result.ResultView;

/** Binding for fragment_result: a full-size frame holding the result view. */
public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ResultView resultView;

  private FragmentResultBinding(@NonNull FrameLayout rootView, @NonNull ResultView resultView) {
    this.rootView = rootView;
    this.resultView = resultView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView, so the ResultView must be a descendant of it; if
    // none is found, the exception names the resultView resource entry.
    ResultView resultView = ViewBindings.findChildViewById(rootView, R.id.resultView);
    if (resultView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.resultView)));
    }
    // The root is cast to FrameLayout, so any other root type fails with ClassCastException.
    return new FragmentResultBinding((FrameLayout) rootView, resultView);
  }
}
