/*
 * Names multi-step user flows for analytics, with each constant rendering through toString as its
 * literal string. Nothing in the enum links a workflow to a WorkflowOutcome or to the WORKFLOW_
 * parameter keys, so callers must supply that pairing themselves.
 */
package com.brarelix.jalrovia.analytics

enum class WorkflowName(private val value: String) {
    ONBOARDING("onboarding"),
    CENTER_SELECTION("centerSelection"),
    AUTHENTICATION("authentication"),
    LOCATION_PERMISSION("locationPermission"),
    /**
     * The constant says plate but the string says vehicle, which matches PARKING_REMOVE_PLATE's
     * string "parkingDeleteVehicle".
     */
    PARKING_ADD_PLATE("parkingAddVehicle"),
    PARKING_ADD_PAYMENT_METHOD("parkingAddPaymentMethod"),
    VEHICLE_SHARE_INVITE("vehicleSharingInvite"),
    VEHICLE_SHARE_ACCEPT("vehicleSharingAccept"),
    VEHICLE_SHARE_OWNER_REVOKE("vehicleOwnerRevokeShare"),
    VEHICLE_SHARE_SHAREE_DELETE_VEHICLE("shareeDeleteVehicle"),
    TRANSACTION_HISTORY("transactionHistory"),
    BENEFITS("benefits"),
    NUDGE_SELECTED_CENTER("nudgeSelectedCenter"),
    NUDGE_PARKING_ADD_PAYMENT("nudgeParkingAddPayment"),
    GIFTCARDS_ACTIVATION("giftCardActivation"),
    GIFTCARDS_ADD_TO_WALLET("giftCardAddToWallet"),
    GIFTCARDS_GENERATE_PIN("giftCardPinGeneration"),
    LOADING("applicationLoading"),
    SET_MOBILE_NUMBER("setMobileNumber"),
    SET_PROFILE_NAME("setName"),
    VALET_REQUEST_VEHICLE("valetRequestVehicle"),
    REGION_SELECTION("regionSelection"),
    PARKING_REMOVE_PLATE("parkingDeleteVehicle"),
    CINEMA_VALIDATION("cinemaValidation"),
    PARK_PLUS_MIGRATION("parkPlusMigration"),
    /**
     * EDIT_PRIMARY_CENTER and ONBOARDING_PRIMARY_CENTER use separate strings, so the same task is
     * recorded under a different name depending on which constant is chosen.
     */
    EDIT_PRIMARY_CENTER("editPrimaryCenter"),
    ONBOARDING_PRIMARY_CENTER("onboardingPrimaryCenter"),
    ONBOARDING_USER_DETAILS("onboardingUserDetails"),
    DELETE_ACCOUNT("deleteAccount"),
    STORE_SEARCH("storeSearch"),
    PROMOTION_REDEEM("redeemPromotion"),
    SCAN_CODE("scanCode"),
    EMAIL_APP_SELECTION("selectEmailClient"),
    NOTIFICATION_PERMISSION("notificationPermission"),
    ;

    override fun toString(): String {
        return value
    }
}
