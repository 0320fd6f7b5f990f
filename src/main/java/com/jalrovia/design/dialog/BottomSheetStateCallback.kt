package com.jalrovia.design.dialog

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Forces the sheet back to expanded whenever the user starts dragging it. */
class BottomSheetStateCallback(private val behavior: BottomSheetBehavior<FrameLayout>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the dragging state is intercepted. Other state changes pass through untouched.
        if(newState == BottomSheetBehavior.STATE_DRAGGING)
            behavior.o0(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Slide offsets are ignored because only state changes matter.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
