package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.G_2;

/**
 * Abstract, so only subclasses are created; it is both a ConstraintLayout and a G_2.
 */
public abstract class BaseConstraintView extends ConstraintLayout implements G_2 {

    /**
     * One static flag shared by every subclass and instance; it starts false.
     */
    public static boolean enabled = false;

    protected BaseConstraintView() {
        super(null, null);
    }

}
