/*
 * Holds fixed values sent alongside ParameterName keys, with each constant rendering through
 * toString as its literal string. Some strings repeat text from ScreenName, such as "today",
 * "profile" and "parkingAddVehicle", so the same text can come from either enum. The two enums are
 * separate, so editing one does not change the other.
 */
package com.brarelix.jalrovia.analytics

enum class ParameterValue(private val value: String) {
    PARKING_HOME("parking"),
    PARKING_TIMER("parkingTimer"),
    PARKING_TIMER_PRECISE("parkingTimerPrecise"),
    NUDGE("nudge"),
    ONBOARDING("onboarding"),
    TODAY("today"),
    TODAY_MANAGE("todayManage"),
    TODAY_TIMER("todayTimer"),
    /**
     * Uses a hyphen, unlike the camelCase strings around it, and the string is sent exactly as
     * written.
     */
    VALET_REGISTRATION("valet-registration"),
    PROFILE("profile"),
    GIFTCARDS_ACTIVATION("activation"),
    GIFTCARDS_MANAGED_CARDS("managedCards"),
    GIFTCARDS_ADD_TO_WALLET("addToWallet"),
    AUTH_EMAIL_PASSWORDLESS("emailPasswordless"),
    PASSWORDLESS_TYPE_LINK("link"),
    PASSWORDLESS_TYPE_CODE("code"),
    PARK_PLUS_ACCEPT("accept"),
    PARK_PLUS_REJECT("reject"),
    GIFT_CARD_ADD_TO_WALLET("giftCardAddToWallet"),
    GIFT_CARD_ACTIVATION("giftCardActivation"),
    NAVIGATION("navigation"),
    OFFER("offer"),
    ACCOUNT("account"),
    TERMS_DIALOG("termsConditionsDialog"),
    AUTHENTICATION_EMAIL("authenticationEmail"),
    PARKING_ADD_PLATE("parkingAddVehicle"),
    BENEFITS("benefits"),
    PARKING_ADD_PAYMENT_METHOD("parkingAddPaymentMethod"),
    LOCATION_PERMISSION("locationPermission"),
    CAROUSEL("carousel"),
    PAGE_CONTROL("page_control"),
    /**
     * The value is the literal ratio text "1:1", not a number, so it reaches the output as a
     * string.
     */
    IMAGE_CROP_RATIO("1:1"),
    STORE_SEARCH("storeSearch"),
    EXTERNAL_LINK("externalLink"),
    IN_APP_MESSAGE("inAppMessage"),
    MAP_SEARCH("mapSearch"),
    MAP("map"),
    MAP_WEB("webMap"),
    MAP_MANUAL_TAP("manual"),
    DEEP_LINK("deeplink"),
    CONTENT("content"),
    CONTENT_DETAILS("contentDetail"),
    PROMOTION("promotion"),
    INSTANT_EARN("instantEarn"),
    INSTANT_DRAW("instantDraw"),
    COMPETITION("competition"),
    PARTNER_COUPON_CODE("partnerCouponCode"),
    ACTIVATED("activated"),
    NOT_ACTIVATED("notActivated"),
    /**
     * EMAIL_VERIFICATION_V1 and V2 give just "v1" and "v2", so the text alone does not say what is
     * versioned.
     */
    EMAIL_VERIFICATION_V1("v1"),
    EMAIL_VERIFICATION_V2("v2"),
    SSO_METHOD_GOOGLE("google"),
    AUTH_METHOD_SOCIAL("social"),
    MEMBER_EXCLUSIVE("memberExclusive"),
    PHONE("phone"),
    WEBSITE("website"),
    HOURS("hours"),
    AMENITIES_CTA("amenities_cta"),
    ;

    override fun toString(): String {
        return value
    }
}
