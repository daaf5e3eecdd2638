package crypto;

/** Crypto settings of a DRM session. */
public class CryptoSettings {
}
