/*
 * Abstract ConstraintLayout base implementing G_2 that hands context and attributes to the
 * superclass.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.G_2;

public abstract class BaseConstraintView extends ConstraintLayout implements G_2 {

    /**
     * Static, so all instances share one value.
     */
    public static boolean enabled = false;

    protected BaseConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
