/*
 * Builds the alert model for the add-payment prompt. Both regions share the title, illustration
 * and button text and differ only in the body string. Because the when is an expression with no
 * else, every Region value needs its own branch here or the code does not compile.
 */
@file:JvmName("AddPaymentMethodFragmentKt")

package com.jalrovia.parking.payment.ui

import android.content.Context
import com.jalrovia.common.Region
import com.jalrovia.design.AlertModel
import com.jalrovia.parking.ui.R

fun generateAddPaymentAlertModel(context: Context, region: Region) =
    when (region) {
        Region.Australia -> AlertModel(
            context = context,
            title = context.getString(R.string.parking_payment_add_alert_title),
            body = context.getString(R.string.parking_payment_add_alert_body_au),
            imageRes = R.drawable.illustration_autopay_light,
            buttonTextRes = R.string.parking_payment_add_alert_action
        )
        Region.NewZealand -> AlertModel(
            context = context,
            title = context.getString(R.string.parking_payment_add_alert_title),
            body = context.getString(R.string.parking_payment_add_alert_body_nz),
            imageRes = R.drawable.illustration_autopay_light,
            buttonTextRes = R.string.parking_payment_add_alert_action
        )
    }
