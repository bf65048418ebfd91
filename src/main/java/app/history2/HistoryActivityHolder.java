package app.history2;

import com.zalririx.androidkit.history.HistoryActivity;

/**
 * Holds one HistoryActivity in a final field that is set once in the constructor and never
 * reassigned.
 */
public final class HistoryActivityHolder implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {

    public final HistoryActivity activity;

    public HistoryActivityHolder(HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Up with nothing left to pop in the graph leaves the activity.
     */
    @Override
    public boolean onNavigateUp() {
        activity.finish();
        return true;
    }
}
