@file:JvmName("SpectrumKt")

package com.zalririx.sdk.internal.services.motionData.calculators

import com.zalririx.sdk.internal.services.motionData.SensorDataWindower
import com.zalririx.sdk.internal.services.motionData.domain.DataFeature
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import org.jtransforms.fft.DoubleFFT_1D
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

internal val basicFeatureMapper: (DataWindow) -> List<DataFeature> = { extractBasicFeatures(it) }

internal val spectralFeatureMapper: (DataWindow) -> List<DataFeature> = { extractSpectralFeatures(it) }

private fun extractSpectralFeatures(dataWindow: DataWindow): List<DataFeature> = try {
    // The 25 here must match welchPsd's fs default and the 25.0 passed to topPeaks, since bin
    // frequencies are derived from it.
    val d = SensorDataWindower.resample(
        dataWindow.events,
        dataWindow.startTime,
        20000L,
        25,
    )
        .map {
            it.magnitude()
        }

    // welchPsd needs at least 256 resampled values: 128 to 255 give no segment and transpose
    // fails, fewer than 128 gives a negative segment count; both are caught below.
    val (f, pxx) = welchPsd(d.map { it.toDouble() }.toDoubleArray())

    val (centroid, spread) = weightedFrequencyStats(f, pxx)

    // Fewer than 6 peaks left after distance filtering makes topPeaks throw, so such windows yield
    // the empty list.
    val (frequencies, powers) = topPeaks(
        6,
        f,
        pxx,
        25.0
    )

    listOf(
        DataFeature.Centroid(centroid.toFloat()),
        DataFeature.Spread(spread.toFloat()),
        DataFeature.PeakFrequency1(frequencies[0].toFloat()),
        DataFeature.PeakFrequency2(frequencies[1].toFloat()),
        DataFeature.PeakFrequency3(frequencies[2].toFloat()),
        DataFeature.PeakFrequency4(frequencies[3].toFloat()),
        DataFeature.PeakFrequency5(frequencies[4].toFloat()),
        DataFeature.PeakFrequency6(frequencies[5].toFloat()),
        DataFeature.PeakPower1(powers[0].toFloat()),
        DataFeature.PeakPower2(powers[1].toFloat()),
        DataFeature.PeakPower3(powers[2].toFloat()),
        DataFeature.PeakPower4(powers[3].toFloat()),
        DataFeature.PeakPower5(powers[4].toFloat()),
        DataFeature.PeakPower6(powers[5].toFloat()),
    )
} catch(e: Exception) {
    // Any failure drops all spectral features for the window; a partial list is never returned.
    listOf()
}

fun square(value: Double): Double = value * value

fun square(value: Float): Float = value * value

fun ratio(numerator: Float, denominator: Float): Float = numerator / denominator

fun quotient(numerator: Float, denominator: Float): Float = numerator / denominator

fun divide(numerator: Float, denominator: Float): Float = numerator / denominator

fun Iterable<Float>.sqrtList() = map { sqrt(it.toDouble()).toFloat() }

fun Iterable<Float>.total(): Float = sum()

fun Iterable<Float>.squares(): List<Float> = map { square(it) }

fun Iterable<Float>.firstOrZero(): Float = firstOrNull() ?: 0f

fun Iterable<Float>.sumOfFloats(selector: (Float) -> Float): Float {
    var sum = 0f
    for (value in this) {
        sum += selector(value)
    }
    return sum
}

private fun squaredDistance(from: Float, to: Float): Float = square(to - from)

fun List<Float>.rmsDeviation(center: Float): Float =
    sqrt(sumOfFloats { squaredDistance(center, it) } / size)

/**
 * Example: for [1, 4] the root sum is 1 + 2 = 3, so value is divided by 9.
 */
fun Iterable<Float>.fractionOfSqrtSum(value: Float): Float = value / square(sqrtList().total())

internal fun weightedFrequencyStats(
    freqs: DoubleArray,
    pxx: DoubleArray
): Pair<Double, Double> {
    val total = pxx.sum()
    // An all-zero spectrum returns zeros instead of dividing by zero.
    if (total == 0.0) {
        return Pair(0.0, 0.0)
    }

    val tmp = pxx.divideBy(total)
    val c = freqs.multiplyElementwise(tmp).sum()
    // The frequency at which the cumulative share of power crosses 0.5, interpolated linearly
    // between bins.
    val s = interpolate(.5, cumulativeSum(tmp), freqs)
    return c to s
}

