/*
 * Forwards text-change events from a data-binding adapter to a listener, tagging each with the
 * fixed source id given at construction so one listener can tell which bound view fired.
 */
package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Data-binding text-change callback: hands each change to its binding with the id of its source. */
public final class TextChangeHandler implements TextViewBindingAdapter.OnTextChanged {
    final TextChangeListener mListener;
    final int mSourceId;

    public TextChangeHandler(TextChangeListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // The text and its three int arguments pass through unchanged and in the same order, after
        // the source id.
        mListener._internalCallbackOnTextChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }

    public interface TextChangeListener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
