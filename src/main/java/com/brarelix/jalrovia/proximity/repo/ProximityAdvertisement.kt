/*
 * Models proximity advertisements that carry a purpose and a distance, with subclasses built by
 * companion decoders from a packed Long. Equality depends on runtime class and purpose, plus codes
 * for cinema validations, while hashing reads the BeaconSighting in origData, which callers must
 * set after construction. Cinema validations combine through the Combiner plus operator.
 */
package com.brarelix.jalrovia.proximity.repo

import proximity.beacon.BeaconSighting

abstract class ProximityAdvertisement(val purpose: ProximityAdvertisementPurpose, val distance: Double) {

    /**
     * Lets instances be folded with +; each implementer decides which argument types it accepts.
     */
    interface Combiner {
        operator fun plus(other: Any): Any
    }

    /**
     * No constructor or decoder here sets this; merge copies it and hashCode reads it.
     */
    lateinit var origData: Any

    fun hash(): Int {
        return hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Distance and origData are ignored, so only runtime class and purpose decide equality
        // here.
        if (javaClass != other?.javaClass){
            return false
        }
        other as ProximityAdvertisement
        return this.purpose == other.purpose
    }

    override fun hashCode(): Int {
        // origData must be assigned a BeaconSighting first; otherwise the lateinit read or the
        // cast throws.
        return (origData as BeaconSighting).major + (origData as BeaconSighting).minor
    }

    open class UnknownAdvertisement(
        distance: Double,
        private val code: Int
    ): ProximityAdvertisement(ProximityAdvertisementPurpose.UNKNOWN, distance) {
        companion object UnknownParser {
            /**
             * The stored code comes solely from BitValueParser.extractPurposeCode.
             */
            fun decode(bits: Long, distance: Double) = UnknownAdvertisement(distance, BitValueParser.extractPurposeCode(bits))
        }
    }

    class CinemaValidation(
        val cinemaCode: Int,
        val screenCode: Int,
        val otp: Set<Int>,
        distance: Double
    ):ProximityAdvertisement(ProximityAdvertisementPurpose.CINEMA_VALIDATION, distance), Combiner {

        companion object Parser {
            // Unpacks the cinema code, screen code and one-time password from the advertised bits
            fun decode(bits: Long, distance: Double): CinemaValidation {
                val cinemaCode = BitValueParser.extractBits(bits, 22, 5)
                val screenCode = BitValueParser.extractBits(bits, 20, 2)
                val otp = BitValueParser.extractBits(bits, 0, 20)
                return CinemaValidation(cinemaCode.toInt(), screenCode.toInt(), setOf(otp.toInt()), distance)
            }
        }

        /**
         * A non-CinemaValidation argument fails the cast with ClassCastException.
         */
        override operator fun plus(otherValue: Any): Any = merge((otherValue as CinemaValidation))
        /**
         * Keeps this object's codes, unions the OTP sets and takes the nearer distance: {7} at 3.2
         * plus {9} at 1.5 gives {7, 9} at 1.5.
         */
        fun merge(incoming: CinemaValidation): CinemaValidation {
            val cinemaCode = this.cinemaCode
            val screenCode = this.screenCode
            val otps = this.otp.toMutableSet()
            otps.addAll(incoming.otp)
            var merged = CinemaValidation(cinemaCode, screenCode, otps, Math.min(distance, incoming.distance))
            // Without this the merged copy's hashCode would throw; it throws here if this.origData
            // is unset.
            merged.origData = this.origData
            return merged
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            // OTP sets and distance are not compared.
            if (!super.equals(other)) return false
            other as CinemaValidation
            if (cinemaCode != other.cinemaCode) return false
            return screenCode == other.screenCode
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            // With major 1 and minor 2 the base is 3; cinema 4 and screen 1 give (3*31+4)*31+1 =
            // 3008.
            result = 31 * result + cinemaCode
            result = 31 * result + screenCode
            return result
        }
    }
}
