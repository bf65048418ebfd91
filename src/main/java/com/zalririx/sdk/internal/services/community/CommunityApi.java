package com.zalririx.sdk.internal.services.community;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Both calls are Kotlin suspend functions; saveCommunity completes with Unit, not a value.
 */
public interface CommunityApi {

    Object loadCommunity(CommunityId communityId, Continuation<? super String> continuation);

    Object saveCommunity(CommunityId communityId, Continuation<? super Unit> continuation);
}
