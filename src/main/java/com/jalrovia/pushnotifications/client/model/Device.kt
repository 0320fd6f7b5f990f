/*
 * Describes the registering Android device, with platform, OS level and model defaulting to Build
 * values read when each instance is created.
 */
package com.jalrovia.pushnotifications.client.model

import android.os.Build

data class Device(
    val deviceId: String,
    val platform: String = "Android",
    val platformVersion: String = Build.VERSION.SDK_INT.toString(),
    val appId: String,
    val appVersion: String,
    val distributionType: DistributionType,
    val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"
)
