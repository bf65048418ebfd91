/*
 * View binding for the companion selection layout, whose root is a NestedScrollView. inflate
 * inflates the layout without attaching it, adds it to the parent only on request, and hands the
 * root to bind. bind looks up the container, travellers list, empty-state text and toolbar in
 * turn. It returns a binding only when all four are found, and otherwise throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.companions.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentCompanionSelectionBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView emptyDescription;
    public final RecyclerView selectedTravellersList;
    public final MaterialToolbar toolbar;
    private final NestedScrollView rootView;

    private FragmentCompanionSelectionBinding(NestedScrollView rootView, LinearLayout container, RecyclerView selectedTravellersList, TextView emptyDescription, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.selectedTravellersList = selectedTravellersList;
        this.emptyDescription = emptyDescription;
        this.toolbar = toolbar;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentCompanionSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCompanionSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation passes false and attaching is done by addView. With attachToParent true the
        // parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_companions_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCompanionSelectionBinding bind(View rootView) {
        View view = rootView;
        // id always holds the id of the latest lookup, which is how the exception names the first
        // view not found. For example, a missing toolbar leaves id at toolbar_companion_selection
        // when the throw runs.
        int id = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.selected_travellers;
            RecyclerView selectedTravellersList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (selectedTravellersList != null) {
                id = R.id.textview_companion_selection_empty_description;
                TextView emptyDescription = (TextView) ViewBindings.findChildViewById(view, id);
                if (emptyDescription != null) {
                    id = R.id.toolbar_companion_selection;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // NestedScrollView.
                        return new FragmentCompanionSelectionBinding((NestedScrollView) rootView, container, selectedTravellersList, emptyDescription, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
