/*
 * Binds camera_access_fragment, a LinearLayout root holding one required Button. Inflate hands the
 * new root to bind, which looks the button up and builds the binding, so a missing button fails as
 * soon as the binding is made rather than later when the button is used.
 */
package com.brarelix.jalrovia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.camera.R;

public final class CameraAccessFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openButton;

  private CameraAccessFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button openButton) {
    this.rootView = rootView;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_access_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAccessFragmentBinding bind(@NonNull View rootView) {
    // The lookup searches the whole tree under the root; when nothing has this id, the exception
    // message carries the resource name of R.id.open_button.
    Button openButton = rootView.findViewById(R.id.open_button);
    if (openButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.open_button)));
    }
    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new CameraAccessFragmentBinding((LinearLayout) rootView, openButton);
  }
}
