/*
 * Shared parking UI helpers. They build a Learn More menu row that opens a URL, read the vehicle
 * sharing URL from feature management, and build the success alert shown after a plate is added.
 * The object holds no state, so its functions can be called in any order.
 */
package com.jalrovia.parking.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.jalrovia.design.AlertModel
import com.jalrovia.design.list.SimpleSectionedMenuAdapter.ChevronItem
import com.jalrovia.design.view.WebLauncher

object ParkingUiUtil {
    /**
     * Creates a "Learn More" menu item with the given details text that opens the given url
     *
     * @return a menu item with icon, text label and details text
     */
    fun createLearnMoreItem(
        fragmentActivity: FragmentActivity,
        menuItemTextResource: Int,
        url: String
    ): ChevronItem {
        return ChevronItem(
            R.drawable.ic_info,
            fragmentActivity.getString(R.string.parking_menu_learn_more_sharing)
        ) { v -> WebLauncher.launch(fragmentActivity, url) }.apply {
            // The details text is set after construction through apply, because the ChevronItem
            // constructor used here takes only the icon, the label and the click handler.
            setDetailsResId(
                menuItemTextResource
            )
        }
    }

    /**
     * Reads the String-valued AboutVehicleSharingURL feature from the FeatureManager and returns
     * its value.
     */
    fun getAboutVehicleSharingURL(featureManager: FeatureManager): String =
        featureManager.getFeature(String::class.java, Feature.AboutVehicleSharingURL).getValue()

    fun getAddPlateSuccessAlertModel(context: Context) = AlertModel(
        headerText = context.getString(R.string.enter_plate_success_title),
        bodyText = context.getString(R.string.enter_plate_success_body),
        resId = R.drawable.illustration_success_light,
        0,
        buttonText = context.getString(R.string.ok)
    )
}
