/*
 * View binding for the companions list layout, which has a ConstraintLayout root. inflate inflates
 * the layout unattached, adds it to the parent only when asked, and then calls bind. bind finds
 * the empty-list text, list, footer and progress bar in that order. It stops at the first miss
 * with a NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.common.ui.Text;
import com.zalririx.companions.R;

public final class FragmentCompanionsListBinding implements ViewBinding {
    public final TextView emptyListText;
    public final RecyclerView companionsList;
    public final Text listFooter;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;

    private FragmentCompanionsListBinding(ConstraintLayout rootView, TextView emptyListText, RecyclerView companionsList, Text listFooter, ProgressBar progressBar) {
        this.rootView = rootView;
        this.emptyListText = emptyListText;
        this.companionsList = companionsList;
        this.listFooter = listFooter;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload with no parent, so the view is never attached.
     */
    public static FragmentCompanionsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCompanionsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_companions_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCompanionsListBinding bind(View rootView) {
        View view = rootView;
        // The lookups are nested, so a later view is searched only after every earlier one was
        // found. id is updated before each search, so the error reports the one that failed.
        int id = R.id.companionsEmptyList;
        TextView emptyListText = (TextView) ViewBindings.findChildViewById(view, id);
        if (emptyListText != null) {
            id = R.id.companionsList;
            RecyclerView companionsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (companionsList != null) {
                id = R.id.companionsListFooter;
                Text listFooter = (Text) ViewBindings.findChildViewById(view, id);
                if (listFooter != null) {
                    id = R.id.companionsProgressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        // Throws ClassCastException when the root is not a ConstraintLayout.
                        return new FragmentCompanionsListBinding((ConstraintLayout) rootView, emptyListText, companionsList, listFooter, progressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
