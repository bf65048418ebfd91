/*
 * Returns a new Date holding the current time on every call.
 */
package app.signing.factory;

import java.util.Date;

public final class DateProvider {
    public final Date now() {
        return new Date();
    }
}
