package app.listeners;

import p1.e_2;

/**
 * Forwards every text change with the captured index; start, before and count pass through
 * unchanged.
 */
public final class TextChangeListener implements e_2.d_2 {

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
