/*
 * Holds the jalroviaPlus status and the set of jalroviaServices names; either may be null.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class ProfileStatus(val jalroviaPlus: JalroviaPlusStatus?, val jalroviaServices: Set<String>?)
