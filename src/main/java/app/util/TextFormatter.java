package app.util;

/**
 * Contract only. Null and blank input handling is left to each implementation.
 */
public interface TextFormatter {
    String normalizeText(String text);

    String resolveText(String text);

    String trimText(String text);

    boolean isBlankText(String text);

    String joinText(String text, String text2);

    String escapeText(String text);

    String getLocale();

    int getVersionCode();

    int getMinSdk();

    String getPlatform();

    String[] getKeys();
}