internal fun topPeaks(
    k: Int,
    frequencies: DoubleArray,
    pxx: DoubleArray,
    fs: Double
): Pair<DoubleArray, DoubleArray> {

    // Distance is in bin indexes: 25 / 8 = 3.125, truncated to 3 in selectPeaksByDistance.
    val peakInds: IntArray = findPeakIndices(pxx, fs / 8)

    require(k <= peakInds.size) { "k must me less or equal than number of peaks" }

    val peakPowers = pxx.selectAt(peakInds)
        .sortedDescending()
        .take(k)
        .toTypedArray()

    val peakFreqs = frequencies.selectAt(
        peakPowers.map {
            // Each power is mapped back to its bin by exact value match, so frequencies follow the
            // descending power order.
            pxx.indexOfNearest(it)
        }.toIntArray()
    )

    return Pair(peakFreqs, peakPowers.toDoubleArray())
}

/**
 * Computes the one-dimensional power spectral density of [x] with Welch's method.
 *
 * @return Pair of arrays. First contains the frequencies and second the power spectral density
 */
@Suppress("MagicNumber")
fun welchPsd(x: DoubleArray, fs: Int = 25, nperseg: Int = 256): Pair<DoubleArray, DoubleArray> {
    val nfft = nperseg
    val noverlap = (nperseg / 2)
    val win = hannWindow(nfft)

    // Density scaling. The later averaging leaves it unchanged.
    val scale = 1 / (win.multiplyElementwise(win).sum() * fs)

    // With nfft 256 and fs 25, bins are 25 / 256 ≈ 0.098 apart, from 0 to 12.5.
    val freqs = frequencyBins(nfft, fs.toDouble())

    val s = STFTW(x, win, nperseg, noverlap, nfft)

    val scaled = s
        .magnitudesOf()
        .scaleRows(scale)
    // Folds negative frequencies into the one-sided spectrum. DC and Nyquist have no mirror, so
    // they stay single.
    val doubled = Array(scaled.size) { doubleInnerBins(scaled[it]) }
    // Rows become frequencies, so each average runs over all segments of one bin.
    val transposed = doubled.transpose()
    val pxx = DoubleArray(transposed.size) { transposed[it].average() }

    return Pair(freqs, pxx)
}

/**
 * Doubles every bin except the first and the last one (Nyquist frequency).
 */
private fun doubleInnerBins(arr: DoubleArray): DoubleArray = DoubleArray(arr.size) { index ->
    when (index) {
        0, arr.size - 1 -> arr[index]

        else -> arr[index] * 2
    }
}

internal fun STFTW(
    x: DoubleArray,
    win: DoubleArray,
    nperseg: Int,
    noverlap: Int,
    nfft: Int
): STFT {
    val detrendFunction: (DoubleArray) -> DoubleArray = ::meanDetrend    // detrends by subtracting mean from signal
    val segments = segment(x, nperseg, noverlap)
    val xWindows = Array(segments.size) { detrendFunction(segments[it]) }
    val windowed = win.mapEachRow(xWindows)
    val xStft: STFT = Array(windowed.size) { fftOfWindow(nfft, windowed[it]) }
    return xStft
}

private fun fftOfWindow(nfft: Int, it: DoubleArray) =
    fft(it, nfft)

/**
 * Performs a real input Fast Fourier Transform on [arr] of size [nfft] (frame size).
 *
 * Returned spectrum is one-sided only (positive frequencies).
 */
internal fun fft(arr: DoubleArray, nfft: Int): Array<ComplexNumber> {
    val window = arr.copyOf()
    DoubleFFT_1D(nfft.toLong()).realForward(window)

    // The transformed copy is read as packed: index 0 holds bin 0, index 1 holds bin nfft/2, and
    // pairs 2k, 2k+1 hold bin k. With nfft 256 that gives 129 bins.
    val row = Array<ComplexNumber>(1 + nfft / 2) { col ->
        when (col) {
            0 -> ComplexNumber(window[0], 0.0)
            nfft / 2 -> ComplexNumber(window[1], 0.0)
            else -> ComplexNumber(window[col * 2], window[col * 2 + 1])
        }
    }
    return row
}

internal fun segment(x: DoubleArray, nperseg: Int, noverlap: Int): Array<DoubleArray> {
    val step = nperseg - noverlap
    // Example: 1000 samples, nperseg 256, step 128 gives (1000 - 128) / 128 = 6 segments; the last
    // ends at 896 and the remaining 104 samples are dropped.
    val n = (x.size - noverlap) / step
    val res = Array(n) { i ->

        val lb = i * step
        val up = lb + nperseg

        val array = x.sliceArray(lb until up)
        array
    }
    return res
}

