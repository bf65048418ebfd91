/*
 * Bundles the name, domain and client id; as a data class, equality compares all three.
 */
package com.zalririx.common.domain.model.application

internal data class AppInfo(val appName: AppName, val appDomain: AppDomain, val clientId: ClientId)
