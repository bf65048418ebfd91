/*
 * Declares token access: a suspend refresh that completes with an OpenIdConnectAccessToken, plus
 * clearing and reading the current token.
 */
package com.zalririx.sdk.internal.oidc;

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;
import kotlin.coroutines.Continuation;

public interface AccessTokenProvider {

    Object refreshToken(Continuation<? super OpenIdConnectAccessToken> continuation);

    void clearToken();

    OpenIdConnectAccessToken getAccessToken();
}
