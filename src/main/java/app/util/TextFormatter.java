/*
 * Declares phone-number helpers: country code and national-number extraction, region and
 * country-code lookups, length checks, international formatting, and device, default and limit
 * values.
 */
package app.util;

public interface TextFormatter {
    String countryCodeOf(String number);

    String regionForCountryCode(String countryCode);

    String nationalNumberOf(String number);

    boolean hasValidLength(String number);

    String formatInternational(String number, String regionCode);

    String countryCodeForRegion(String regionCode);

    String getDefaultCountryCode();

    int getMaxPhoneLength();

    int getMinPhoneLength();

    String getDeviceRegion();

    String[] getSupportedCountries();
}
