package com.zalririx.sdk.internal.services.community;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import kotlin.coroutines.Continuation;

/**
 * Both calls are Kotlin suspend functions; saveCommunity completes with whether the community has an
 * extent.
 */
public interface CommunityApi {

    Object loadCommunity(CommunityId communityId, Continuation<? super String> continuation);

    Object saveCommunity(CommunityId communityId, Continuation<? super Boolean> continuation);
}
