package encoding;

/** Marker CryptoBox holds for its hex conversions; CryptoBox does the conversion itself. */
public final class HexCodec {
}
