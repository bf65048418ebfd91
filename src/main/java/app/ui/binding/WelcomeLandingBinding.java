/*
 * Binds the welcome landing layout to a WelcomeViewModel held as the presenter. dirtyFlags uses
 * three bits: 1 for a change in the included where-it-works binding, 2 for setPresenter and 4 for
 * a full invalidation. A pass re-reads the presenter's visibility and how-it-works models when bit
 * 2 or 4 is set, and it attaches the three button click listeners only on bit 4. Each listener is
 * an ItemClickListener carrying a source id that comes back through onItemClick, which picks the
 * presenter method to call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.howitworks.databinding.WhereItWorksFragmentBinding;
import app.listeners.ItemClickListener;
import app.ui.binding2.BindingAdapters;
import app.welcome.WelcomeViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.signup.welcome.FullScreenView;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.model.Visibility;

import java.util.List;

public class WelcomeLandingBinding extends WelcomeFragmentBinding implements ItemClickListener.ItemClickCallback  {

    /**
     * Carries source id 1; the other two listeners carry 2 and 3, and onItemClick maps each id to
     * a presenter method.
     */
    @Nullable
    private final View.OnClickListener primaryClickListener;

    @Nullable
    private final View.OnClickListener secondaryClickListener;

    @Nullable
    private final View.OnClickListener tertiaryClickListener;

    private long dirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    public WelcomeLandingBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 the scroll view, 1 the root layout, 2 to 4 the three buttons, 5 the
        // included binding, and 6 to 8 the views in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private WelcomeLandingBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 matches the single observed field, the included binding at id
        // 0.
        super(bindingComponent, root, 1, (ImageView) bindings[8], (ButtonRounded) bindings[2], (View) bindings[7], (WhereItWorksFragmentBinding) bindings[5], (ButtonRounded) bindings[3], (ScrollView) bindings[0], (ButtonRounded) bindings[4], (FullScreenView) bindings[6], (LinearLayout) bindings[1]);
        this.primaryButton.setTag(null);
        this.setContainedBinding(this.whereItWorksLayout);
        this.secondaryButton.setTag(null);
        this.scrollView.setTag(null);
        this.tertiaryButton.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // The listeners are assigned before invalidateAll, so they exist when the first pass
        // attaches them.
        this.secondaryClickListener = new ItemClickListener(this, 2);
        this.tertiaryClickListener = new ItemClickListener(this, 3);
        this.primaryClickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only an _all change sets bit 1. Neither mask in executeBindings contains that bit; the
     * child's own work runs in executeBindingsOn at the end of each pass.
     */
    private boolean onChangeWhereItWorksView(final WhereItWorksFragmentBinding whereItWorksFragmentBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |=1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.whereItWorksLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 4 alone; both masks tested in executeBindings (0x6 and
            // 0x4) contain it, so every block runs.
            dirtyFlags = 0x4L;
        }
        this.whereItWorksLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWhereItWorksView(((WhereItWorksFragmentBinding) object), fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable WelcomeViewModel welcomeViewModel) {
        this.presenter = welcomeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Notifies under the viewModel property id, the same id setVariable accepts for the
        // presenter.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object any) {
        boolean variableSet = true;
        // Only the viewModel id is handled; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setPresenter(((WelcomeViewModel) any));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WelcomeViewModel presenter = this.presenter;
        Visibility presenterVisibility = null;
        List presenterHowItWorksItems = null;
        // 0x6 = 2 | 4, so this runs for a new presenter or a full invalidation. With no presenter,
        // both values stay null and are still pushed to the views below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenter != null) {
                presenterVisibility = presenter.getVisibility();
                presenterHowItWorksItems = presenter.getHowItWorksModels();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners stay the same for the binding's whole life, so they are attached only
            // on a full invalidation. Each click reads the current presenter when it happens.
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.tertiaryButton.setOnClickListener(this.tertiaryClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.whereItWorksLayout.setModels(presenterHowItWorksItems);
            // One visibility value drives the included layout's root and the secondary and
            // tertiary buttons; the primary button is left alone.
            BindingAdapters.setVisibility((android.view.View) this.whereItWorksLayout.getRoot(), presenterVisibility);
            BindingAdapters.setVisibility((android.view.View) this.secondaryButton, presenterVisibility);
            BindingAdapters.setVisibility((android.view.View) this.tertiaryButton, presenterVisibility);
        }
        // The included binding's pass runs after setModels, so it uses the new list.
        ViewDataBinding.executeBindingsOn(this.whereItWorksLayout);
    }

    static {
        // Slot 1, the root layout, includes fragment_where_it_works at slot 5; the three ids below
        // fill slots 6 to 8.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1, new String[]{"fragment_where_it_works"}, new int[]{5}, new int[]{com.zalririx.howitworks.R.layout.fragment_where_it_works});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.welcomeLandingPage, 6);
        viewsWithIds.put(R.id.headerContainer, 7);
        viewsWithIds.put(R.id.contentImage, 8);
    }


    /**
     * Maps each source id to a presenter call: 1, the primary button, calls onContinueClicked; 2,
     * the secondary, calls onReadMoreClicked; 3, the tertiary, calls onSignUpClicked. Any other
     * id, or a missing presenter, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    WelcomeViewModel viewModel = this.presenter;
                    if (viewModel != null) {
                        viewModel.onSignUpClicked();
                    }
                }
                return;
            }
            WelcomeViewModel viewModel = this.presenter;
            if (viewModel != null) {
                viewModel.onReadMoreClicked();
            }
            return;
        }
        WelcomeViewModel viewModel = this.presenter;
        if (viewModel != null) {
            viewModel.onContinueClicked();
        }
    }

}
