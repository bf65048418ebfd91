/*
 * View binding for one row of the companions list, rooted in a ConstraintLayout. inflate inflates
 * the row unattached, optionally adds it to the parent, and delegates to bind. bind resolves the
 * avatar, chevron, name text and passes text in that order. It returns only when all four exist,
 * and otherwise throws naming the first one missing.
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

public final class ItemCompanionsListBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ImageView chevronImage;
    public final TextView nameText;
    public final TextView passesText;
    private final ConstraintLayout rootView;

    private ItemCompanionsListBinding(ConstraintLayout rootView, ImageView avatarImage, ImageView chevronImage, TextView nameText, TextView passesText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.chevronImage = chevronImage;
        this.nameText = nameText;
        this.passesText = passesText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCompanionsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_companions_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCompanionsListBinding bind(View rootView) {
        View view = rootView;
        // id tracks the lookup in progress. If the avatar and chevron are found but the name text
        // is not, the exception names text_companions_list_name.
        int id = R.id.image_companions_list_avatar;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = R.id.image_companions_list_chevron;
            ImageView chevronImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (chevronImage != null) {
                id = R.id.text_companions_list_name;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = R.id.text_companions_list_passes;
                    TextView passesText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (passesText != null) {
                        // A root that is not a ConstraintLayout fails this cast.
                        return new ItemCompanionsListBinding((ConstraintLayout) rootView, avatarImage, chevronImage, nameText, passesText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
