/*
 * Returns true when this Instant precedes another or matches it to the millisecond.
 */
package com.brarelix.jalrovia.parking.viewmodel

import java.time.Instant

fun Instant.isBeforeOrAt(another: Instant): Boolean {
    return this.isBefore(another) || this.toEpochMilli() == another.toEpochMilli()
}
