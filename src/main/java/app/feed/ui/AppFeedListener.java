package app.feed.ui;

import com.zalririx.appfeed.ui.AppFeedActivity;

/**
 * App Feed Listener
 */
public interface AppFeedListener {

    /**
     * Dispatch App Feed Activity
     */
    void onFeedActivity( AppFeedActivity activity );

}
