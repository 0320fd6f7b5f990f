/*
 * Starts AddPaymentMethodActivity for a result and, only when it returns RESULT_OK, passes the
 * parking nav graph id to the caller's navController.m; any other result code leaves navigation
 * alone.
 */
@file:JvmName("AddPaymentMethodActivityKt")

package com.jalrovia.parking.payment.ui

import android.app.Activity
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.parking.ui.R

fun BaseActivity.addPaymentMethod(fromNudge: Boolean) {
    startAnotherActivity(
        AddPaymentMethodActivity.newIntent(this, fromNudge)
    ) { self, resultCode, _ ->
        if (resultCode == Activity.RESULT_OK)
            self.navController.m(R.id.parking_nav_graph)
    }
}
