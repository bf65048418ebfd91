/*
 * Groups the app's name, domain and client id; only this module can construct it.
 */
package com.zalririx.common.sdk.domain.model.application

data class AppInfo internal constructor(val appName: AppName, val appDomain: AppDomain, val clientId: ClientId)
