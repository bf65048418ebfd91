/*
 * Binds the menu layout, whose root is a LinearLayout and whose children are not referenced, so
 * the binding holds only the root. inflate loads the layout unattached, adds it to parent when
 * asked, then goes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zalririx.common.ui.R;

/**
 * View binding for menu: the row that holds the toolbar menu's action views.
 */
public final class MenuBinding implements ViewBinding {
    private final LinearLayout rootView;

    private MenuBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MenuBinding bind(View rootView) {
        // Only null is checked here; a root of another view type fails at the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MenuBinding((LinearLayout) rootView);
    }
}
