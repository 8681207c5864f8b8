/*
 * Converts '&' colour and style codes in text to the section-sign form that Minecraft renders.
 */
package dev.tormeren.signandagreement.util;

/** Small text formatting helpers. */
public final class TextFormatting {
    private static final String FORMAT_CHARS = "0123456789abcdefklmnor";

    /** Turns '&'-prefixed format codes into legacy section-sign codes. */
    public static String toLegacy(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }

        char[] chars = input.toCharArray();
        // Stops one before the end because each check reads the next char, so a trailing '&'
        // stays. Example: "&Aa&&z" becomes "§aa&&z". "&A" converts, lowercased; "&&" and "&z"
        // stay.
        for (int i = 0; i < chars.length - 1; i++) {
            char code = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == '&' && FORMAT_CHARS.indexOf(code) >= 0) {
                chars[i] = '§';
                chars[i + 1] = code;
                i++;
            }
        }
        return new String(chars);
    }

    private TextFormatting() {
    }
}
