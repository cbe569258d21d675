/*
 * String helpers: one returns a tail of at most 100 characters, trimmed to start after
 * punctuation; the other makes random UUIDs without hyphens.
 */
package work.bigbrain.utils;

import java.util.UUID;

public class StringUtils {
    public static String getLast100Characters(String str) {
        if (str.length() <= 100) {
            return str;
        }

        String last100Characters = str.substring(str.length() - 100);
        // Uses the first comma and the first 。 in the tail and cuts after whichever comes later.
        // Example: with a comma at 10 and 。 at 40, the result starts at index 41.
        int indexOfComma = last100Characters.indexOf(',');
        int indexOfPeriod = last100Characters.indexOf('。');
        int indexOfPunctuation = Math.max(indexOfComma, indexOfPeriod);

        if (indexOfPunctuation == -1) {
            return last100Characters;
        }

        return last100Characters.substring(indexOfPunctuation + 1);
    }

    public static String generateUUID() {
        UUID uuid = UUID.randomUUID();
        // Returns the 32 hex digits of a random UUID.
        return uuid.toString().replace("-", "");
    }
}
