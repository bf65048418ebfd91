/*
 * Binds a static ticket layout that has no variables and no observed fields. It maps a root
 * constraint layout, an image and a text view, and its binding pass only clears the dirty flag.
 * setVariable accepts any id without storing anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;

public class TicketFakeBinding extends TicketFakeLayoutBinding  {

    private long dirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    public TicketFakeBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, and 1 and 2 come from the id table in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TicketFakeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] binding) {
        // With a local field count of 0 nothing is registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0, (ImageView) binding[1], (ConstraintLayout) binding[0], (TextView) binding[2]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // Returns true for every id even though nothing is stored, so callers see each variable as
        // accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so clearing the flag is the whole pass; afterwards
            // hasPendingBindings returns false.
            this.dirtyFlags = 0x0L;
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image_ticket_fake_qr_code, 1);
        viewsWithIds.put(R.id.textview_ticket_fake_validity_details, 2);
    }
}
