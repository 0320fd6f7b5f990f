/*
 * Pairs each call-to-action category text with a string resource for its button label.
 * findByCategory turns an incoming category into its constant.
 */
package com.brarelix.jalrovia.velronor.model

import com.brarelix.jalrovia.velronor.R

enum class CallToActionValue(val category: String, val actionLabel: Int) {
    BOOK_A_TABLE("Book a table", R.string.book_table),
    VIEW_MENU("View menu", R.string.view_menu),
    BOOK_APPOINTMENT("Book appointment", R.string.book_appointment),
    BOOK_NOW("Book now", R.string.book_now),
    BUY_A_TICKET("Buy a ticket", R.string.buy_ticket),
    ENTER_NOW("Enter Now", R.string.enter_now),
    DOWNLOAD_NOW("Download Now", R.string.download_now),
    SCAN_TO_REDEEM("Scan to redeem", R.string.scan_to_redeem),
    SCAN_TO_ENTER("Scan to enter", R.string.scan_to_enter),
    CONTINUE("Continue", R.string.button_continue),
    ACTIVATE("Activate", R.string.button_activate);


    companion object CategoryFinder {
        fun findByCategory(category: String): CallToActionValue? {
            // Matching is exact and case-sensitive, and the result is null when nothing matches:
            // "Book a table" gives BOOK_A_TABLE, but "book a table" gives null.
            return values().firstOrNull { it.category == category }
        }
    }
}
