/*
 * Singleton factory whose createFormatter builds a new DefaultMessageFormatter with its own new
 * DateProvider and SignatureEncoder on every call, so results share nothing.
 */
package app.signing.factory;

public final class FormatterFactory {
    public static final FormatterFactory INSTANCE = new FormatterFactory();

    private FormatterFactory() {
    }

    public final MessageFormatter createFormatter() {
        return new DefaultMessageFormatter(new DateProvider(), new SignatureEncoder());
    }
}
