/*
 * Checks the arguments that ZalririxAuthConfig and ZalririxAuthMetadata refuse at construction: an
 * API or STS base URL without a trailing slash, a blank app name and a blank metadata field each
 * throw IllegalArgumentException.
 */
package com.zalririx.sdk.api

import com.zalririx.sdk.api.oidc.ClientId
import java.net.URL
import org.junit.Assert.assertThrows
import org.junit.Test

class ZalririxAuthConfigTest {
    private val metadata = ZalririxAuthMetadata("sdk", "1.0", "1")

    @Test
    fun baseUrlsMustEndWithASlash() {
        // The same arguments with the trailing slash are accepted, so each failure below comes
        // from the missing slash alone.
        ZalririxAuthConfig("domain", "app", ClientId("client"), metadata, apiBaseUrl = URL("http://127.0.0.1:8080/api/"))
        assertThrows(IllegalArgumentException::class.java) {
            ZalririxAuthConfig("domain", "app", ClientId("client"), metadata, apiBaseUrl = URL("http://127.0.0.1:8080/api"))
        }
        assertThrows(IllegalArgumentException::class.java) {
            ZalririxAuthConfig("domain", "app", ClientId("client"), metadata, stsUrl = URL("http://127.0.0.1:8080/sts"))
        }
    }

    @Test
    fun blankAppNameOrMetadataIsRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            ZalririxAuthConfig("domain", " ", ClientId("client"), metadata)
        }
        // An empty version string is enough for the metadata to be refused.
        assertThrows(IllegalArgumentException::class.java) { ZalririxAuthMetadata("sdk", "", "1") }
    }
}
