/*
 * Declares creating a SignedPolicy from a SigningConfig plus a policy string, and encoding a value
 * with a date.
 */
package app.signing.factory;

import signing.SignedPolicy;
import signing.SigningConfig;

public interface Signer {
    SignedPolicy createFromConfig(SigningConfig config, String policy);

    String encode(String value, String date);
}