/**
 * Returns the Hann function with window size [nfft]
 */
internal fun hannWindow(nfft: Int): DoubleArray {
    // Periodic Hann window, since cos(a - PI) = -cos(a): 0 at i = 0 and 1 at i = nfft / 2.
    val step = 2 * PI / nfft

    return DoubleArray(nfft) { i ->
        (1 + cos(i * step + -PI)) * .5
    }
}

/**
 * Clamps outside xp and expects xp non-decreasing. It returns 0 for empty or mismatched arrays and
 * throws when x lands on a flat run of xp.
 */
internal fun interpolate(x: Double, xp: DoubleArray, fp: DoubleArray): Double {
    if (xp.size == fp.size && xp.isNotEmpty()) {
        if (x <= xp.first()) {
            return fp.first()
        }
        if (x >= xp.last()) {
            return fp.last()
        }

        // Search for the pair of points (xp[i], fp[i]) and (xp[i + 1], fp[i + 1])
        // so that xp[i] <= x <= xp[i + 1]
        for (i in 0 until xp.size - 1) {
            val x0 = xp[i]
            if (x >= x0) {
                val x1 = xp[i + 1]
                if (x <= x1) {
                    val dx = x1 - x0
                    if (dx == 0.0) {
                        throw IllegalArgumentException("division by zero")
                    }
                    return fp[i] + (fp[i + 1] - fp[i]) / dx * (x - x0)
                }
            }
        }
    }

    return .0
}

internal fun cumulativeSum(input: DoubleArray): DoubleArray {
    var last = 0.0
    val result = DoubleArray(input.size)
    input.forEachIndexed { index, d ->
        last += d
        result[index] = last
    }
    return result
}

internal fun frequencyBins(nfft: Int, fs: Double): DoubleArray {
    val step = fs / nfft
    return DoubleArray(1 + nfft / 2) { i ->
        i * step
    }
}

/**
 * Keeps the highest peaks first and suppresses neighbours closer than minDistance indexes. Because
 * the sort is stable, the later of two equal peaks wins.
 */
internal fun selectPeaksByDistance(peaks: IntArray, priority: DoubleArray, distance: Double): BooleanArray {
    val size = peaks.size
    val minDistance = distance.toInt()

    // initialize array to keep track of peaks
    val keep = BooleanArray(size) { true }

    // peak indexes ordered from the smallest to the highest peak
    val order = priority.withIndex()
        .sortedWith(Comparator<IndexedValue<Double>> { (_, d1), (_, d2) -> d1.compareTo(d2) })
        .map {
            it.index
        }

    // remove all peaks with distance < minDistance from selected peaks
    // iterate over peaks with decreasing height
    for (i in size - 1 downTo 0) {
        val peak = order[i]

        // skip peaks that were already removed
        if (!keep[peak]) {
            continue
        }

        // Remove peaks that are too close to the left of peak
        var left = peak - 1
        // peaks is ascending, so the walk stops at the first neighbour far enough away.
        while (left >= 0 && peaks[peak] - peaks[left] < minDistance) {
            keep[left] = false
            left--
        }

        // ... and to the right of peak
        var right = peak + 1
        while (right < size && peaks[right] - peaks[peak] < minDistance) {
            keep[right] = false
            right++
        }
    }
    return keep
}

internal fun DoubleArray.selectAt(indexes: IntArray) =
    DoubleArray(indexes.size) { i ->
        this[indexes[i]]
    }

internal fun findPeakIndices(data: DoubleArray, distance: Double): IntArray {
    // find peaks of the data as an array of their indexes
    val peaks = findPeaks(data).first

    // select peaks by distance starting from the largest peak to smallest
    val keep = selectPeaksByDistance(peaks, data.selectAt(peaks), distance)

    // return array of peak indexes
    return keep.toList()
        .mapIndexedNotNull { i, kept ->
            if (kept) peaks[i] else null
        }
        .toIntArray()
}

/**
 * Exact equality on boxed values; -1 when absent.
 */
internal fun DoubleArray.indexOfNearest(value: Double): Int =
    toTypedArray().indexOf(value)

/**
 * Finds the local maxima of [x], where a peak may be a plateau of equal values.
 *
 * @return Triple of the middle, begin and end indexes of each peak
 */
