/*
 * Maps call-to-action labels to enum values; toString returns the label, and fromCategory looks up
 * a value by its exact label.
 */
package com.jalrovia.contentclient.common.model

enum class CallToActionCategory(val category: String) {
    BOOK_NOW("Book now"),
    BOOK_A_TABLE("Book a table"),
    VIEW_MENU("View menu");

    override fun toString(): String {
        return category
    }

    companion object {
        private val map: Map<String, CallToActionCategory> = values().associateBy(CallToActionCategory::category)
        /**
         * Unknown, differently cased or null labels return null.
         */
        fun fromCategory(category: String?): CallToActionCategory? = map[category]
    }
}
