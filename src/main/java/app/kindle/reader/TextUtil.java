package app.kindle.reader;

public final class TextUtil {

    /** The text with each ASCII space made an ideographic (full-width) space, as used to indent. */
    public static String padText(String text) {
        // Only U+0020 is replaced and tabs stay, so the length is unchanged.
        return text.replace(' ', '\u3000');
    }
}
