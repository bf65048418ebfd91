/*
 * Defines a closed set of twenty-two motion data features; each subclass is a data class holding
 * one Float and passing its fixed key to the base, so code can read name and value from any
 * DataFeature without knowing the subclass. Because the class is sealed, a when over DataFeature
 * is exhaustive once every subclass is listed.
 */
package com.zalririx.sdk.internal.services.motionData.domain

/**
 * One feature computed from a window of sensor data; the name is its key in the motion data event.
 */
internal sealed class DataFeature(val name: String) {
    /**
     * Declared abstract so that each subclass's constructor property supplies it and takes part in
     * that subclass's equals.
     */
    abstract val value: Float

    /**
     * Equality compares only class and value: Centroid(1f) equals Centroid(1f) but not Spread(1f),
     * and name never enters equals.
     */
    data class Centroid(override val value: Float) : DataFeature("centroid")

    data class Spread(override val value: Float) : DataFeature("spread")

    data class PeakFrequency1(override val value: Float) : DataFeature("peakFrequency1")

    data class PeakFrequency2(override val value: Float) : DataFeature("peakFrequency2")

    data class PeakFrequency3(override val value: Float) : DataFeature("peakFrequency3")

    data class PeakFrequency4(override val value: Float) : DataFeature("peakFrequency4")

    data class PeakFrequency5(override val value: Float) : DataFeature("peakFrequency5")

    data class PeakFrequency6(override val value: Float) : DataFeature("peakFrequency6")

    data class PeakPower1(override val value: Float) : DataFeature("peakPower1")

    data class PeakPower2(override val value: Float) : DataFeature("peakPower2")

    data class PeakPower3(override val value: Float) : DataFeature("peakPower3")

    data class PeakPower4(override val value: Float) : DataFeature("peakPower4")

    data class PeakPower5(override val value: Float) : DataFeature("peakPower5")

    data class PeakPower6(override val value: Float) : DataFeature("peakPower6")

    data class FirstMagnitude(override val value: Float) : DataFeature("firstMagnitude")

    data class EuclideanNorm(override val value: Float) : DataFeature("euclideanNorm")

    data class Sum(override val value: Float) : DataFeature("sum")

    data class RmsDeviation(override val value: Float) : DataFeature("rmsDeviation")

    data class Ratio(override val value: Float) : DataFeature("ratio")

    data class Quotient(override val value: Float) : DataFeature("quotient")

    data class Divide(override val value: Float) : DataFeature("divide")

    data class FractionOfSqrtSum(override val value: Float) : DataFeature("fractionOfSqrtSum")
}
