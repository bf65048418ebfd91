/*
 * Provider kinds as read from JSON; the first constant is matched by its @SerializedName value.
 */
package com.zalririx.sdk.api.domains;

import com.google.gson.annotations.SerializedName;

public enum PaymentProviderType {
    @SerializedName("datatrans")
    DATATRANS,
    UNKNOWN
}
