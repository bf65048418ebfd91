/*
 * Holds the current SDK parameters in a volatile field, so any thread calling current() sees the
 * latest value passed to update().
 */
package com.zalririx.sdk.internal.services.http

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

class SdkParametersProvider(
  initial: ZalririxSdkParameters,
) {
  @Volatile private var sdkParameters: ZalririxSdkParameters = initial

  fun current(): ZalririxSdkParameters = sdkParameters

  fun update(updated: ZalririxSdkParameters) {
    sdkParameters = updated
  }
}
