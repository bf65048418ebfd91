/*
 * Returns the Resources of the Context held by the LocalContext composition local.
 */
package app.resources;

import P.m_2;
import P.p_2;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AndroidResourcesKt {

    public static final Resources getResources2(m_2 composer, int i) {
        if (p_2.H()) {
            p_2.Q(1554054999, i, -1, "androidx.compose.ui.res.resources (Resources.android.kt:33)");
        }
        // The result of this call with LocalConfiguration is discarded before the context is read
        // on the next line.
        composer.B(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Resources resources = ((Context) composer.B(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        if (p_2.H()) {
            p_2.P();
        }
        return resources;
    }
}
