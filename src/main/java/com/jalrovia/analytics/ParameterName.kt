/*
 * Keys for analytics event parameters, each printing its stored string; AnalyticsWorkflow uses the
 * WORKFLOW_ keys and SCREEN_NAME for its own defaults.
 */
package com.jalrovia.analytics

enum class ParameterName(private val value: String) {
    CENTER("center"),
    CENTER_PRESENCE("centerPresence"),
    CENTER_SELECT_REGION("subregion"),

    LOCATION_COORDINATE("coordinate"),
    COORDINATE_ACCURACY("coordinateAccuracy"),

    TIME_OF_DAY("timeOfDay"),

    /**
     * AnalyticsWorkflow.complete fills OUTCOME, ATTEMPTS and DURATION, overwriting caller values,
     * and fail fills FAILURE_MESSAGE.
     */
    WORKFLOW_OUTCOME("outcome"),
    WORKFLOW_ATTEMPTS("attempts"),
    WORKFLOW_DURATION("duration"),
    WORKFLOW_FAILURE_MESSAGE("failureMessage"),

    SCREEN_NAME("screen"),

    PARKING_SESSION_STATE("parkingSessionState"),
    PARKING_SESSION_TIME_LEFT("parkingFreeTimeRemaining"),
    PARKING_VEHICLE_SOURCE("vehicleSource"),
    PARKING_PARKING_TYPE("parkingType"),

    STORE("store"),
    DATE_RANGE_DURATION("dateRangeDuration"),
    DATE_RANGE_END_OFFSET("dateRangeEndOffset"),

    STORE_CATEGORY("storeCategory"),
    PAYMENT_METHOD("paymentMethod"),
    CONTEXT("context"),

    EVENT("event"),
    OFFER("offer"),
    NEWS("news"),
    RETAILER_CATEGORY("retailerCategory"),
    EXPERIENCE("experience"),
    TOPIC("contentTopic"),
    COUNT("count"),
    STATUS("status"),

    NOTIFICATION_AUTHORIZATION_STATUS("notificationAuthStatus"),

    GIFTCARDS_NUMBER_OF_CARDS("numberOfCards"),
    GIFTCARDS_HIDDEN("hidden"),
    GIFTCARDS_HIDE_VALUE("hideValue"),
    GIFTCARDS_LOAD_VALUE("loadValue"),
    GIFTCARDS_EXPIRY_DATE("expiryDate"),
    GIFTCARDS_DAYS_BEFORE_ACTIVATION("daysBeforeActivation"),
    GIFTCARDS_UNABLE_TO_IDENTIFY("unableToIdentify"),

    REGION("region"),

    LINK_PATH("path"),

    /**
     * The UTM_ keys print without a prefix, so source, medium and the rest are the strings sent.
     */
    UTM_SOURCE("source"),
    UTM_MEDIUM("medium"),
    UTM_CAMPAIGN("campaign"),
    UTM_TERM("term"),
    UTM_CONTENT("content"),

    EVENT_DATETIME("dateAndTime"),
    EVENT_TICKET_QUANTITY("ticketQuantity"),
    EVENT_ORDER_NUMBER("orderNumber"),
    EVENT_CINEMA_ZONE("zone"),

    METHOD("method"),
    PASSWORDLESS_TYPE("passwordlessType"),
    ACTION("action"),
    CORRELATION_ID("correlationId"),
    DISPLAY_ID("displayId"),
    /**
     * Shares the string duration with WORKFLOW_DURATION: they are separate keys in a map here but
     * print the same name.
     */
    IMPRESSION_DURATION("duration"),
    URL("url"),
    LOCATION_AUTHORIZATION("locationAuthorization"),
    ;

    /**
     * Values are sent verbatim; renaming a constant keeps its string, while editing the string
     * changes the emitted key.
     */
    override fun toString(): String {
        return value
    }
}
