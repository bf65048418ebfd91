/*
 * View binding for one companion selection row. inflate inflates the row without attaching it,
 * adds it to the parent on request, and bind resolves the action button, name text and passes text
 * in sequence. A missing view stops the lookup and raises a NullPointerException with that view's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.companions.R;

public final class ItemCompanionSelectionBinding implements ViewBinding {
    public final ImageView actionButton;
    public final TextView nameText;
    public final TextView passesText;
    private final ConstraintLayout rootView;

    private ItemCompanionSelectionBinding(ConstraintLayout rootView, ImageView actionButton, TextView nameText, TextView passesText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.passesText = passesText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCompanionSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView on it throws.
        View root = inflater.inflate(R.layout.item_companion_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCompanionSelectionBinding bind(View rootView) {
        View view = rootView;
        // The resource name in the error comes from id as last set. If nameText is absent, for
        // instance, id is textview_companion_selection_item_name when the throw runs.
        int id = R.id.imageview_companion_selection_item_action_button;
        ImageView actionButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.textview_companion_selection_item_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = R.id.textview_companion_selection_item_passes;
                TextView passesText = (TextView) ViewBindings.findChildViewById(view, id);
                if (passesText != null) {
                    // The root must be a ConstraintLayout or this cast fails.
                    return new ItemCompanionSelectionBinding((ConstraintLayout) rootView, actionButton, nameText, passesText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
