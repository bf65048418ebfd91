package ch.sbb.spc

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.closeQuietly
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ru.gildor.coroutines.okhttp.await
import java.util.Calendar
import java.util.Date

class DiscoveryRepository(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val store: TokenStore,
) {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(DiscoveryRepository::class.java)
    }

    private var discoveryData: DiscoveryDataPersistence? = null

    /**
     * Issues a GET and parses the JSON body with Gson; any exception, including the one thrown for
     * a non-success status, leaves this method as a DiscoveryFetchException with the generic
     * message and the original exception as cause.
     */
    private suspend fun fetchDiscovery(url: String): DiscoveryData {
        val call = client.newCall(
            Request.Builder()
                .url(url)
                .get()
                .build()
        )
        try {
            val response = call.await()
            if (!response.isSuccessful) {
                response.close()
                throw DiscoveryFetchException(code = response.code, message = response.message)
            }
            val reader = response.body!!.charStream()
            val data = gson.fromJson(reader, DiscoveryData::class.java)
            reader.closeQuietly()
            // Gson returns null for an empty body, and this assertion then throws into the catch
            // below, so callers never receive null.
            return data!!
        } catch (e: Exception) {
            LOGGER.error("failed to get discovery", e)
            throw DiscoveryFetchException(message = "fetching discovery data failed", cause = e)
        }
    }

    /**
     * Returns validated discovery data, refetching when forced or when the cached copy is stale,
     * and falling back to memory or stored data when fetching fails.
     */
    suspend fun getOrFetchDiscovery(
        settings: Settings,
        forceDiscoveryRefresh: Boolean
    ): DiscoveryData {
        // Memory counts as valid only while its expiry lies in the future; on a fresh instance it
        // is null, so the first call always fetches.
        val memoryValid =
            discoveryData != null && discoveryData!!.validUntil.after(Calendar.getInstance().time)
        // Loaded before any fetch, so the fallback below uses this earlier snapshot, not the copy
        // written by a fetch in this call.
        val storeDiscovery = store.loadDiscovery()
        val storeValidUntil = storeDiscovery?.validUntil
        // a fresh fetch is needed when the cached data expired or the stored copy is out of date
        val storeValid =
            memoryValid && (storeValidUntil == null || !storeValidUntil.before(Calendar.getInstance().time))
        LOGGER.debug("discovering OIDC...")
        // A failed fetch is only logged; the method then continues with whatever memory holds,
        // which may be expired data from an earlier call.
        if (forceDiscoveryRefresh || !storeValid) {
            try {
                LOGGER.info("Fetching new discovery data...")
                val fetchedDiscovery = fetchDiscovery(settings.discoveryUrl)
                // Expiry is stamped seven days after the fetch time, so a fetch at noon on one day
                // stays valid until noon seven days later.
                val discovery = DiscoveryDataPersistence(
                    fetchedDiscovery,
                    Calendar.getInstance().apply {
                        add(Calendar.DATE, 7)
                    }.time
                )
                // Memory is updated first, then the same copy is written through to the store,
                // from which later loads read it.
                discoveryData = discovery
                store.storeDiscovery(discovery)
            } catch (e: DiscoveryFetchException) {
                LOGGER.error("discovering OIDC failed, falling back to stored", e)
            }
        }
        // Memory is still null here only when neither a fetch nor an earlier store fallback has
        // filled it on this instance.
        if (discoveryData == null) {
            try {
                // A missing stored copy makes the assertion throw, which is wrapped as
                // DiscoveryLoadException; the stored copy is used regardless of its expiry date.
                discoveryData = storeDiscovery!!
            } catch (e: Exception) {
                throw DiscoveryLoadException(e)
            }
        }
        // Validation runs on every return, including cached data, so a mismatched hostLogin throws
        // InvalidDiscoveryDataException even when nothing was fetched.
        discoveryData!!.data.validate(settings.hostLogin)
        return discoveryData!!.data
    }

    class DiscoveryLoadException(cause: Throwable) :
        Exception("cannot load discovery data from token store", cause)

    /**
     * The code is filled only where a non-success HTTP status is raised; it stays null for
     * transport or parse failures.
     */
    class DiscoveryFetchException(val code: Int? = null, message: String? = null, cause: Throwable? = null) :
        Exception(message, cause)

    class InvalidDiscoveryDataException : Exception("loaded discovery data is not valid")

    /**
     * Each field maps to a snake_case key of an OIDC discovery document; Gson bypasses Kotlin null
     * checks, so a missing key leaves null even in a non-null field.
     */
    data class DiscoveryData (
        @SerializedName("authorization_endpoint")
        val authorizationEndpoint: String,
        @SerializedName("token_endpoint")
        val tokenEndpoint: String,
        @SerializedName("userinfo_endpoint")
        val userinfoEndpoint: String,
        @SerializedName("introspection_endpoint")
        val introspectionEndpoint: String?,
        @SerializedName("revocation_endpoint")
        val revocationEndpoint: String,
        @SerializedName("issuer")
        val issuer: String,
        @SerializedName("jwks_uri")
        val jwksUri: String,
        @SerializedName("scopes_supported")
        val scopesSupported: List<String>,
        @SerializedName("response_types_supported")
        val responseTypesSupported: List<String>,
        @SerializedName("response_modes_supported")
        val responseModesSupported: List<String>?,
        @SerializedName("grant_types_supported")
        val grantTypesSupported: List<String>,
        @SerializedName("code_challenge_methods_supported")
        val codeChallengeMethodsSupported: List<String>,
        @SerializedName("token_endpoint_auth_methods_supported")
        val tokenEndpointAuthMethodsSupported: List<String>,
        @SerializedName("introspection_endpoint_auth_methods_supported")
        val introspectionEndpointAuthMethodsSupported: List<String>?,
        @SerializedName("ui_locales_supported")
        val uiLocalesSupported: List<String>?,
        @SerializedName("subject_types_supported")
        val subjectTypesSupported: List<String>,
        @SerializedName("id_token_signing_alg_values_supported")
        val idTokenSigningAlgValuesSupported: List<String>,
        @SerializedName("claim_types_supported")
        val claimTypesSupported: List<String>?,
        @SerializedName("claims_supported")
        val claimsSupported: List<String>?,
        @SerializedName("request_uri_parameter_supported")
        val requestUriParameterSupported: Boolean?
    ) {
        // Uses plain substring checks, so the host matches anywhere in each URL or issuer string.
        // It requires the authorization-code flow with S256 PKCE and the "none" token endpoint
        // auth method. Optional fields such as introspection and response modes are not checked.
        internal fun validate(host: String) {
            if (!issuer.contains(host) ||
                !authorizationEndpoint.contains(host) ||
                !tokenEndpoint.contains(host) ||
                !userinfoEndpoint.contains(host) ||
                !revocationEndpoint.contains(host) ||
                !scopesSupported.contains("openid") ||
                !responseTypesSupported.contains("code") ||
                !grantTypesSupported.contains("authorization_code") ||
                !codeChallengeMethodsSupported.contains("S256") ||
                !tokenEndpointAuthMethodsSupported.contains("none")
            ) {
                throw InvalidDiscoveryDataException()
            }
        }


    }
    /**
     * Pairs parsed discovery data with the expiry date that both the memory and store freshness
     * checks compare against the current time.
     */
    data class DiscoveryDataPersistence(val data: DiscoveryData, val validUntil: Date)
}
