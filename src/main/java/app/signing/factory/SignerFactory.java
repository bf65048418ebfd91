/*
 * Singleton factory that returns a new DefaultSigner per call, built on a fresh
 * DefaultMessageFormatter with its own DateProvider and SignatureEncoder.
 */
package app.signing.factory;

public final class SignerFactory {
    public static final SignerFactory INSTANCE = new SignerFactory();

    private SignerFactory() {
    }

    public final Signer createSigner() {
        return new DefaultSigner(new DefaultMessageFormatter(new DateProvider(), new SignatureEncoder()));
    }
}
