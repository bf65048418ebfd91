/*
 * Pairs structured authorization metadata with a string map whose values may be null.
 */
package com.zalririx.sdk.api.services.tracking.domain

public interface TravelAuthorization {
    public val additionalInfo: Map<String, String?>
    public val metadata: TravelAuthorizationMetadata
}
