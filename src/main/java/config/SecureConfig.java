/*
 * Holds the libsodium state for one session. The constructor fills a random 24-byte nonce and
 * generates a key pair; encrypt, decrypt and decode all pass that same nonce and pair to
 * CryptoBox, so only text sealed by this instance's pair and nonce opens here.
 */
package config;

import android.content.Context;

import com.goterl.lazysodium.SodiumJava;

import crypto.CryptoBox;

import com.goterl.lazysodium.exceptions.SodiumException;
import com.goterl.lazysodium.utils.KeyPair;

import java.nio.charset.StandardCharsets;

/**
 * The process's crypto_box session: one nonce and one key pair, both made here. Every request
 * value is sealed with them, and header "u" hands the pair to the server (the secret key, then
 * the public key), so replies can be sealed the same way.
 */
public final class SecureConfig {
    public final CryptoBox box;
    public final byte[] nonce = new byte[24];
    public final KeyPair keyPair;

    public SecureConfig(Context context) {
        box = new CryptoBox(new SodiumJava(), StandardCharsets.UTF_8);
        box.sodium.randombytes_buf(nonce, nonce.length);
        try {
            keyPair = box.generateKeyPair();
        } catch (SodiumException e) {
            // A failed key generation ends construction, so no instance exists without a key pair.
            throw new IllegalStateException(e);
        }
    }

    /** Uppercase hex of the sealed text; "" if libsodium fails. */
    public String encrypt(String plain) {
        try {
            return box.encrypt(plain, nonce, keyPair);
        } catch (SodiumException e) {
            return "";
        }
    }

    /** The text sealed in cipherHex; "" if it does not open with this session. */
    public String decrypt(String cipherHex) {
        try {
            return box.decrypt(cipherHex, nonce, keyPair);
        } catch (SodiumException e) {
            return "";
        }
    }

    /** A reply body that carries no headers: opened if it is sealed, else returned as it is. */
    public String decode(String body) {
        // Trimmed first, so whitespace around the body does not stop it opening.
        try {
            return box.decrypt(body.trim(), nonce, keyPair);
        } catch (Exception e) {
            return body;
        }
    }
}
