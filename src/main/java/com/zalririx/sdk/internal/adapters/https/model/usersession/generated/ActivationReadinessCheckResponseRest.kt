/*
 * Models the readiness response as one of two wrapped payloads or Unknown, with the variant chosen
 * by a custom serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Serializable

@Serializable(with = ActivationReadinessCheckResponseRestSerializer::class)
internal sealed interface ActivationReadinessCheckResponseRest {

    @JvmInline
     value class ReadyToActivateRestWrapper(val value: ReadyToActivateRest): ActivationReadinessCheckResponseRest

    @JvmInline
     value class NotReadyToActivateRestWrapper(val value: NotReadyToActivateRest): ActivationReadinessCheckResponseRest

    /**
     * Returned for any unrecognized type value, and it cannot be serialized back.
     */
    object Unknown: ActivationReadinessCheckResponseRest
}
