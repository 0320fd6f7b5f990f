/*
 * Maps integer codes to advertisement purposes, each valid for fifteen minutes by default, and
 * gives UNKNOWN for null or unmatched codes.
 */
package com.jalrovia.proximity.repo

import org.threeten.bp.Duration

internal enum class ProximityAdvertisementPurpose(val code: Int?, val validityPeriod: Duration = Duration.ofMinutes(15L)) {
    UNKNOWN(null),
    CINEMA_VALIDATION(1);
    companion object {
        fun fromCode(code: Int?) = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
