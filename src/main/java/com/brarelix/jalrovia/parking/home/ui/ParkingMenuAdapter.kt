package com.brarelix.jalrovia.parking.home.ui

import com.brarelix.jalrovia.design.list.ItemList.ListItem
import com.brarelix.jalrovia.design.list.ItemListAdapter

class ParkingMenuAdapter() : ItemListAdapter() {

    /**
     * Adjacent items count as different sections exactly when their section values differ.
     */
    override fun areItemsInDifferentSection(item: ListItem, other: ListItem): Boolean =
            item.section != other.section
}
