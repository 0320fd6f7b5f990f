/*
 * Builds the alert shown by the add-payment fragment, picking the message by region while the
 * title, illustration and action label stay the same. The JvmName annotation fixes the generated
 * class name that Java callers see.
 */
@file:JvmName("AddPaymentMethodFragmentKt")

package com.brarelix.jalrovia.parking.payment.ui

import android.content.Context
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.parking.ui.R as ParkingResources

/**
 * The when has no else branch, so the compiler requires every Region case to be covered, and
 * adding a region means adding a branch here.
 */
fun generateAddPaymentAlertModel(
  context: Context,
  region: Region
): AlertModel = when (region) {
  Region.NewZealand -> AlertModel(
    context = context,
    title = context.getString(ParkingResources.string.parking_payment_add_alert_title),
    message = context.getString(ParkingResources.string.parking_payment_add_alert_body_nz),
    iconId = ParkingResources.drawable.illustration_autopay_light,
    primaryButtonTextId = ParkingResources.string.parking_payment_add_alert_action
  )

  // This branch differs from the New Zealand one only in its message string.
  Region.Australia -> AlertModel(
    context = context,
    title = context.getString(ParkingResources.string.parking_payment_add_alert_title),
    message = context.getString(ParkingResources.string.parking_payment_add_alert_body_au),
    iconId = ParkingResources.drawable.illustration_autopay_light,
    primaryButtonTextId = ParkingResources.string.parking_payment_add_alert_action
  )
}
