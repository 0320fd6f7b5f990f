package com.brarelix.jalrovia.proximity.repo

import java.time.Duration

/**
 * NOTE: When adding codes, care needs to be taken to preserve existing codes so
 * that existing beacons remain functional.
 */
enum class ProximityAdvertisementPurpose(
  val code: Int?,
  val validityPeriod: Duration = Duration.ofMinutes(15)) {

  UNKNOWN(null),
  /**
   * Each purpose is valid for 15 minutes unless a period is given.
   */
  CINEMA_VALIDATION(0x1);

  companion object {
    fun fromCode(code: Int?): ProximityAdvertisementPurpose {
      // Codes with no match map to UNKNOWN. A null code matches UNKNOWN itself.
      return values().asSequence().firstOrNull { it.code == code } ?: UNKNOWN
    }
  }
}
