/*
 * View binding for a layout whose root is a Toolbar containing an extra title TextView; bind looks
 * the child up by id and returns a holder in which root and toolbar are the same object.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalririx.common.R;

public final class ToolbarWithTitleBinding implements ViewBinding {
    public final TextView extraTitle;
    private final Toolbar root;
    public final Toolbar toolbar;

    private ToolbarWithTitleBinding(Toolbar root, TextView extraTitle, Toolbar toolbar) {
        this.root = root;
        this.extraTitle = extraTitle;
        this.toolbar = toolbar;
    }

    public static ToolbarWithTitleBinding bind(View view) {
        int i = R.id.text_view_toolbar_extra_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The view passed to bind must itself be a Toolbar; any other type fails this cast.
            Toolbar toolbar = (Toolbar) view;
            return new ToolbarWithTitleBinding(toolbar, textView, toolbar);
        }
        // Reached only when the child id is absent; the message names it by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public Toolbar getRoot() {
        return this.root;
    }
}
