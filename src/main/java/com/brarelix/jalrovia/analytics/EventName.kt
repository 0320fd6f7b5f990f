/*
 * Fixes the set of analytics event names, with each constant carrying the exact string that stands
 * for the event. toString returns that string, so a constant can be put into a template or passed
 * where text is expected. withSuffix builds a longer name from the same string.
 */
package com.brarelix.jalrovia.analytics

/**
 * Output comes from the private value, not from the constant's name. The strings mix snake_case
 * and camelCase and must be kept exactly as written, since toString and withSuffix return them
 * unchanged.
 */
enum class EventName(private val value: String) {
    WORKFLOW_COMPLETE("workflowComplete"),
    WORKFLOW_FAILURE("workflowFail"),
    SCREEN_VIEW("screen_view"),
    ACCOUNT_SIGNOUT("account_signout"),
    PARKING_TIMER("parking_timerView"),
    PARKING_PRESENCE_AMBIGUOUS_VIEW("parking_presenceAmbiguousView"),
    PARKING_NOTIFICATION_ON("parking_enableReminderNotification"),
    PARKING_NOTIFICATION_OFF("parking_disableReminderNotification"),
    PARKING_PROFILE_MIGRATION("parking_profileMigrationRequired"),
    STORE_ENGAGEMENT("store_engagement"),
    APP_FOREGROUNDED("appForegrounded"),
    NOTIFICATION_OPEN("notificationOpen"),
    DEEP_LINK_OPEN("deepLinkOpen"),
    GIFTCARDS_ADD_TO_WALLET("managedCardsAddToWallet"),
    GIFTCARDS_SUPPORT("giftCardSupport"),
    GIFTCARDS_PURCHASE("giftCardPurchase"),
    GIFTCARDS_HIDE_CARD("giftCardHideCard"),
    GIFTCARDS_RESTORE_CARD("giftCardRestoreCard"),
    GIFTCARDS_DEEPLINK_TO_WALLET("giftCardDeepLinkToWallet"),
    GIFTCARDS_HOW_TO_SPEND("giftCardHowToSpend"),
    GIFTCARDS_SET_GOOGLE_PAY_DEFAULT("giftCardSetGooglePayDafult"),
    MARKETING_NOTIFICATIONS_ENABLE("enableMarketingNotifications"),
    MARKETING_NOTIFICATIONS_DISABLE("disableMarketingNotifications"),
    MARKETING_EMAILS_ENABLE("enableMarketingEmails"),
    MARKETING_EMAILS_DISABLE("disableMarketingEmails"),
    EVENT_CINEMA("cinemaValidationView"),
    CONTENT_INTERACTION("contentInteraction"),
    CONTENT_IMPRESSION("contentImpression"),
    CONTENT_NAVIGATION("contentNavigation"),
    CONTENT_SCREEN_DWELL("eltaVex"),
    EVENT_CTA_INTERACTION("eventCTAInteraction"),
    STORE_CTA_INTERACTION("storeCTAInteraction"),
    CAROUSEL_MANUAL_INTERACTION("carouselManualInteraction"),
    CENTER_MAP_INTERACTION("centerMapInteraction"),
    REDEEM_PROMO_ATTEMPT("redeemPromotionAttempt"),
    SHARE_CTA("shareCTA"),
    NAVIGATION_JOURNEY_STARTED("navigation_journey_started"),
    NAVIGATION_JOURNEY_CANCELLED("navigation_journey_cancelled"),
    NAVIGATION_JOURNEY_COMPLETED("navigation_journey_completed"),
    NAVIGATION_STEP_STARTED("navigation_step_started"),
    NAVIGATION_STEP_COMPLETED("navigation_step_completed"),

    SEARCH("search"),

    AMENITIES_CTA_SELECTED("amenities_cta_selected"),
    PARTNER_COUPON_CODE_COPIED("partner_coupon_code_copied"),
    ;

    /**
     * Adds an underscore and the suffix only when the suffix is non-empty:
     * SCREEN_VIEW.withSuffix("today") gives "screen_view_today", while withSuffix("") gives
     * "screen_view". A blank suffix such as " " still counts as non-empty and is appended after
     * the underscore.
     */
    fun withSuffix(suffix: String): String {
        return if (suffix.isNotEmpty()) "${value}_$suffix" else value
    }

    override fun toString(): String {
        return value
    }
}
