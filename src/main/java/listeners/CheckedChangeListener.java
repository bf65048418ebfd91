package listeners;

import android.widget.RadioGroup;

/**
 * Data binding's check-change callback of a RadioGroup: hands the source id, the group and the
 * checked id to its listener (the pass form's option group).
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public CheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mListener.onCheckedChanged(mSourceId, group, checkedId);
    }

    public interface Listener {
        void onCheckedChanged(int sourceId, RadioGroup group, int checkedId);
    }
}
