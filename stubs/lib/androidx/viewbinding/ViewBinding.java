// Stand-in for androidx.databinding:viewbinding (not served on Maven Central here).
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; getRoot is the layout's outermost view. */
public interface ViewBinding {
    View getRoot();
}
