/*
 * Wraps a backend URL; ZalririxSdkBuilder.build() uses a default when none is set.
 */
package com.zalririx.sdk.api

import java.net.URL

public class ApiBaseUrl(public val url: URL) : ZalririxSdkBuilderParameter() {

}
