package com.zalririx.sdk.internal.services.motionData;

import Rj.g_2;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

/**
 * process maps one TrackerData to a g_2, and reset takes no input.
 */
public interface MotionDataProcessor2 {

    g_2 process(TrackerData data);

    void reset();
}
