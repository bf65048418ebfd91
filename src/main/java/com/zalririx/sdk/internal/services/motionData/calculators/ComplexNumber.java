/*
 * Immutable complex value with value-based equality, used by the motion-data calculators.
 */
package com.zalririx.sdk.internal.services.motionData.calculators;

public final class ComplexNumber {

    private final double real;
    private final double imag;

    public ComplexNumber(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    public final double manhattanNorm() {
        // Adds SpectrumKt.square of each part; if that squares its argument, (3, 4) gives 9 + 16 =
        // 25.
        return SpectrumKt.square(real) + SpectrumKt.square(imag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ComplexNumber)) return false;

        ComplexNumber that = (ComplexNumber) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        if (Double.compare(real, that.real) != 0) return false;
        return Double.compare(imag, that.imag) == 0;
    }

    @Override
    public int hashCode() {
        // Double.hashCode agrees with Double.compare equality, so equal objects hash alike.
        int result = Double.hashCode(real);
        result = 31 * result + Double.hashCode(imag);
        return result;
    }

    @Override
    public String toString() {
        return "Complex(real=" + real + ", imag=" + imag + ")";
    }
}
