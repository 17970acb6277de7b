package crypto;

import com.goterl.lazysodium.Sodium;

/**
 * Adds nothing to Sodium; CryptoBox reaches the native calls through this type.
 */
public final class LazySodiumEngine extends Sodium {}
