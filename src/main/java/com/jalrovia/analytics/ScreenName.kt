/*
 * Screen identifiers for analytics, each printing its stored string. Several strings are identical
 * to WorkflowName values, such as parkingAddVehicle, setMobileNumber and applicationLoading.
 * PARKING_HOME prints parking, just as ParameterValue.PARKING_HOME does. Because only the string
 * is emitted, a screen and a workflow or value that share one cannot be told apart by text alone.
 */
package com.jalrovia.analytics

enum class ScreenName(private val value: String) {
    SPLASH("splash"),
    TODAY("today"),
    FAQ("faq"),
    TERMS("terms"),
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
    STORE_CATEGORIES("storeCategories"),
    STORES("stores"),
    CENTER_MAP("centerMap"),
    CENTER_SELECTION("centerSelection"),
    /**
     * Prints a Subregion string, while ParameterName.CENTER_SELECTION_REGION prints plain
     * subregion.
     */
    CENTER_SELECTION_REGION("centerSelectionSubregion"),

    PARKING_ADD_PAYMENT_METHOD("parkingAddPaymentMethod"),

    EVENT("event"),
    OFFER("offer"),
    NEWS("news"),
    WHATS_HAPPENING("velroNor"),
    BENEFITS("benefits"),
    OCCURRENCES("occurrences"),

    /**
     * GIFTCARD_ entries use the singular prefix and GIFTCARDS_ ones the plural; both kinds print
     * giftCard strings.
     */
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

    EVENT_BOOKING_OCCURRENCES("eventBookingOccurrences"),
    EVENT_BOOKING_TICKETS("eventBookingTickets"),
    EVENT_BOOKING_DETAILS("eventBookingDetails"),
    EVENT_BOOKING_REVIEW("eventBookingReview"),

    SET_PROFILE_NAME("setName"),

    PARK_PLUS_MIGRATION("parkPlusMigration"),

    /**
     * PRIMARY_CENTER prints primaryCenter, while UserPropertyName.PRIMARY_CENTER prints
     * preferredCenter; a shared constant name does not imply a shared string.
     */
    PRIMARY_CENTER("primaryCenter"),
    PRIMARY_CENTER_SUBREGION("primaryCenterSubregion"),
    PRIMARY_CENTER_SHORTLIST("primaryCenterShortlist"),

    WHATS_NEW_ONBOARDING("ParkingBenefitUpdate"),
    ONBOARDING_USER_DETAILS("onboardingUserDetails"),
    ONBOARDING_MARKETING_COMMS("marketingCommsInfo"),
    ;

    /**
     * Returns the stored value verbatim, so renaming a constant is invisible in analytics, while
     * editing a string changes the screen name sent.
     */
    override fun toString(): String {
        return value
    }
}
