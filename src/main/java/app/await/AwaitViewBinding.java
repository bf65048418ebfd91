/*
 * Holds the await layout's logo image and two text views for direct access. bind looks up each
 * required child by id, one after another. It throws a NullPointerException naming the first id it
 * could not find. inflate adds the layout to a required parent and then binds against that parent,
 * so the parent becomes the root.
 */
package app.await;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.await.R;

public final class AwaitViewBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView logoImage;
    public final TextView openAppText;
    private final View rootView;
    public final TextView waitingConfirmationText;

    private AwaitViewBinding(View view, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = view;
        this.logoImage = imageView;
        this.openAppText = textView;
        this.waitingConfirmationText = textView2;
    }

    public static AwaitViewBinding bind(View view) {
        // i always holds the id of the lookup in progress, so the exception at the end names the
        // first id that came back null.
        int i = R.id.imageView_logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.textView_open_app;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.textView_waiting_confirmation;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new AwaitViewBinding(view, imageView, textView, textView2);
                }
            }
        }
        // Reached only when a lookup returns null. The ids are checked in order, so a missing logo
        // is reported even if the text views are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static AwaitViewBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // inflate with a non-null root attaches the layout to it, so the children are found under
        // parent and parent is used as the root view.
        layoutInflater.inflate(R.layout.await_view, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
