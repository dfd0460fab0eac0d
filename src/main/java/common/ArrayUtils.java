package common;

public class ArrayUtils {

    /**
     * How many of the non-empty keywords occur (case-insensitive) in at least one of the texts.
     */
    public static int countMatches(String[] keywords, String... texts) {
        int count = 0;
        if (keywords == null || texts == null) return count;
        for (String keyword : keywords) {
            if (ValueUtils.isEmpty(keyword)) continue;
            for (String text : texts) {
                if (ValueUtils.containsText(text, keyword)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }
}
