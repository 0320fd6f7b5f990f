/*
 * Wraps a view that is a RelativeLayout, with no inflate and no child lookups.
 */
package giftcard.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding whose root is a {@link RelativeLayout}.
 */
public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private RelativeLayoutBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelativeLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other view type fails this cast with ClassCastException.
    return new RelativeLayoutBinding((RelativeLayout) rootView);
  }
}
