/*
 * Launches the event booking screen from any BaseActivity, packing the booking and tracking
 * context into the intent extras through EventBookingArgs. The JvmName annotation fixes the Java
 * class name that holds this top-level function.
 */
@file:JvmName("EventBookingActivityKt")

package com.brarelix.bookings.ui

import android.app.Activity
import android.content.Intent
import com.brarelix.bookings.R
import com.brarelix.bookings.model.EventBooking
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.utils.AnimationType

/**
 * Start EventBookingActivity with a slide-up animation and handle its result.
 */
fun BaseActivity.startEventBooking(eventBooking: EventBooking, trackingContext: ParameterValue) {
    val intent = Intent(this, EventBookingActivity::class.java)
    intent.putExtras(EventBookingArgs(eventBooking, trackingContext).toBundle())
    // Only RESULT_OK acts on the result; any other code, including a cancel, does nothing.
    this.startAnotherActivity(intent, AnimationType.SLIDE_UP) { activity, result, _ ->
        if (result == Activity.RESULT_OK) {
            activity.navController.m(R.id.event_booking_activity_nav_graph)
        }
    }
}
