/*
 * Names the workflows that AnalyticsWorkflow tracks; each string becomes the suffix of that
 * workflow's completion and failure events, for example workflowFail_authentication.
 */
package com.jalrovia.analytics

enum class WorkflowName(private val value: String) {
    ONBOARDING("onboarding"),
    CENTER_SELECTION("centerSelection"),
    AUTHENTICATION("authentication"),
    LOCATION_PERMISSION("locationPermission"),
    /**
     * PARKING_ADD_PLATE prints parkingAddVehicle and PARKING_REMOVE_PLATE prints
     * parkingDeleteVehicle, so event names use Vehicle, not Plate.
     */
    PARKING_ADD_PLATE("parkingAddVehicle"),
    PARKING_ADD_PAYMENT_METHOD("parkingAddPaymentMethod"),
    VEHICLE_SHARE_INVITE("vehicleSharingInvite"),
    VEHICLE_SHARE_ACCEPT("vehicleSharingAccept"),
    VEHICLE_SHARE_OWNER_REVOKE("vehicleOwnerRevokeShare"),
    VEHICLE_SHARE_SHAREE_DELETE_VEHICLE("shareeDeleteVehicle"),
    TRANSACTION_HISTORY("transactionHistory"),
    BENEFITS("benefits"),
    NUDGE_PARKING_ADD_PAYMENT("nudgeParkingAddPayment"),
    GIFTCARDS_ACTIVATION("giftCardActivation"),
    GIFTCARDS_ADD_TO_WALLET("giftCardAddToWallet"),
    GIFTCARDS_GENERATE_PIN("giftCardPinGeneration"),
    /**
     * Prints applicationLoading, the same as ScreenName.LOADING.
     */
    LOADING("applicationLoading"),
    SET_MOBILE_NUMBER("setMobileNumber"),
    SET_PROFILE_NAME("setName"),
    VALET_REQUEST_VEHICLE("valetRequestVehicle"),
    REGION_SELECTION("regionSelection"),
    PARKING_REMOVE_PLATE("parkingDeleteVehicle"),
    EVENT_BOOKING("eventBooking"),
    CALENDAR_PERMISSION("calendarPermission"),
    CINEMA_VALIDATION("cinemaValidation"),
    PARK_PLUS_MIGRATION("parkPlusMigration"),
    EDIT_PRIMARY_CENTER("editPrimaryCenter"),
    ONBOARDING_PRIMARY_CENTER("onboardingPrimaryCenter"),
    ONBOARDING_USER_DETAILS("onboardingUserDetails"),
    ;

    /**
     * Strings are used verbatim as event suffixes, so editing one changes both derived event names
     * for that workflow.
     */
    override fun toString(): String {
        return value
    }
}
