/*
 * Lists the parameter keys attached to analytics events, with each constant mapping to the literal
 * key string that toString returns. The keys cover center and location, workflow results, parking,
 * stores, gift cards, campaign link fields and content tracking. Grouped blocks at the end hold
 * keys for indoor navigation journeys and for search. Callers pair these keys with ParameterValue
 * constants or their own data, and nothing in the enum checks that pairing.
 */
package com.brarelix.jalrovia.analytics

enum class ParameterName(private val value: String) {
    CENTER("center"),
    CENTER_PRESENCE("centerPresence"),
    /**
     * The constant name says region, but the key written is "subregion", because output follows
     * the string.
     */
    CENTER_SELECT_REGION("subregion"),
    LOCATION_COORDINATE("coordinate"),
    COORDINATE_ACCURACY("coordinateAccuracy"),
    TIME_OF_DAY("timeOfDay"),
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
    ENGAGEMENT_TYPE("engagementType"),
    RETAIL_CATEGORY("retailCategory"),
    DATE_RANGE_DURATION("dateRangeDuration"),
    DATE_RANGE_END_OFFSET("dateRangeEndOffset"),
    STORE_CATEGORY("storeCategory"),
    PAYMENT_METHOD("paymentMethod"),
    CONTEXT("context"),
    CONTEXTUAL_CENTER("contextualCenter"),
    EVENT("event"),
    OFFER("offer"),
    NEWS("news"),
    RETAILER_CATEGORY("retailerCategory"),
    EXPERIENCE("experience"),
    TOPIC("contentTopic"),
    CONTENT_FLAGS("contentFlags"),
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
    AUTHENTICATED("authenticated"),
    REGION("region"),
    LINK_PATH("path"),
    /**
     * The UTM_ constants give bare keys such as "source" and "campaign", with no utm prefix in the
     * string.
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
    CONTENT_TITLE("contentTitle"),
    CONTENT_TYPE("contentType"),
    CONTENT_URL("contentURL"),
    CONTENT_CORRELATION_ID("contentCorrelationId"),
    IMAGE_URL("imageURL"),
    DISPLAY_ID("displayId"),
    /**
     * Shares the "duration" string with WORKFLOW_DURATION, so both produce the same key and a key
     * string cannot be mapped back to a single constant.
     */
    IMPRESSION_DURATION("duration"),
    SCROLL_SIZE("scrollSize"),
    PEAK_SCROLL_DEPTH("peakScrollDepth"),
    URL("url"),
    LOCATION_AUTHORIZATION("locationAuthorization"),
    INDEX("index"),
    IMAGE_CROP_RATIO("imageCropRatio"),
    QUERY("query"),
    PREVIOUS_CENTER("previousCenter"),
    TARGET_CENTER("targetCenter"),
    PREVIOUS_CENTER_REGION("previousCenterRegion"),
    TARGET_CENTER_REGION("targetCenterRegion"),
    PROMOTION_TYPE("promotionType"),
    ORCHESTRATION_DISPLAY_ID("orchestrationDisplayId"),
    MODULE_SLUG("moduleSlug"),
    /**
     * Differs from CONTEXTUAL_CENTER only in spelling, yet gives a separate key:
     * "contextualCentre" rather than "contextualCenter".
     */
    CONTEXTUAL_CENTRE("contextualCentre"),
    PRIMARY_RANK("primaryRank"),
    SECONDARY_RANK("secondaryRank"),
    METHOD_USED("methodUsed"),
    KNOWN_SCG_ID("knownScgId"),
    COHORT("cohort"),
    OPTIONS("options"),
    SELECTION("selection"),
    VERSION("version"),
    SOCIAL_TYPE("socialType"),
    PARKED_CENTRE_STATE_CHANGE("carParkStateChange"),

    // Navigation events
    NAVIGATION_JOURNEY_ID("navigation_journey_id"),
    /**
     * The navigation keys are snake_case. The start_ and end_ keys come in matching sets of type,
     * waypoint id, id, name, level index and level name.
     */
    NAVIGATION_START_TYPE("start_type"),
    NAVIGATION_START_WAYPOINT_ID("start_waypoint_id"),
    NAVIGATION_START_ID("start_id"),
    NAVIGATION_START_NAME("start_name"),
    NAVIGATION_START_LEVEL_INDEX("start_level_index"),
    NAVIGATION_START_LEVEL_NAME("start_level_name"),
    NAVIGATION_END_TYPE("end_type"),
    NAVIGATION_END_WAYPOINT_ID("end_waypoint_id"),
    NAVIGATION_END_ID("end_id"),
    NAVIGATION_END_NAME("end_name"),
    NAVIGATION_END_LEVEL_INDEX("end_level_index"),
    NAVIGATION_END_LEVEL_NAME("end_level_name"),
    /**
     * There are four vertical transport keys, one per kind, so each kind is its own parameter
     * rather than a value under one shared key.
     */
    NAVIGATION_VERTICAL_TRANSPORT_ELEVATOR("vertical_transport_elevator"),
    NAVIGATION_VERTICAL_TRANSPORT_ESCALATOR("vertical_transport_escalator"),
    NAVIGATION_VERTICAL_TRANSPORT_TRAVELATOR("vertical_transport_travelator"),
    NAVIGATION_VERTICAL_TRANSPORT_STAIRS("vertical_transport_stairs"),
    NAVIGATION_STEP("step"),
    NAVIGATION_TOTAL_STEPS("total_steps"),
    NAVIGATION_TYPE("type"),
    NAVIGATION_NAME("name"),
    NAVIGATION_ID("id"),
    NAVIGATION_LEVEL_INDEX("level_index"),
    NAVIGATION_LEVEL_NAME("level_name"),

    // Search
    SEARCH_TERM("search_term"),
    /**
     * The search keys are snake_case like the navigation block, unlike most of the earlier keys,
     * which are camelCase.
     */
    SEARCH_NAME("search_name"),
    ;

    /**
     * Returns the raw key, so string templates and concatenation use the key text rather than the
     * constant's name.
     */
    override fun toString(): String {
        return value
    }
}
