/*
 * Captures the fourteen arguments of BarcodeScanScreenKt.ScanBarcodeScreenEntry and replays them
 * on each invoke, so the screen entry can be called again with only a composer and a changed-flags
 * value. The intent, state holders, view model, lifecycle owner, callbacks and the three int codes
 * are fixed at construction; only the composer and flags vary per call.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen;

import android.content.Intent;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.n_2;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.loyaltycardsui.compose.state.ScanScreenState;
import com.brarelix.jalrovia.loyaltycardsui.compose.state.JalroviaPlusSnackBarState;
import com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelBarcodeScanningViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BarcodeScanScreenLambda implements Function2 {
    public final Intent intent;

    public final FeatureManager navigationState;

    public final JalroviaPlusSnackBarState snackBarState;

    public final ScanScreenState screenState;

    public final PrideRelBarcodeScanningViewModel viewModel;

    public final n_2 lifecycleOwner;

    public final Function1 onResult;

    public final Function1 onBack;

    public final Function2 content;

    public final Function0 onCancel;

    public final Function0 onDone;

    public final int requestCode;

    public final int flags;

    public final int resultCode;


    /**
     * Keeps references only: the Intent, state objects and callbacks are stored as passed, not
     * copied.
     */
    public BarcodeScanScreenLambda(Intent intent, FeatureManager navigationState, JalroviaPlusSnackBarState snackBarState, ScanScreenState screenState, PrideRelBarcodeScanningViewModel viewModel, n_2 lifecycleOwner, Function1 onResult, Function1 onBack, Function2 content, Function0 onCancel, Function0 onDone, int requestCode, int flags, int resultCode) {
        this.intent = intent;
        this.navigationState = navigationState;
        this.snackBarState = snackBarState;
        this.screenState = screenState;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.onResult = onResult;
        this.onBack = onBack;
        this.content = content;
        this.onCancel = onCancel;
        this.onDone = onDone;
        this.requestCode = requestCode;
        this.flags = flags;
        this.resultCode = resultCode;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        // The three trailing ints requestCode, flags and resultCode share a type, so their order
        // here must stay aligned with ScanBarcodeScreenEntry's parameters. Composer and changed
        // are cast to Composer and Integer before the call.
        return BarcodeScanScreenKt.ScanBarcodeScreenEntry(intent, navigationState,
                snackBarState, screenState, viewModel, lifecycleOwner,
                onResult, onBack, content, onCancel, onDone, requestCode, flags,
                resultCode, (Composer) composer, (Integer) changed);
    }
}
