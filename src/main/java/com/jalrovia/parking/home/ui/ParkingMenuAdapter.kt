/*
 * Groups parking menu items into sections by comparing section() values with equality; two items
 * whose sections are equal return false and share a section.
 */
package com.jalrovia.parking.home.ui

import com.jalrovia.design.list.SectionedMenuAdapter
import com.jalrovia.design.list.SimpleSectionedMenuAdapter

class ParkingMenuAdapter : SimpleSectionedMenuAdapter() {

    override fun areItemsInDifferentSection(item: SectionedMenuAdapter.Item, other: SectionedMenuAdapter.Item): Boolean {
        return item.section() != other.section()
    }
}
