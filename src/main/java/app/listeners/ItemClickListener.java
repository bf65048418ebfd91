/*
 * Turns a view click into a callback call that also carries the index fixed at construction, so
 * one callback can serve many items and tell them apart.
 */
package app.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    final ItemClickCallback callback;
    final int position;

    public ItemClickListener(final ItemClickCallback vm, final int index) {
        callback = vm;
        position = index;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {

        public void onItemClick(int position, View v);

    }

}
