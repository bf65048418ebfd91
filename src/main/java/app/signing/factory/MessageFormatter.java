/*
 * Declares one method turning a Base64-encoded policy and expiration date into a string.
 */
package app.signing.factory;

public interface MessageFormatter {
    String format(String base64EncodedPolicy, Object unused, String expirationDate);
}
