package com.zalririx.sdk.internal.services.motionData;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * All three are Kotlin suspend functions delivering results through the continuation.
 */
public interface MotionDataApi {
    Object loadSamples(Continuation<? super List<TrackerData>> continuation);

    Object uploadSamples(Continuation<? super Long> continuation);

    Object deleteSamples(Continuation<? super Long> continuation);
}
