/*
 * Builds journey steps from a millisecond timestamp: each call returns a new check-in step, or a
 * check-out step that also records whether it was forced.
 */
package app.journey3;

import com.zalririx.androidkit.journey.details.domain.model.JourneyStep;

public final class JourneyStepFactory {

    public final JourneyStep.CheckIn checkIn (long timeMillis) {
        return new JourneyStep.CheckIn(timeMillis);
    }

    public final JourneyStep.CheckOut checkOut (long timeMillis, boolean isForcedCheckOut) {
        return new JourneyStep.CheckOut(timeMillis, isForcedCheckOut);
    }
}
