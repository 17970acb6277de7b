// Compile-only stand-in for an unidentified obfuscated library class (not served), the slot type of html.image.ImageSlots.
package parts;

public class DotsBuilder {
}
