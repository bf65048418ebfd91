// Stands in for the unserved androidx.databinding runtime (adapters AAR).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The View adapters that the generated bindings call. */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
