/*
 * Wraps libphonenumber's PhoneNumberUtil to parse, format and length-check phone numbers, limited
 * to a region list, default country and length bounds read from app resources. Region lookups
 * share one fallback chain: a candidate region from a dialing code, the SIM or a parsed number is
 * kept only if it appears in supportedCountries; otherwise resolveLocaleCountry supplies the
 * device locale's country or the default. Parsing without an explicit region uses that resolved
 * country as the default region.
 */
package app.util

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.brarelix.jalrovia.common.R
import java.util.Locale

class PhoneNumberProvider(
    context: Context,
    private val telephonyManager: TelephonyManager
) : TextFormatter {

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    private val defaultCountry: String = context.getString(R.string.default_telelphony_country)

    private val supportedCountries: Array<String> = context.resources.getStringArray(
        R.array.supported_telelphony_countries
    )

    private val minPhoneLength: Int = context.resources.getInteger(R.integer.min_phone_length)

    private val maxPhoneLength: Int = context.resources.getInteger(R.integer.max_phone_length)

    // Falls back to the default country when the device locale's country is not supported.
    private fun resolveLocaleCountry(): String {
        val locale = Locale.getDefault()
        var country = locale.country
        if (!supportedCountries.contains(country)) {
            country = defaultCountry
        }
        return country
    }

    override fun regionForCountryCode(countryCode: String): String {
        // Accepts "+44" or "44"; a non-numeric code makes toInt throw NumberFormatException to the
        // caller. For example, "+1" becomes 1, which maps to "US", kept only if "US" is listed.
        val countryCodeInt = countryCode.removePrefix("+").toInt()
        var country = phoneNumberUtil.getRegionCodeForCountryCode(countryCodeInt)
        if (!supportedCountries.contains(country)) {
            country = resolveLocaleCountry()
        }
        return country
    }

    override fun getSupportedCountries(): Array<String> {
        return supportedCountries
    }

    override fun getMaxPhoneLength() = maxPhoneLength

    override fun getMinPhoneLength() = minPhoneLength

    override fun getDeviceRegion(): String {
        val simIso = telephonyManager.simCountryIso
        // The SIM ISO is uppercased because contains compares exactly against the upper-case
        // region codes in the list.
        var country = simIso?.uppercase(Locale.ROOT)
        if (country == null || !supportedCountries.contains(country)) {
            country = resolveLocaleCountry()
        }
        return country
    }

    override fun nationalNumberOf(number: String): String {
        // NumberParseException is not caught here and reaches the caller, unlike in formatInternational.
        val phoneNumber = phoneNumberUtil.parse(number, resolveLocaleCountry())
        return phoneNumberUtil.getNationalSignificantNumber(phoneNumber)
    }

    override fun formatInternational(number: String, countryLocaleCode: String): String? {
        return try {
            val phoneNumber = phoneNumberUtil.parse(number, countryLocaleCode)
            phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: NumberParseException) {
            null
        }
    }

    override fun getDefaultCountryCode(): String {
        val region = getDeviceRegion()
        return countryCodeForRegion(region)
    }

    override fun countryCodeOf(number: String): String {
        // An unparseable number throws NumberParseException to the caller; a parsed code whose
        // region is unsupported yields "" rather than a "+" code.
        val strippedNumber = phoneNumberUtil.parse(number, resolveLocaleCountry())
        val resolvedCountryCode = strippedNumber.countryCode
        val resolvedCountry = phoneNumberUtil.getRegionCodeForCountryCode(resolvedCountryCode)
        return if (supportedCountries.contains(resolvedCountry)) {
            "+$resolvedCountryCode"
        } else {
            ""
        }
    }

    override fun hasValidLength(number: String): Boolean {
        val minLength = getMinPhoneLength()
        val maxLength = getMaxPhoneLength()
        // Every non-digit is dropped, so "+1 (555) 123-4567" counts 11 digits, the country code's
        // digits included.
        val digits = number.replace("[^0-9]".toRegex(), "")
        val length = digits.length
        return length in minLength..maxLength
    }

    override fun countryCodeForRegion(countryLocaleCode: String): String {
        // An unknown region gives 0, and any exception is also mapped to 0, so both cases reach
        // the locale fallback below.
        var countryCode = try {
            phoneNumberUtil.getCountryCodeForRegion(countryLocaleCode)
        } catch (e: Exception) {
            0
        }
        if (countryCode == 0) {
            val region = resolveLocaleCountry()
            countryCode = phoneNumberUtil.getCountryCodeForRegion(region)
        }
        return "+$countryCode"
    }
}
