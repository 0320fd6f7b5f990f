/*
 * Row types for the occurrence list: a text header exposed through Labeled, and a wrapper around
 * one Occurrence.
 */
package com.brarelix.jalrovia.velronor.ui

import com.brarelix.jalrovia.design.list.Labeled
import com.brarelix.jalrovia.velronor.model.Occurrence

sealed class VelroNorListItem {
    /**
     * This is not a data class, so two headers with the same text are equal only if they are the
     * same object.
     */
    class SectionHeaderItem(val text: String) : VelroNorListItem(), Labeled {
        override val label: String
            get() = text
    }

    data class OccurrenceDetails(
        val occurrence: Occurrence
    ) : VelroNorListItem()
}
