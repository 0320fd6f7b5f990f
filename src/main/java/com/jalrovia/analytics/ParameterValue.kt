/*
 * Fixed string values for event parameters, each printing its stored string.
 */
package com.jalrovia.analytics

enum class ParameterValue(private val value: String) {
    ROUTE("route"),
    PARKING_HOME("parking"),
    PARKING_TIMER("parkingTimer"),
    NUDGE("nudge"),
    ONBOARDING("onboarding"),
    TODAY("today"),
    /**
     * Hyphenated unlike the camelCase values around it; it is emitted exactly as written.
     */
    VALET_REGISTRATION("valet-registration"),
    PROFILE("profile"),
    BOOK_NOW("bookNow"),
    OCCURRENCES("occurrences"),

    GIFTCARDS_ACTIVATION("activation"),
    GIFTCARDS_MANAGED_CARDS("managedCards"),
    GIFTCARDS_ADD_TO_WALLET("addToWallet"),

    AUTH_EMAIL_PASSWORDLESS("emailPasswordless"),
    PASSWORDLESS_TYPE_LINK("link"),
    PASSWORDLESS_TYPE_CODE("code"),

    PARK_PLUS_ACCEPT("accept"),
    PARK_PLUS_REJECT("reject"),

    GIFT_CARD_ADD_TO_WALLET("giftCardAddToWallet"),
    /**
     * GIFTCARDS_ACTIVATION prints activation while this prints giftCardActivation, so the two are
     * not interchangeable.
     */
    GIFT_CARD_ACTIVATION("giftCardActivation"),
    ;

    override fun toString(): String {
        return value
    }
}
