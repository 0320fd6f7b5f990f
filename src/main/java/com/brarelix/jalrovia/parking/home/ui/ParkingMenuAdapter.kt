/*
 * Starts a new section wherever two items' BaseItem sectionId values differ; any other item counts
 * as null, so two of them share a section.
 */
package com.brarelix.jalrovia.parking.home.ui

import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.SectionedListAdapter.ListItem

class ParkingMenuAdapter() : ItemListAdapter() {

    override fun areItemsInDifferentSection(item: ListItem, other: ListItem): Boolean =
            (item as? BaseItem)?.sectionId != (other as? BaseItem)?.sectionId
}
