/*
 * Wraps libsodium's public-key box: it makes key pairs, encrypts a string to an uppercase hex
 * ciphertext, and decrypts such hex back to a string. Text is turned into bytes and back with the
 * charset given to the constructor, so both directions must share it. Encrypt and decrypt each
 * take the public and secret key from the same KeyPair, and decrypt needs the nonce that encrypt
 * used.
 */
package crypto;

import com.goterl.lazysodium.SodiumJava;
import com.goterl.lazysodium.utils.HexMessageEncoder;
import com.goterl.lazysodium.utils.Key;
import com.goterl.lazysodium.utils.KeyPair;

import com.goterl.lazysodium.exceptions.SodiumException;

import java.nio.charset.Charset;

public final class CryptoBox {

    public static final char[] HEX_DIGITS;
    public final Charset charset;
    public final HexMessageEncoder messageEncoder;
    public final SodiumJava sodium;

    static {
        HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    }

    public CryptoBox(SodiumJava sodium, Charset charset) {
        this.charset = charset;
        this.messageEncoder = new HexMessageEncoder();
        this.sodium = sodium;
    }

    /**
     * Two characters per byte, high nibble first; masking with 0xFF keeps negative bytes in range,
     * so byte -1 becomes FF and 10 becomes 0A.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; ++i) {
            byte b = bytes[i];
            hexChars[2 * i] = HEX_DIGITS[(b & 0xFF) >>> 4];
            hexChars[2 * i + 1] = HEX_DIGITS[b & 0x0F];
        }
        return new String(hexChars);
    }

    public final String encrypt(String message, byte[] nonce, KeyPair keyPair) throws SodiumException {

        byte[] bytesToEncrypt = message.getBytes(this.charset);
        // Ciphertext is the message plus a 16-byte authentication tag, so a 5-byte message yields
        // 21 bytes and 42 hex characters.
        byte[] encryptedText = new byte[bytesToEncrypt.length + 16];

        long messageLen = bytesToEncrypt.length;
        byte[] publicKey = keyPair.getPublicKey().getAsBytes();
        byte[] privateKey = keyPair.getSecretKey().getAsBytes();
        if (messageLen < 0 || messageLen > bytesToEncrypt.length) {
            throw new IllegalArgumentException("messageLen out of bounds: " + messageLen);
        }

        // libsodium returns non-zero on failure, which becomes a SodiumException; the nonce must
        // be libsodium's 24-byte box nonce.
        if (sodium.crypto_box_easy(encryptedText, bytesToEncrypt, messageLen, nonce, publicKey, privateKey) != 0) {
            throw new SodiumException("Could not encrypt your message.");
        }

        this.messageEncoder.getClass();
        String encryptedHex = bytesToHex(encryptedText);
        return encryptedHex;
    }

    public final KeyPair generateKeyPair() throws SodiumException {

        byte[] pkey = new byte[32];
        sodium.randombytes_buf(pkey, 32);

        byte[] skey = new byte[32];
        sodium.randombytes_buf(skey, 32);


        if (sodium.crypto_box_keypair(pkey, skey) != 0) {
            throw new SodiumException("Unable to create a public and private key.");
        }

        Key publicKey = Key.fromBytes(pkey);

        Key privateKey = Key.fromBytes(skey);

        KeyPair keyPair = new KeyPair(publicKey, privateKey);

        return keyPair;
    }

    public final String decrypt(String encryptedMessage, byte[] nonce, KeyPair keyPair) throws SodiumException {

        this.messageEncoder.getClass();
        int messageLength = encryptedMessage.length();
        byte[] bytes = new byte[messageLength / 2];

        int pos = 0;
        // Character.digit accepts either case, so lowercase hex decodes too; an odd-length string
        // throws StringIndexOutOfBoundsException at its last character.
        while (pos < messageLength) {
            // For example, "0A" gives (0 << 4) + 10 = 10.
            bytes[pos / 2] = (byte) ((Character.digit(encryptedMessage.charAt(pos), 16) << 4)
                    + Character.digit(encryptedMessage.charAt(pos+1), 16));
            pos+=2;
        }


        // Removes the 16-byte tag; input under 32 hex characters makes this size negative and
        // throws NegativeArraySizeException.
        byte[] decrypted = new byte[bytes.length - 16];
        byte[] publicKey = keyPair.getPublicKey().getAsBytes();
        byte[] privateKey = keyPair.getSecretKey().getAsBytes();

        long messageLen = bytes.length;
        if (messageLen < 0 || messageLen > messageLen) {
            throw new IllegalArgumentException("cipherTextLen out of bounds: " + messageLen);
        }

        // Tag verification failure also lands here, so altered data or a wrong nonce or key pair
        // throws SodiumException.
        if (sodium.crypto_box_open_easy(decrypted, bytes, messageLen, nonce, publicKey, privateKey) != 0) {
            throw new SodiumException("Could not decrypt your message.");
        }

        return new String(decrypted, this.charset);
    }
}
