package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.Session

/**
 * A session whose tokens come from the OpenID Connect token service.
 */
interface OpenIdConnectSession : Session
