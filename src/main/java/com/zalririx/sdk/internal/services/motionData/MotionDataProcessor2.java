package com.zalririx.sdk.internal.services.motionData;

import kotlinx.coroutines.flow.Flow;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

/**
 * process maps one TrackerData to a Flow, and reset takes no input.
 */
public interface MotionDataProcessor2 {

    Flow process(TrackerData data);

    void reset();
}
