/*
 * View binding for the passes section layout: finds five child views by id under a root and holds
 * them as non-null fields. inflate attaches the layout to the given parent and binds that parent,
 * so the parent itself becomes the binding root. bind checks the ids in order and throws on the
 * first one it cannot find. The add-pass button is wrapped in its own AddingButtonItemBinding.
 */
package app.pass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AddingButtonItemBinding;

import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.pass.R;

public final class PassesSectionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AddingButtonItemBinding addPassButton;

    @NonNull
    public final Text passHint;

    @NonNull
    public final RecyclerView passesList;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final Label sectionHeader;

    private PassesSectionBinding(@NonNull View rootView, @NonNull AddingButtonItemBinding addPassButton,
            @NonNull Text passHint, @NonNull RecyclerView passesList, @NonNull ProgressBar progress,
            @NonNull Label sectionHeader) {
        this.rootView = rootView;
        this.addPassButton = addPassButton;
        this.passHint = passHint;
        this.passesList = passesList;
        this.progress = progress;
        this.sectionHeader = sectionHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PassesSectionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks the non-null contract at runtime, since the annotation alone does not stop a null
        // argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, so the section's views become
        // children of parent and are then searched from there.
        inflater.inflate(R.layout.component_passes_section, parent);
        return bind(parent);
    }

    @NonNull
    public static PassesSectionBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id currently being looked up, so the error after the block names the
        // missing view. Example: if passesList is absent, id is R.id.passesList when break runs.
        missingId: {
            id = R.id.addPassButton;
            View addPassButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // A missing addPassButton skips this branch and leaves the block with id still set to
            // R.id.addPassButton.
            if (addPassButton != null) {
                // The nested binding for the button's own children is built before the remaining
                // ids are checked.
                AddingButtonItemBinding binding_addPassButton = AddingButtonItemBinding.bind(addPassButton);
                id = R.id.passHint;
                Text passHint = (Text) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (passHint == null) {
                    break missingId;
                }

                id = R.id.passesList;
                RecyclerView passesList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (passesList == null) {
                    break missingId;
                }

                id = R.id.progress;
                ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (progress == null) {
                    break missingId;
                }

                id = R.id.sectionHeader;
                Label sectionHeader = (Label) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (sectionHeader == null) {
                    break missingId;
                }

                return new PassesSectionBinding(rootView, binding_addPassButton, passHint,
                        passesList, progress, sectionHeader);
            }
        }
        // Reached only when a required view is missing; the message carries that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
