package com.zalririx.cc.sdk.internal;

import K.L0_2;
import K.M0_2;

/**
 * Picks text-field colours for a light or dark look, fixed by the dark flag given at construction.
 */
public final class CustomColors {

    public final boolean dark;

    public CustomColors(boolean dark) {
        this.dark = dark;
    }

    /**
     * Every S(...) here is closed by a matching H() before returning, and the chosen branch has
     * its own S/H pair; these calls must stay balanced.
     */
    public final L0_2 getCcTextFieldColors(P.m_2 composer, int $changed) {
        composer.S(-369158153);
        // The Q/P trace calls run only when P.p_2.H() is true and are paired at the end.
        if (P.p_2.H()) {
            P.p_2.Q(-369158153, $changed, -1, "com.zalririx.cc.sdk.internal.ui.theme.CustomColors.<get-ccTextFieldColors> (CustomColors.kt:26)");
        }

        L0_2 colors;
        if (this.dark) {
            composer.S(-1086927127);
            // $changed & 14 keeps only bits 1 to 3 (14 is binary 1110), e.g. 15 becomes 14.
            colors = this.getCcTextFieldDarkColors(composer, $changed & 14);
            composer.H();
        } else {
            composer.S(-1086926262);
            colors = this.getCcTextFieldLightColors(composer, $changed & 14);
            composer.H();
        }

        if (P.p_2.H()) {
            P.p_2.P();
        }

        composer.H();
        return colors;
    }

    private final L0_2 getCcTextFieldLightColors(P.m_2 composer, int $changed) {
        composer.S(-210207207);
        if (P.p_2.H()) {
            P.p_2.Q(-210207207, $changed, -1, "com.zalririx.cc.sdk.internal.ui.theme.CustomColors.<get-ccTextFieldLightColors> (CustomColors.kt:54)");
        }

        // Light and dark differ only in four BrandColors inputs and in using the theme's j() here
        // versus k(); all other arguments match.
        M0_2 textFieldDefaults = M0_2.a;
        long textColor = BrandColors.lightSurface;
        long disabledTextColor = BrandColors.lightSurface;
        long backgroundColor = BrandColors.lightBackground;
        androidx.compose.material.MaterialTheme theme = androidx.compose.material.MaterialTheme.a;
        int themeChanged = androidx.compose.material.MaterialTheme.b;
        long cursorColor = theme.a(composer, themeChanged).j();
        long placeholderColor = BrandColors.lightText;
        long trailingIconColor = theme.a(composer, themeChanged).j();
        i0.r0_2.a_2 colorCompanion = i0.r0_2.b;
        long transparent = colorCompanion.d();
        // Arguments are positional; moving a value moves it into a different colour slot.
        L0_2 colors = textFieldDefaults.g(
                textColor, disabledTextColor,
                backgroundColor, cursorColor,
                0L, colorCompanion.d(),
                transparent, colorCompanion.d(),
                colorCompanion.d(), 0L, 0L, 0L,
                trailingIconColor, 0L, 0L, 0L, 0L, 0L, 0L,
                placeholderColor, 0L, composer,
                115016118, 805306368,
                48, 1568272
        );
        if (P.p_2.H()) {
            P.p_2.P();
        }

        composer.H();
        return colors;
    }

    private final L0_2 getCcTextFieldDarkColors(P.m_2 composer, int $changed) {
        composer.S(-1137038389);
        if (P.p_2.H()) {
            P.p_2.Q(-1137038389, $changed, -1, "com.zalririx.cc.sdk.internal.ui.theme.CustomColors.<get-ccTextFieldDarkColors> (CustomColors.kt:69)");
        }

        M0_2 textFieldDefaults = M0_2.a;
        long textColor = BrandColors.darkContainer;
        long disabledTextColor = BrandColors.darkContainer;
        long backgroundColor = BrandColors.darkSurface;
        androidx.compose.material.MaterialTheme theme = androidx.compose.material.MaterialTheme.a;
        int themeChanged = androidx.compose.material.MaterialTheme.b;
        long cursorColor = theme.a(composer, themeChanged).k();
        long placeholderColor = BrandColors.darkText;
        long trailingIconColor = theme.a(composer, themeChanged).k();
        i0.r0_2.a_2 colorCompanion = i0.r0_2.b;
        long transparent = colorCompanion.d();
        // Same layout and trailing ints as the light variant; keep the two calls in step.
        L0_2 colors = textFieldDefaults.g(
                textColor, disabledTextColor,
                backgroundColor, cursorColor,
                0L, colorCompanion.d(),
                transparent, colorCompanion.d(),
                colorCompanion.d(), 0L, 0L, 0L,
                trailingIconColor, 0L, 0L, 0L, 0L, 0L, 0L,
                placeholderColor, 0L, composer,
                115016118, 805306368,
                48, 1568272
        );
        if (P.p_2.H()) {
            P.p_2.P();
        }

        composer.H();
        return colors;
    }
}
