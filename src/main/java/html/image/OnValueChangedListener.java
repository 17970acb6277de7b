/*
 * Single-method callback that receives the newly shown index as an int.
 */
package html.image;

/**
 * Told of the index a ValueLayout now shows.
 */
public interface OnValueChangedListener {
    void onValueChanged(int value);
}
