package com.jalrovia.parking.viewmodel

import org.threeten.bp.Instant

/** Returns true when this instant is before [another] or at the same point on the time line. */
fun Instant.isBeforeOrAt(another: Instant): Boolean = isBefore(another) || s0() == another.s0()
