/*
 * Binds scanner_fragment: bind looks up three views under a ConstraintLayout root and holds them
 * as public fields. The lookups run in a fixed order and stop at the first one missing, so every
 * binding that is built has all three views. Inflate only creates the root and hands it to bind.
 */
package com.brarelix.jalrovia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.camera.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** View binding for scanner_fragment: the camera preview, the torch button and the FAQ footer. */
public final class ScannerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final View footer;

  @NonNull
  public final AppCompatImageView torchButton;

  private ScannerFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull DecoratedBarcodeView barcodeView,
      @NonNull View footer, @NonNull AppCompatImageView torchButton) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.footer = footer;
    this.torchButton = torchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent only when attachToParent is set.
    View root = inflater.inflate(R.layout.scanner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the single throw below names the first one
    // missing; with barcodeView found but footer absent, id is R.id.footer and the torch button is
    // never searched.
    int id = R.id.barcodeView;
    DecoratedBarcodeView barcodeView = rootView.findViewById(id);
    if (barcodeView != null) {
      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer != null) {
        id = R.id.torchButton;
        AppCompatImageView torchButton = rootView.findViewById(id);
        if (torchButton != null) {
          return new ScannerFragmentBinding((ConstraintLayout) rootView, barcodeView, footer, torchButton);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
