package com.zalririx.cc.sdk.internal;

import P.Y0_2;

import com.zalririx.cc.sdk.SdkResources;

import u.E_2;

public abstract class MandatoryImageKt {
    public static final void MandatoryImage(P.m_2 composer, int $changed) {
        composer = composer.q(2048352527);
        // With no changed inputs and a composer that allows skipping, drawing is skipped.
        if ($changed == 0 && composer.t()) {
            composer.z();
        } else {
            if (P.p_2.H()) {
                P.p_2.Q(2048352527, $changed, -1, "com.zalririx.cc.sdk.internal.ui.utils.MandatoryImage (MandatoryImage.kt:12)");
            }

            // The mandatory-validation string doubles as the image description.
            E_2.a(D0.c_2.c(SdkResources.drawable.zalririx_ccsdk_ic_star, composer, 0), D0.g_2.a(SdkResources.string.zalririx_ccsdk_validation_mandatory, composer, 0), androidx.compose.foundation.layout.t_2.o(b0.i_2.a_6, T0.h_2.m(8)), null, null, 0.0F, null, composer, 392, 120);
            if (P.p_2.H()) {
                P.p_2.P();
            }
        }

        // w() may return null; when it does, no restart with this $changed is registered.
        Y0_2 recomposeScope = composer.w();
        if (recomposeScope != null) {
            recomposeScope.a(new FlagsUpdater($changed));
        }

    }
}
