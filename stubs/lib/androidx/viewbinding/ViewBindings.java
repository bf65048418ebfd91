// Stand-in for androidx.databinding:viewbinding (not served on Maven Central here).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup of a bound view among the direct and nested children of a root. */
public final class ViewBindings {
    private ViewBindings() {}

    /** The first descendant of rootView (not rootView itself) with the given id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
