package com.brarelix.jalrovia.design.list

/** A row shown as a section header with a label. */
interface Labeled {
    val label: String?
}

/** A plain section header row. */
data class HeaderItem(override val label: String?) : Labeled
