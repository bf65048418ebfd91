// Stands in for the unserved androidx.databinding runtime (library AAR).
package androidx.databinding;

import java.io.Serializable;

/** An observable long value; set notifies only when the value changes. */
public class ObservableLong extends BaseObservableField implements Serializable {
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
        mValue = 0L;
    }

    public ObservableLong(Observable... dependencies) {
        super(dependencies);
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
