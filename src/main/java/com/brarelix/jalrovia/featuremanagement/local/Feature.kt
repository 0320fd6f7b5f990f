/*
 * Catalogues the app's switchable features as enum entries, each pairing an optional remote switch
 * key with a description, a distribution level and two fallback values. The accessors after the
 * entries are the read side: remoteKey returns the key, disabledValue the value used below the
 * distribution level, and defaultValue the value used when the remote switch is silent. Values are
 * typed Any?, so a caller must cast each one to the type its entry holds: Boolean, a config object
 * or null.
 */
package com.brarelix.jalrovia.featuremanagement.local

import app.featureconfig.AdTracking
import app.featureconfig.FeatureCarousel

/**
 * distribution is a var on an enum, and each entry is a single shared instance, so assigning it
 * changes the level seen by every reader of that entry for the rest of the process. The two
 * defaults are Any? rather than a type parameter, which lets one enum mix Boolean flags, config
 * objects such as AdTracking and entries with no fallback at all.
 */
enum class Feature(
    val slug: String?,
    val description: String,
    var distribution: String,
    val preDistributionDefault: Any?,
    val postDistributionDefault: Any?
) {

    /**
     * Both defaults are separate AdTracking objects built with equal arguments, so the impression
     * rules stay the same whether or not the feature has reached its distribution level.
     */
    AdTrackingConfig("JalroviaPlus/Analytics/AdTracking", "Impression rules (seconds and visible percentage) for ad tracking", "release", AdTracking(1.0, 100.0, 1.0, 50.0), AdTracking(1.0, 100.0, 1.0, 50.0)),

    Amenities("JalroviaPlus/Center/Amenities", "Show centre amenities", "release", false, false),

    /**
     * Null in both default slots makes disabledValue and defaultValue both yield null, so readers
     * of this entry and of the other null-default entries must handle a missing value themselves.
     */
    AppUpdateAction("JalroviaPlus/App/UpdateAction", "Suggest, force or stop the app for an update", "release", null, null),

    AutoRefreshInterval("JalroviaPlus/Parking/AutoRefreshInterval", "Parking tile refresh interval in seconds", "release", null, null),

    Branch("JalroviaPlus/Integration/Branch", "Handle Branch deep links only if enabled", "release", false, false),

    CarouselTiming("JalroviaPlus/Today/CarouselTiming", "Timing of the Today carousel in seconds", "release", FeatureCarousel(5.0, 5.0, 0.5), FeatureCarousel(5.0, 5.0, 0.5)),

    CenterStoreHoistCount("JalroviaPlus/Stores/CenterStoreHoistCount", "Number of stores hoisted per centre", "release", null, null),

    ChangeCenterNudge("JalroviaPlus/Center/ChangeCenterNudge", "Suggest changing centre when at another one", "release", false, false),

    CinemaValidation("JalroviaPlus/Parking/CinemaValidation", "Beacon distance threshold for cinema parking validation", "release", null, null),

    DigitalGiftCardLocationEnableFeature("JalroviaPlus/GiftCards/LocationEnable", "Ask for location before digital gift cards", "release", false, false),

    EltaVex("JalroviaPlus/Integration/EltaVex", "Report content dwell times only if enabled", "release", false, false),

    EnableGenericItems("JalroviaPlus/Today/GenericItems", "Show generic Today items", "release", false, false),

    FAQExternalURLs("JalroviaPlus/Support/FAQExternalURLs", "External FAQ links", "release", null, null),

    GiftCardUrls("JalroviaPlus/GiftCards/URLs", "Gift card web links", "release", null, null),

    LoyaltyProgramIsEnabled("JalroviaPlus/Loyalty/Program", "Show the loyalty program only if enabled", "release", false, false),

    MemberCardBrightness("JalroviaPlus/Account/MemberCardBrightness", "Screen brightness while the member card shows", "release", null, null),

    MemberRewards("JalroviaPlus/Rewards/MemberRewards", "Show member rewards only if enabled", "release", false, false),

    NativeMap("JalroviaPlus/Maps/NativeMap", "Use the native centre map", "release", false, false),

    OnboardingEmailValidationVariant("JalroviaPlus/Onboarding/EmailValidationVariant", "Validate the email with a code during onboarding", "release", false, false),

    ParkedInCandidateCenterSelectionIsEnabled("JalroviaPlus/Center/ParkedInCandidateSelection", "Select the centre the user is parked in", "release", false, false),

    PhoneNumberIsRequired("JalroviaPlus/Account/PhoneNumberRequired", "Ask for a phone number only if enabled", "release", false, false),

    PresenceDeterminerV2("JalroviaPlus/Location/PresenceDeterminerV2", "Use the second presence determiner", "release", false, false),

    PrideRelURLs("JalroviaPlus/Loyalty/PrideRelURLs", "Loyalty card web links", "release", null, null),

    PromosCompetitions("JalroviaPlus/Promos/Competitions", "Show competitions only if enabled", "release", false, false),

    PromosScanning("JalroviaPlus/Promos/Scanning", "Allow scanning promotions only if enabled", "release", false, false),

    ScanPromotionUrls("JalroviaPlus/Promos/ScanURLs", "Promotion scan web links", "release", null, null),

    SegmentSDK("JalroviaPlus/Integration/Segment", "Integrate Segment sdk only if enabled", "release", false, false),

    StoreTradingHours("JalroviaPlus/Stores/TradingHours", "Show store trading hours only if enabled", "release", false, false),

    TodayVariant("JalroviaPlus/Today/Variant", "Variant of the Today feed", "release", null, null),

    UpdateRequiredToRedeem("JalroviaPlus/Promos/UpdateRequiredToRedeem", "Require an app update to redeem", "release", false, false),

    V2Rollout("JalroviaPlus/Parking/V2Rollout", "Use the second parking API", "release", false, false),

    WayFinding("JalroviaPlus/Maps/WayFinding", "Show way finding only if enabled", "release", false, false),

    AboutVehicleSharingURL("JalroviaPlus/Parking/VehicleSharing/AboutURL", "Get About Vehicle Sharing URL", "release", null, null),

    /**
     * Unlike most flags here, the two defaults differ: disabledValue gives false and defaultValue
     * gives true, so the feature falls back to on when the remote switch is silent but reads off
     * below its distribution level.
     */
    AuParking("JalroviaPlus/Parking/DigitalServices", "Display the parking timer in AU Region", "release", false, true),

    BrazeSdk("JalroviaPlus/Integration/Braze", "Integrate Braze sdk only if enabled", "release", false, false),

    /**
     * A null slug leaves remoteKey null, so this entry has no remote switch key. Its distribution
     * is "debug" rather than "release", and its defaults are false below that level and true
     * otherwise.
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
    /**
     * The semicolon after the last entry is required because the enum goes on to declare members.
     */
    VehicleSharing("JalroviaPlus/Parking/VehicleSharing", "Show Vehicle Sharing feature only if enabled", "release", false, true);

    /** The remote switch's key; null when the feature is local only. */
    val remoteKey: String?
        get() = slug

    /** The value while the feature is not available at the app's distribution level. */
    val disabledValue: Any?
        get() = preDistributionDefault

    /** The value when the remote switch gives none. */
    val defaultValue: Any?
        get() = postDistributionDefault

    /**
     * Returns the same value as the defaultValue property. On the JVM the property compiles to
     * getDefaultValue, so the two names do not clash and either can be called.
     */
    fun defaultValue(): Any? = postDistributionDefault
}