internal fun findPeaks(x: DoubleArray): Triple<IntArray, IntArray, IntArray> {

    // initialize the lists of all peaks as []
    val allTmp: MutableList<Int> = mutableListOf()
    val bnTmp: MutableList<Int> = mutableListOf()
    val enTmp: MutableList<Int> = mutableListOf()

    var p: Int

    // iterate over the values array except for the index 0 and the last index
    // (of course, these aren't peaks...)
    var i = 1
    // A plateau running into the last element is not a peak, because x[p] then equals x[i].
    while (i < x.size - 1) {
        // a potential peak starts where the value is strictly greater than the previous value
        if (x[i - 1] < x[i]) {

            p = i + 1

            /*
             * Given that each peak can be a plateau, where there are multiple
             * adjacent identical numbers, we want to find the end of a plateau.
             */

            while (p < x.size - 1 && x[p] == x[i]) {

                // advance to the next value
                p += 1

            }

            // the value after the plateau must be smaller
            if (x[p] < x[i]) {
                // get the start index
                val bn = i

                // get the end index
                val en = p - 1

                // get the middle index of all indices
                val midP = (bn + en) / 2

                // add the peak to the lists
                allTmp.add(midP)

                // get the begin index of the peak
                bnTmp.add(bn)

                // get the end index of the peak
                enTmp.add(en)

                // make the while loop go to the end of this peak,
                // as we don't want to find peaks in it
                i = p
            }
        }
        i++
    }

    // return the lists as arrays
    return Triple(
        allTmp.toIntArray(),
        bnTmp.toIntArray(),
        enTmp.toIntArray()
    )
}

/**
 * Removes each segment's offset so bin 0 does not dominate.
 */
internal fun meanDetrend(arr: DoubleArray): DoubleArray {
    val mean = arr.average()
    return DoubleArray(arr.size) { arr[it] - mean }
}

internal fun DoubleArray.multiplyElementwise(doubleArray: DoubleArray) =
    mapIndexed { index, value ->
        value * doubleArray[index]
    }.toDoubleArray()

internal fun Array<DoubleArray>.scaleRows(scale: Double): Array<DoubleArray> {
    return this.map { x: DoubleArray ->
        x.scale(scale)
    }.toTypedArray()
}

internal fun STFT.magnitudesOf(): Array<DoubleArray> {
    return this.map {
        magnitudes(it)
    }.toTypedArray()
}

private fun magnitudes(complexArray: Array<ComplexNumber>): DoubleArray {
    return DoubleArray(complexArray.size) { i ->
        complexArray[i].manhattanNorm()
    }
}

internal fun DoubleArray.mapEachRow(arr: Array<DoubleArray>) =
    arr.map { row ->
        row.multiplyElementwise(this)
    }.toTypedArray()

internal fun Array<DoubleArray>.transpose(): Array<DoubleArray> {

    // Throws on an empty array, which happens when no segment fits.
    return Array(this[0].size) { i ->
        DoubleArray(this.size) { j ->
            this[j][i]
        }
    }
}

internal fun DoubleArray.scale(factor: Double) =
    this.map { it * factor }.toDoubleArray()

private fun DoubleArray.divideBy(d: Double) = this.map {
    it / d
}.toDoubleArray()

typealias STFT = Array<Array<ComplexNumber>>

/**
 * Euclidean length of x, y, z, so the value does not depend on device orientation.
 */
internal fun SensorData.magnitude(): Float =
    sqrt(
        square(x) +
            square(y) +
            square(z)
    )

/**
 * An empty window gives 0 for sum and first value and NaN for the quotients; float division never
 * throws.
 */
private fun extractBasicFeatures(dataWindow: DataWindow) =
    run {

        val raw = dataWindow.events
            .map {
                it.magnitude()
            }

        val rawSum = raw.total()
        val norm = raw.euclideanNorm()
        val first = raw.firstOrZero()
        return@run listOf(
            DataFeature.FirstMagnitude(first),
            DataFeature.EuclideanNorm(norm),
            DataFeature.Sum(rawSum),
            DataFeature.RmsDeviation(raw.rmsDeviation(rawSum / raw.size)),
            DataFeature.Ratio(ratio(norm, rawSum)),
            DataFeature.Quotient(quotient(first, norm)),
            DataFeature.FractionOfSqrtSum(raw.fractionOfSqrtSum(first)),
            DataFeature.Divide(divide(first, rawSum)),
        )
    }

fun Iterable<Float>.euclideanNorm(): Float = sqrt(squares().total())
