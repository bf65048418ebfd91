package app.analytics3;

import di.Pair;
import ei.MapsKt;
import java.util.Map;

public interface ScreenEvent extends AnalyticsEvent {
    ScreenName getScreenName();

    abstract class DefaultImpls {
        /**
         * Always a single-entry map: SOURCE paired with the screen's value.
         */
        public static Map<String, String> buildParameters(ScreenEvent this_$this) {
            return MapsKt.mapOf(Pair.to(EventParameter.SOURCE.getValue(), this_$this.getScreenName().getValue()));
        }
    }
}
