/*
 * Singleton holding one list, built once at class load, of two authentication mode names,
 * "PAN_ONLY" and "CRYPTOGRAM_3DS"; getAuthenticationModes returns that same instance each time.
 */
package payment.authconfig;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AuthenticationModes {
    public static final AuthenticationModes INSTANCE = new AuthenticationModes();
    private static final List authenticationModes = CollectionsKt.listOf(new String[]{"PAN_ONLY", "CRYPTOGRAM_3DS"});

    private AuthenticationModes() {
    }

    public final List getAuthenticationModes() {
        return authenticationModes;
    }
}
