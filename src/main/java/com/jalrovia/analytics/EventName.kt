/*
 * Names analytics events, and each constant prints its stored string. The workflow events also
 * take a suffix naming the workflow.
 */
package com.jalrovia.analytics

/**
 * Strings are emitted verbatim, so editing one changes the event name callers send, while renaming
 * the constant does not.
 */
enum class EventName(private val value: String) {
    WORKFLOW_COMPLETE("workflowComplete"),
    WORKFLOW_FAILURE("workflowFail"),

    SCREEN_VIEW("screenView"),

    ACCOUNT_SIGNOUT("account_signout"),

    PARKING_TIMER("parking_timerView"),
    PARKING_NOTIFICATION_ON("parking_enableReminderNotification"),
    PARKING_NOTIFICATION_OFF("parking_disableReminderNotification"),
    PARKING_PROFILE_MIGRATION("parking_profileMigrationRequired"),

    STORE_VISIT_WEBSITE("store_visitWebsite"),
    STORE_CALL("store_call"),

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

    BOOK_A_TABLE("store_restaurantBooking"),
    VIEW_MENU("store_viewMenu"),

    MARKETING_NOTIFICATIONS_ENABLE("enableMarketingNotifications"),
    MARKETING_NOTIFICATIONS_DISABLE("disableMarketingNotifications"),
    MARKETING_EMAILS_ENABLE("enableMarketingEmails"),
    MARKETING_EMAILS_DISABLE("disableMarketingEmails"),

    EVENT_CALENDAR("eventBooking_addToCalendar"),
    EVENT_WEB("eventBooking_web"),
    EVENT_CINEMA("cinemaValidationView"),

    CONTENT_INTERACTION("contentInteraction"),
    CONTENT_IMPRESSION("contentImpression"),
    CONTENT_NAVIGATION("contentNavigation"),
    ;

    /**
     * A plain toString() call resolves here rather than to the defaulted overload below, and both
     * return the same bare value.
     */
    override fun toString(): String {
        return value
    }

    /**
     * Joins the suffix with an underscore only when it is non-empty: WORKFLOW_COMPLETE with suffix
     * onboarding gives workflowComplete_onboarding, while an empty suffix gives workflowComplete.
     */
    fun toString(suffix: String = ""): String {
        var eventName = value
        if (suffix.isNotEmpty()) {
            eventName += "_$suffix"
        }
        return eventName
    }
}
