package com.zalririx.cc.sdk.internal;

import M0.A_2;

import com.zalririx.cc.sdk.SdkResources;

public abstract class LatoFontFamilies {
    /**
     * Four Lato files in one family; only the regular file passes null for the weight, the others
     * pass weights from A_2.b.
     */
    public static final M0.k_2 latoFontFamily = M0.l_2.a(
            M0.p_2.b(SdkResources.font.lato_regular, null, 0, 0, 14, null),
            M0.p_2.b(SdkResources.font.lato_medium, A_2.b.d(), 0, 0, 12, null),
            M0.p_2.b(SdkResources.font.lato_bold, A_2.b.b(), 0, 0, 12, null),
            M0.p_2.b(SdkResources.font.lato_black, A_2.b.a(), 0, 0, 12, null));

    public static final M0.k_2 getLatoFontFamily() {
        return latoFontFamily;
    }
}
