package app.clicks;

import android.view.View;

/**
 * Click listener that passes each click to a ClickCallback, together with the position fixed at
 * construction, so one callback can serve many views.
 */
public final class OnClickPositionListener implements android.view.View.OnClickListener {

    final ClickCallback callback;
    final int position;

    public OnClickPositionListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the value stored at construction, not one read from the clicked view.
        callback.onItemClick(position, v);
    }

    public interface ClickCallback {
        void onItemClick(int position, View v);
    }
}
