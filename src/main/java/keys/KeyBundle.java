package keys;

/**
 * publicKey and privateKey are the crypto_box pair; primaryKey and secondaryKey are what header
 * "u" hands the server so that it can open and seal with the same pair.
 */
public final class KeyBundle {
    public KeyBytes publicKey;
    public KeyBytes privateKey;
    public KeyBytes primaryKey;
    public KeyBytes secondaryKey;
}
