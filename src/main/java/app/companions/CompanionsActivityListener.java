package app.companions;

import com.zalririx.companions.ui.CompanionsActivity;

/**
 * Holds the activity passed at construction in a final field.
 */
public final class CompanionsActivityListener implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    public final CompanionsActivity activity;

    public CompanionsActivityListener(CompanionsActivity activity) {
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
