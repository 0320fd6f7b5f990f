/*
 * Shared helpers for parking screens: a learn-more list row that opens a URL in custom tabs, the
 * vehicle-sharing URL from feature config, and the add-plate success alert.
 */
package com.brarelix.jalrovia.parking.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.featureconfig.FeatureManager
import app.featureconfig.getFeature
import app.ui.CustomTabsLauncher
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.list.ItemListAdapter.ChevronItem
import com.brarelix.jalrovia.featuremanagement.local.Feature

object ParkingUiUtil {

    fun createLearnMoreItem(fragmentActivity: FragmentActivity, groupId: Int, url: String): ChevronItem {
        // The click handler ignores its argument, and sectionId is set after construction so the
        // row groups under groupId.
        return ChevronItem(
                R.drawable.ic_info,
                R.string.parking_menu_learn_more_sharing
        ) { _ ->
            CustomTabsLauncher.openUrlInActivity(fragmentActivity, url)
        }.apply { sectionId = groupId }
    }

    fun getAboutVehicleSharingURL(featureManager: FeatureManager): String? {
        return featureManager.getFeature<String>(Feature.AboutVehicleSharingURL).value
    }

    fun getAddPlateSuccessAlertModel(context: Context): AlertModel {
        // The unnamed 0 fills the fifth parameter, which Kotlin allows only because the named
        // arguments before it stay in their declared order.
        return AlertModel(
            title = context.getString(R.string.enter_plate_success_title),
            message = context.getString(R.string.enter_plate_success_body),
            iconId = R.drawable.illustration_success_light,
            0,
            primaryButtonText = context.getString(R.string.ok)
        )
    }
}
