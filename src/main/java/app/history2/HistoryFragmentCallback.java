/*
 * Single-method interface for code that is handed a HistoryFragment.
 */
package app.history2;

import com.zalririx.androidkit.history.HistoryFragment;

public interface HistoryFragmentCallback {

    void onHistoryFragment(HistoryFragment fragment);
}
