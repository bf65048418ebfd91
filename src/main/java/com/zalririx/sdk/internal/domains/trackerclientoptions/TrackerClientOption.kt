/*
 * Sealed base for all tracker client options, each tagged with an OptionName whose text is the key
 * in "key" or "key:value" strings; serialization goes through TrackerClientOptionSerializer, and
 * helpers pick one option of a subtype from a set.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.utils.TrackerClientOptionSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TrackerClientOptionSerializer::class)
sealed class TrackerClientOption protected constructor(
    val optionName: OptionName
) {
    /**
     * Default text is just the key; valued subclasses override this to append ":value".
     */
    override fun toString(): String = optionName.toString()

    enum class OptionName(private val optionName: String) {
        BACKGROUND_HIGH_ACCURACY_STRATEGY("highAccuracyStrategy"),
        SYNC_INTERVAL("syncInterval"),
        SYNC_BATCH_SIZE("syncBatchSize"),
        CHECKOUT_WARNING_IGNORED("checkoutWrngIgnored"),
        CHECKOUT_WARNING_INTERVAL("checkoutWarningInterval"),
        HEARTBEAT_INTERVAL("heartbeatInterval"),
        TRACKING_IDLE_TIMER("dravaTraTimer"),
        BE_OUT_ENABLED("beOutEnabled"),
        BE_OUT_POLLING_INTERVAL("beOutPollingInterval"),
        ADVANCED_ANALYTICS_DISABLED("advancedAnalyticsDisabled"),
        PROCESSED_MOTION_DATA("processedMotionData"),
        POSITION_PROVIDER_STRATEGY("positionProviderStrategy"),
        TRACKING_FRAGMENT_MARGIN("trackingFragmentMargin"),
        BIBO_MTP(""),
        BIBO_DATA_COLLECTION("biboDataCollection"),
        PAYLOAD_COMPRESSION_ENABLED("payloadCompressionEnabled");


        override fun toString(): String = this.optionName
    }

    companion object
}

/**
 * Returns the supplied fallback when the set holds none or more than one option of type T.
 */
inline fun <reified T : TrackerClientOption> Set<TrackerClientOption>.getOption(option: T) =
    filterIsInstance<T>().singleOrNull() ?: option

/**
 * Same lookup without a fallback: null on zero or several matches.
 */
inline fun <reified T : TrackerClientOption> Set<TrackerClientOption>.getOption() =
    filterIsInstance<T>().singleOrNull()
