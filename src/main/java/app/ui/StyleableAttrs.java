/*
 * Holds one static array of nine int constants; the class is abstract and declares nothing else.
 */
package app.ui;

public abstract class StyleableAttrs {
    public static final int[] themeAttrs = new int[]{
            2130969461,
            2130969462,
            2130969463,
            2130969464,
            2130969465,
            2130969466,
            2130969467,
            2130969468,
            2130969853
    };
}
