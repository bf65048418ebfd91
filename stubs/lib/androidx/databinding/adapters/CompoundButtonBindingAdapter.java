// Stands in for the unserved androidx.databinding runtime (adapters AAR).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** The CompoundButton adapters that the generated bindings call. */
public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
