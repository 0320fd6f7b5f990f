/*
 * Decodes a packed beacon value into a ProximityAdvertisement. The purpose code read from bits 27
 * to 31 picks a factory from the injected map, and that factory receives the full bits and the
 * distance.
 */
package com.brarelix.jalrovia.proximity.repo

class BitValueParser(private val purposeFactoryMap: Map<ProximityAdvertisementPurpose,
  (bits: Long, distance: Double) -> ProximityAdvertisement>) {


  companion object {

    const val BIT_WIDTH = 8

    fun pack(a: Int, b: Int): Long {
      // Places a 16 bits (2 * BIT_WIDTH) above b, so pack(1, 2) is 0x10002, that is 65538.
      return (a.toLong() shl 2 * BIT_WIDTH) or b.toLong()
    }

    fun extractBits(bits: Long, offset: Int, width: Int): Long {
      return (bits shr offset) and ((1L shl width) - 1)
    }

    private fun extractPurpose(bits: Long): ProximityAdvertisementPurpose {
      return ProximityAdvertisementPurpose.fromCode(extractPurposeCode(bits))
    }

    fun extractPurposeCode(bits: Long): Int {
      // A width of 5 gives the mask 31, so the purpose code comes from bits 11 to 15 of the major:
      // major 0x0800 packs to 0x08000000, which gives code 1.
      return extractBits(bits, 27, 5).toInt()
    }
  }

  fun createAdvertisement(bits: Long, distance: Double): ProximityAdvertisement {
    val purpose = extractPurpose(bits)
    val factory = purposeFactoryMap[purpose]

    // A missing factory, or one that throws, yields UnknownAdvertisement carrying the raw purpose
    // code.
    return factory?.let {
      try {
        factory(bits, distance)
      } catch (throwable: Exception) {
        defaultUnknown(distance, bits)
      }
    } ?: defaultUnknown(distance, bits)
  }

  private fun defaultUnknown(distance: Double, bits: Long): ProximityAdvertisement {
    return ProximityAdvertisement.UnknownAdvertisement(distance, extractPurposeCode(bits))
  }
}
