package com.brarelix.jalrovia.maps.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An amenity as the amenity search sees it: its id, name and search keywords. */
data class AmenitySearchItem(val id: Int, val name: String, val keywords: List<String>)

/**
 * Finds the amenities whose name or one of whose keywords contains the search text (ignoring
 * case and surrounding blanks). Blank text finds nothing.
 */
class AmenitySearch {
    suspend fun search(pattern: String, items: List<AmenitySearchItem>): List<AmenitySearchItem> =
        withContext(Dispatchers.Default) {
            val text = pattern.trim()
            if (text.isEmpty()) {
                emptyList()
            } else {
                items.filter { item ->
                    item.name.contains(text, ignoreCase = true) ||
                        item.keywords.any { it.contains(text, ignoreCase = true) }
                }
            }
        }
}
