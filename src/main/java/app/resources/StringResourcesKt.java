/*
 * Looks up string resources inside a composition, plain or formatted, using the Resources that
 * AndroidResourcesKt.getResources2 returns.
 */
package app.resources;

import P.m_2;
import P.p_2;

import java.util.Arrays;

public abstract class StringResourcesKt {
    public static final String stringResource(int i, m_2 composer, int changed) {
        if (p_2.H()) {
            p_2.Q(1223887937, changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:32)");
        }
        // getResources2 is called with 0 rather than with this caller's changed value.
        String string = AndroidResourcesKt.getResources2(composer, 0).getString(i);
        if (p_2.H()) {
            p_2.P();
        }
        return string;
    }

    /**
     * Same as stringResource, except that the format arguments are applied through
     * Resources.getString.
     */
    public static final String formattedStringResource(int i, Object[] formatArgs, m_2 composer, int changed) {
        if (p_2.H()) {
            p_2.Q(2071230100, changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:46)");
        }
        // formatArgs is copied to a new array of the same length before formatting. A null
        // formatArgs throws NullPointerException when its length is read.
        String string = AndroidResourcesKt.getResources2(composer, 0).getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        if (p_2.H()) {
            p_2.P();
        }
        return string;
    }
}
