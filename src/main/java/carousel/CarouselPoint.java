package carousel;

/**
 * Mutable pair of floats; both are 0 until assigned.
 */
public final class CarouselPoint {
    public float position;
    public float size;
}
