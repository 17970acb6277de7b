/*
 * Two shortcuts that create a StringBuilder; a null first argument throws, as
 * StringBuilder(String) does.
 */
package strings;

/** StringBuilder starters. */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
