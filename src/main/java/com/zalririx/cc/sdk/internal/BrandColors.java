package com.zalririx.cc.sdk.internal;

public abstract class BrandColors {
    /**
     * Every colour is computed once at class load, in textual order with the static blocks.
     */
    public static final long primaryAccent = i0.t0_2.c(4293007924L);
    public static final long secondaryAccent = i0.t0_2.c(4291434286L);
    public static final long darkAccent = i0.t0_2.c(4282483632L);
    public static final long mutedAccent = i0.t0_2.c(4282021278L);
    public static final long lightBackground = i0.t0_2.c(4293980918L);

    static {
        i0.t0_2.c(4292665836L);
        i0.t0_2.c(4279872646L);
        i0.t0_2.c(4279469671L);
    }

    public static final long surface = i0.t0_2.c(4293585642L);
    public static final long black = i0.t0_2.c(4278190080L);
    public static final long darkSurface = i0.t0_2.c(4280953386L);
    public static final long lightSurface = i0.t0_2.c(4283058762L);
    public static final long lightText = i0.t0_2.c(4291282892L);
    public static final long darkText = i0.t0_2.c(4289111718L);
    public static final long darkContainer = i0.t0_2.c(4291348680L);
    /**
     * Same value as primaryAccent, but a separate field; changing one leaves the other unchanged.
     */
    public static final long highlight = i0.t0_2.c(4293007924L);

    public static final long border = i0.t0_2.c(4285887861L);
    public static final long outline = i0.t0_2.c(4286874756L);
    public static final long white = i0.t0_2.c(4294967295L);

    static {
        i0.t0_2.b(1375731712);
    }
}
