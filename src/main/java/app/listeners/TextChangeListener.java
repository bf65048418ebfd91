/*
 * Forwards data-binding text-change events to a callback, prepending the index fixed at
 * construction so one callback can serve several fields; start, before and count pass through
 * unchanged.
 */
package app.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {

    final TextChangeCallback owner;
    final int position;

    public TextChangeListener(final TextChangeCallback vm, final int index) {
        owner = vm;
        position = index;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.onTextChanged(position, s, start, before, count);
    }


    public interface TextChangeCallback {

        public void onTextChanged(int position, CharSequence s, int start, int before, int count);

    }

}
