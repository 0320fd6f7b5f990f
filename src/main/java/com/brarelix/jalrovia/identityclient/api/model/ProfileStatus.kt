package com.brarelix.jalrovia.identityclient.api.model

/**
 * As a Set, jalroviaServices drops duplicates, and both fields may be null.
 */
data class ProfileStatus(
    val jalroviaPlus: JalroviaPlusStatus?,
    val jalroviaServices: Set<String>?
)
