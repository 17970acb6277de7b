package keys;

/** Raw bytes of one crypto_box key. */
public final class KeyBytes {
    public byte[] bytes;
}
