/*
 * Filters text one code point at a time into a new builder of the same starting capacity.
 */
package text;

/** Removes emoji and other pictographs that the server's text columns can't hold. */
public final class EmojiFilter {

    private EmojiFilter() {
    }

    /** The text without characters outside the Basic Multilingual Plane and without symbol pictographs. */
    public static String stripEmoji(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        // i advances by the code point's char count, so a surrogate pair is read and skipped as
        // one unit; a letter, an emoji above U+FFFF and a letter give back just the two letters.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            // Also drops U+2600 to U+27BF, the variation selector U+FE0F and the zero-width joiner
            // U+200D.
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x200D) continue;
            sb.appendCodePoint(cp);
        }
        return sb.toString();
    }
}
