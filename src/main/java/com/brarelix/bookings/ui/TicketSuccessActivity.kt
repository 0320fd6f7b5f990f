/*
 * Adds a BaseActivity extension that opens TicketSuccessActivity with the booking and alert model
 * packed into its extras, sliding it up, and navigates to the success nav graph from the result
 * callback when its check passes.
 */
package com.brarelix.bookings.ui

import android.app.Activity
import android.content.Intent
import com.brarelix.bookings.R
import com.brarelix.bookings.model.EventBooking
import com.jalrovia.design.AlertModel
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.utils.AnimationType

fun BaseActivity.showTicketSuccess(eventBooking: EventBooking, alertModel: AlertModel) {
    val intent = Intent(this, TicketSuccessActivity::class.java)
    intent.putExtras(TicketSuccessArgs(eventBooking, alertModel).toBundle())
    startAnotherActivity(intent, AnimationType.SLIDE_UP) { baseActivity, requestCode, result ->
        if (requestCode == Activity.RESULT_OK) {
            baseActivity.navController.navigate(R.id.ticket_success_activity_nav_graph)
        }
    }
}
