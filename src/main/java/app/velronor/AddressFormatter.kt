/*
 * Builds text of at most two lines. The first is the level, or the address when the level is
 * blank. The second is suburb and state joined by " - ".
 */
package app.velronor

import app.ui.helpers.nullIfBlank

object AddressFormatter {

    fun formatAddress(level: String?, address: String?, suburb: String?, state: String?) = buildAddressLines(level, address, suburb, state)

    /**
     * listOfNotNull drops the parts that nullIfBlank turns into null, so a blank line is left out.
     */
    private fun buildAddressLines(level: String?, address: String?, suburb: String?, state: String?) = listOfNotNull(
        level.nullIfBlank() ?: address.nullIfBlank(),
        listOfNotNull(
            suburb.nullIfBlank(),
            state.nullIfBlank()
        ).joinToString(" - ").nullIfBlank()
    ).joinToString("\n")

}
