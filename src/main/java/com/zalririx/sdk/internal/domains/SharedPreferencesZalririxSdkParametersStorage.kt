/*
 * Stores SDK parameters in SharedPreferences, one fixed string key per field. load reads every key
 * with a fallback, decoding custom headers and authorization style from JSON. If any read or
 * decode fails, load clears the whole preferences instance and rethrows. save writes all fields
 * through one editor and applies it. Both call prepare first.
 */
package com.zalririx.sdk.internal.domains

import android.content.SharedPreferences
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.utils.AuthorizationStyleSerializer
import com.zalririx.sdk.internal.utils.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class SharedPreferencesZalririxSdkParametersStorage(private val sharedPreferences: SharedPreferences) :
    ZalririxSdkParametersStorage {

    internal companion object {

        const val ZALRIRIX_APP_NAME = "ZALRIRIX_SDK_APP_NAME"
        const val ZALRIRIX_APP_DOMAIN = "ZALRIRIX_SDK_APP_DOMAIN"
        const val ZALRIRIX_SDK_API_URL = "ZALRIRIX_SDK_API_URL"
        const val ZALRIRIX_SDK_CUSTOM_HEADERS = "ZALRIRIX_SDK_CUSTOM_HEADERS"
        const val ZALRIRIX_SDK_AUTHENTICATION_STYLE = "ZALRIRIX_SDK_AUTHENTICATION_STYLE"
        const val ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP = "ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP"
    }

    // Called before every load and save; currently does nothing.
    private fun prepare() {
    }

    /**
     * Used only when no URL has been saved, so a stored empty string is returned unchanged.
     */
    private val apiUrl: String
        get() = sharedPreferences.getString(ZALRIRIX_SDK_API_URL, null) ?: "https://api.transit-sdk.example/"

    override fun load(): com.zalririx.sdk.internal.domains.ZalririxSdkParameters {
        try {
            prepare()
            // A missing app domain or name reaches AppDomain.of and AppName.of as an empty string,
            // and quick-start station lookup defaults to true.
            return com.zalririx.sdk.internal.domains.ZalririxSdkParameters(
                zalririxServerUrl = apiUrl,
                appDomain = AppDomain.of(sharedPreferences.getString(ZALRIRIX_APP_DOMAIN, "") ?: ""),
                appName = AppName.of(sharedPreferences.getString(ZALRIRIX_APP_NAME, "") ?: ""),
                customHeaders = (sharedPreferences.getString(ZALRIRIX_SDK_CUSTOM_HEADERS, null)
                    ?.let {
                        // A stored JSON null decodes to null and falls back to an empty
                        // CustomHeaders, the same as a missing key.
                        JsonConfig.prettyJson.decodeFromString<CustomHeaders?>(it)
                    } ?: CustomHeaders()).customHeaders,
                authorizationStyle = (sharedPreferences.getString(
                    ZALRIRIX_SDK_AUTHENTICATION_STYLE,
                    null
                )?.let {
                    // A missing style becomes PlainAuthorizationStyle, while malformed JSON throws
                    // into the catch below.
                    JsonConfig.prettyJson.decodeFromString(AuthorizationStyleSerializer, it)
                } ?: PlainAuthorizationStyle()
                        ),
                quickStartStationLookup = sharedPreferences.getBoolean(
                    ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP,
                    true
                )
            )
        } catch (ex: Exception) {
            // Stored values that cannot be read are discarded
            sharedPreferences.edit().clear().commit()
            // Rethrown after clearing, so the caller still sees the failure and the next load
            // reads empty preferences.
            throw ex
        }
    }

    override fun save(parameters: com.zalririx.sdk.internal.domains.ZalririxSdkParameters) {
        prepare()
        val edit = sharedPreferences.edit()
        edit.putString(ZALRIRIX_APP_NAME, parameters.appName.value)
        edit.putString(ZALRIRIX_APP_DOMAIN, parameters.appDomain.value)
        edit.putString(ZALRIRIX_SDK_API_URL, parameters.zalririxServerUrl)

        edit.putString(ZALRIRIX_SDK_CUSTOM_HEADERS, JsonConfig.prettyJson.encodeToString(
            com.zalririx.sdk.internal.domains.CustomHeaders(
                customHeaders = parameters.authorizationStyle.let { style ->
                    when (style) {

                        is RotatingAuthorizationStyle -> {
                            // For a rotating style, the initial token's headers replace
                            // parameters.customHeaders, so a later load returns those headers.
                            style.initialTokenAndHeaders.headers
                        }

                        else -> parameters.customHeaders

                    }
                }
            )
        ))
        // Encoded with the same serializer that load decodes with.
        edit.putString(ZALRIRIX_SDK_AUTHENTICATION_STYLE, JsonConfig.prettyJson.encodeToString(AuthorizationStyleSerializer, parameters.authorizationStyle))
        edit.putBoolean(
            ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP,
            parameters.quickStartStationLookup
        )
        // apply writes to disk in the background, but a load right after save already sees the new
        // values.
        edit.apply()
    }
}
