package errors;

/** A libsodium call returned non-zero. */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
