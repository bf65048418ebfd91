/*
 * View binding for the companion selection helper row, which has a LinearLayout root. inflate
 * inflates it unattached, adds it to the parent if requested, and passes the root to bind. bind
 * resolves the divider, helper text and section header in order. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.common.ui.Text;
import com.zalririx.companions.R;

public final class ItemCompanionSelectionHelperBinding implements ViewBinding {
    public final View divider;
    public final Text helperText;
    public final Text sectionHeader;
    private final LinearLayout rootView;

    private ItemCompanionSelectionHelperBinding(LinearLayout rootView, View divider, Text helperText, Text sectionHeader) {
        this.rootView = rootView;
        this.divider = divider;
        this.helperText = helperText;
        this.sectionHeader = sectionHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCompanionSelectionHelperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.item_companion_selection_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCompanionSelectionHelperBinding bind(View rootView) {
        View view = rootView;
        int id = R.id.divider;
        // divider is kept as a plain View with no cast, so any view type carrying that id is
        // accepted.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = R.id.helper_text;
            Text helperText = (Text) ViewBindings.findChildViewById(view, id);
            if (helperText != null) {
                id = R.id.saved_companions_section_header;
                Text sectionHeader = (Text) ViewBindings.findChildViewById(view, id);
                if (sectionHeader != null) {
                    // The root must be a LinearLayout; otherwise the cast throws
                    // ClassCastException.
                    return new ItemCompanionSelectionHelperBinding((LinearLayout) rootView, divider, helperText, sectionHeader);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
