/*
 * Holds two DotsBuilder slots and a count, with no behavior of its own.
 */
package html.image;

public final class ImageSlots {
    public parts.DotsBuilder leftSlot;
    public parts.DotsBuilder rightSlot;
    public int count;
}
