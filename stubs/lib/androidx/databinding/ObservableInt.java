// Stands in for the unserved androidx.databinding runtime (library AAR).
package androidx.databinding;

import java.io.Serializable;

/** An observable int value; set notifies only when the value changes. */
public class ObservableInt extends BaseObservableField implements Serializable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
        mValue = 0;
    }

    public ObservableInt(Observable... dependencies) {
        super(dependencies);
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
