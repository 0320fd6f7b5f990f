/*
 * Device description whose platform, SDK level and manufacturer-plus-model default from
 * android.os.Build unless passed; identifiers, app version and distribution type are required.
 */
package com.brarelix.jalrovia.pushnotifications.client.model

import android.os.Build

data class Device(val deviceId: String,
                  val platform: String = "Android",
                  val platformVersion: String = Build.VERSION.SDK_INT.toString(),
                  val appId: String,
                  val appVersion: String,
                  val distributionType: DistributionType,
                  val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}")
