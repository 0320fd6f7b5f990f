package com.brarelix.jalrovia.featuremanagement.local

/**
 * Defaults are typed Any? so each entry carries its own value type; distribution is a var on an
 * enum singleton, so a change is seen app-wide.
 */
enum class Feature(
    val slug: String?,
    val description: String,
    var distribution: String,
    val preDistributionDefault: Any?,
    val postDistributionDefault: Any?
) {

    AboutVehicleSharingURL("JalroviaPlus/Parking/VehicleSharing/AboutURL", "Get About Vehicle Sharing URL", "release", null, null),

    AuParking("JalroviaPlus/Parking/DigitalServices", "Display the parking timer in AU Region", "release", false, true),

    BrazeSdk("JalroviaPlus/Integration/Braze", "Integrate Braze sdk only if enabled", "release", false, false),

    /**
     * A null slug means this entry has no remote key.
     */
    DeleteAccount(null, "Show Delete Account action Row if feature enabled", "debug", false, true),

    DeleteLastPlate(null, "Allow deletion of last owned plate if enabled", "debug", false, true),

    OnboardingPaymentNudge("JalroviaPlus/Onboarding/PaymentNudge", "Show payment Nudge", "release", false, false),

    ValetParking("JalroviaPlus/Parking/Valet", "Show Valet Parking only if feature enabled", "release", false, true),
    ValetRequestDelivery(
        "JalroviaPlus/Parking/ValetRequestDelivery",
        "Show Valet request delivery action button only if enabled",
        "release",
        false,
        false
    ),
    VehicleSharing("JalroviaPlus/Parking/VehicleSharing", "Show Vehicle Sharing feature only if enabled", "release", false, true);
}
