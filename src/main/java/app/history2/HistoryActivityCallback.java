/*
 * Single-method interface for code that is handed a HistoryActivity.
 */
package app.history2;

import com.zalririx.androidkit.history.HistoryActivity;

public interface HistoryActivityCallback {

    void onHistoryActivity(HistoryActivity activity);
}
