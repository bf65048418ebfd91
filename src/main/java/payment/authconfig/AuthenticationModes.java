package payment.authconfig;

import listutil.ListFactory;

import java.util.List;

public final class AuthenticationModes {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final AuthenticationModes INSTANCE = new AuthenticationModes();
    /**
     * Two fixed mode names, the same list object for every caller.
     */
    private static final List authenticationModes = ListFactory.of(new String[]{"PAN_ONLY", "CRYPTOGRAM_3DS"});

    private AuthenticationModes() {
    }

    public final List getAuthenticationModes() {
        return authenticationModes;
    }
}
