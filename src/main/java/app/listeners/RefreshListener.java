/*
 * Forwards a swipe-to-refresh gesture to a callback along with the index fixed at construction, so
 * one callback can tell several refresh layouts apart.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RefreshCallback owner;
    final int position;

    public RefreshListener(final RefreshCallback vm, final int index) {
        owner = vm;
        position = index;
    }

    @Override
    public void onRefresh() {
        owner.onRefresh(position);
    }


    public interface RefreshCallback {

        public void onRefresh(int position);

    }

}
