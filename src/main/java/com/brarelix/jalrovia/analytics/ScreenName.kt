/*
 * Names the app's screens for analytics, with each constant producing the literal screen string
 * through toString. Most strings are camelCase, but some differ from the constant name. For
 * example, OPENING_HOURS gives "centerOpeningHours" and ONBOARDING_WELCOME gives
 * "authenticationWelcome", so check output against the string, not the name.
 */
package com.brarelix.jalrovia.analytics

/**
 * Several strings are the same as strings in WorkflowName, for example "setMobileNumber",
 * "parkingAddVehicle" and "deleteAccount", so a screen and a workflow can report identical text.
 * The two enums are separate, so changing a string in one does not change the other.
 */
enum class ScreenName(private val value: String) {
    SPLASH("splash"),
    TODAY("today"),
    FAQ("faq"),
    TERMS("terms"),
    GIFT_CARD_TERMS("giftCardTerms"),
    PRIVACY("privacy"),
    OPENING_HOURS("centerOpeningHours"),
    AUTHENTICATION_EMAIL("authenticationEmail"),
    AUTHENTICATION_VERIFY("authenticationVerification"),
    LOCATION_PERMISSION("locationPermission"),
    MARKETING_OPT_IN("marketingCommsOptIn"),
    PARKING_HOME("parking"),
    PARKING_ADD_PLATE("parkingAddVehicle"),
    PARKING_INFORMATION("parkingInformation"),
    PARKING_VALET_INFORMATION("parkingValetInformation"),
    VEHICLE_SHARE_INVITE("vehicleSharingInvite"),
    VEHICLE_SHARE_MANAGE("vehicleSharingManage"),
    VEHICLE_SHARE_MANAGE_EMPTY("vehicleSharingManageEmpty"),
    VEHICLE_SHARE_ACCEPT("vehicleSharingAccept"),
    MEMBER_CARD("memberCard"),
    STORE("store"),
    STORE_HOURS_DETAIL("storeHoursDetail"),
    STORE_CATEGORIES("storeCategories"),
    STORES("stores"),
    /**
     * CENTER_MAP and CENTER_MAP_NATIVE have distinct strings, so the two map screens are recorded
     * under different names.
     */
    CENTER_MAP("centerMap"),
    CENTER_MAP_NATIVE("centerMapNative"),
    CENTER_SELECTION("centerSelection"),
    CENTER_SELECTION_REGION("centerSelectionSubregion"),
    PARKING_ADD_PAYMENT_METHOD("parkingAddPaymentMethod"),
    EVENT("event"),
    OFFER("offer"),
    NEWS("news"),
    WHATS_HAPPENING("velroNor"),
    BENEFITS("benefits"),
    OCCURRENCES("occurrences"),
    GIFTCARD_ACTIVATION("giftCardActivation"),
    GIFTCARD_ADD_TO_WALLET("giftCardAddToWallet"),
    GIFTCARD_UNSUPPORTED("giftCardUnsupportedDevice"),
    GIFTCARDS("giftCards"),
    GIFTCARDS_HIDDEN("giftCardHiddenCards"),
    GIFTCARDS_PURCHASE_HISTORY("giftCardPurchaseHistory"),
    GIFTCARDS_DETAILS("giftCardDetails"),
    GIFTCARDS_PIN_START("giftCardPinStart"),
    GIFTCARDS_PIN_END("giftCardPinEnd"),
    GIFTCARDS_ACTIVATION_ERROR("giftCardActivationError"),
    /**
     * The string leaves out the word error and is just "giftCardSystemNetwork".
     */
    GIFTCARDS_SYSTEM_NETWORK_ERROR("giftCardSystemNetwork"),
    GIFTCARDS_GOOGLE_PAY_AS_DEFAULT("giftCardGooglePayAsDefault"),
    GIFTCARDS_LOCATION_RESTRICTION("giftCardLocationRestriction"),
    LOADING("applicationLoading"),
    SET_MOBILE_NUMBER("setMobileNumber"),
    VERIFY_MOBILE_NUMBER("verifyMobileNumber"),
    PROFILE("profile"),
    ACCOUNT("account"),
    TRANSACTION_HISTORY_REQUEST("transactionHistoryRequest"),
    TRANSACTION_HISTORY("transactionHistory"),
    REGION_SELECTION("regionSelection"),
    NOTIFICATION_PREFERENCES("notificationPreferences"),
    SET_PROFILE_NAME("setName"),
    PARK_PLUS_MIGRATION("parkPlusMigration"),
    PRIMARY_CENTER("primaryCenter"),
    PRIMARY_CENTER_SUBREGION("primaryCenterSubregion"),
    PRIMARY_CENTER_SHORTLIST("primaryCenterShortlist"),
    /**
     * Starts with a capital letter, unlike the other screen strings, and is sent exactly as
     * written.
     */
    WHATS_NEW_ONBOARDING("ParkingBenefitUpdate"),
    ONBOARDING_USER_DETAILS("onboardingUserDetails"),
    ONBOARDING_WELCOME("authenticationWelcome"),
    ONBOARDING_MARKETING_COMMS("marketingCommsInfo"),
    DELETE_ACCOUNT("deleteAccount"),
    PROMOTION_SCAN("promotionScan"),
    PROMOTION_REDEMPTION("promotionRedemption"),
    PROMOTION_CAMERA_SETTINGS("promotionCameraSettings"),
    PROMOTION_NAME_STATE("promotionNameAndState"),
    PROMOTION_REDEMPTION_SUCCESS("promotionRedemptionSuccess"),
    PROMOTION_REDEMPTION_FAILURE("promotionRedemptionFailure"),
    REWARDS("rewards"),
    ACTIVITIES("activities"),
    EMAIL_APP_CHOOSER("authenticationEmailClientSelection"),
    SOCIAL_SIGN_ON("authenticationSocial"),
    NOTIFICATION_PERMISSION("notificationPermission"),
    COMPETITION_QUESTION("competitionQuestion"),
    AMENITIES("amenities"),
    ;

    /**
     * Returns the screen string, not the constant name, for templates and for calls that take
     * text.
     */
    override fun toString(): String {
        return value
    }
}
