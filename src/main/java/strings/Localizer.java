/*
 * Formats the string resource resId with the given variables.
 */
package strings;

public interface Localizer {
    String getFormattedString(int resId, String... variables);
}
