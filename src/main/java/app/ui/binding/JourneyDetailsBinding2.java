/*
 * Binds a journey-details screen, made of a scroll view, a content column and seven included
 * component layouts, to four view models. Each setter stores its model and sets that model's dirty
 * bit. LiveData taken from the models is registered in numbered local-field slots, and
 * onFieldChange turns a change in slot k into bit 1<<k. executeBindings takes a snapshot of those
 * bits, re-reads only the LiveData whose masks match, and pushes the values and models into the
 * included bindings. It then runs each child's pending bindings. Lifecycle owner, invalidation and
 * pending checks are forwarded to all seven children, so the screen and its parts rebind together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.BR;

import com.zalririx.androidkit.journey.details.model.JourneyDetailsPriceInfoUiModel;
import com.zalririx.androidkit.travel.checkin.model.JourneyFeedbackUiModel;
import com.zalririx.common.model.MessageCardUiModel;
import com.zalririx.common.ui.model.Visibility;

public class JourneyDetailsBinding2 extends JourneyDetailsBinding{

    /**
     * Slot layout for mapBindings: slot 1, the content column, hosts seven included layouts placed
     * in slots 3 to 9 in the listed order. So component_journey_stations lands in slot 3 and
     * component_journey_report_issue in slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds3;
    static {
        // 10 is the total slot count and matches the count passed to mapBindings in the public
        // constructor.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(
            1,
            new String[] {"component_journey_stations", "component_message_card", "component_summary_price", "component_ticket_settings", "component_free_rides", "component_journey_feedback", "component_journey_report_issue"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {com.zalririx.androidkit.R.layout.component_journey_stations, com.zalririx.androidkit.R.layout.component_message_card, com.zalririx.androidkit.R.layout.component_summary_price, com.zalririx.androidkit.R.layout.component_ticket_settings, com.zalririx.androidkit.R.layout.component_free_rides, com.zalririx.androidkit.R.layout.component_journey_feedback, com.zalririx.androidkit.R.layout.component_journey_report_issue});
        // Lists views that have an id but no binding expression; journeyTravellers is captured in
        // slot 2 so the constructor can wrap it with TravellersBinding.bind.
        viewsWithIds3 = new SparseIntArray();
        viewsWithIds3.put(com.zalririx.androidkit.R.id.journeyTravellers, 2);
    }
    
    /**
     * The slot 0 and slot 1 views from mapBindings; they are read only in the constructor, where
     * their binding tags are cleared.
     */
    private final NestedScrollView scrollView;
    private final LinearLayout contentLayout;

    /**
     * Walks the inflated root once with mapBindings to fill the ten slots, then hands the array to
     * the private constructor.
     */
    public JourneyDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds3));
    }
    private JourneyDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of local-field slots that onFieldChange handles (cases 0 to 13).
        // Included bindings come from slots 3 to 9 in the order the parent constructor expects.
        // Slot 2 is a plain view, so it is wrapped with TravellersBinding.bind, or passed as null
        // when the layout has no such view.
        super(bindingComponent, root, 14
            , (app.ui.binding.ItemModelBinding) bindings[7], (app.ui.binding.JourneyFeedbackBinding) bindings[8]
            , (app.ui.binding.RecyclerListBinding) bindings[3], bindings[2] != null ? app.ui.binding.TravellersBinding.bind((View) bindings[2]) : null
            , (app.ui.binding.ActionButtonBinding) bindings[9], (app.ui.binding.MessageCardBinding) bindings[4]
            , (app.ui.binding.JourneyPriceInfoBinding) bindings[5], (app.ui.binding.TwoTextBinding) bindings[6]
            );
        // Each included binding is attached as a child so it takes part in this binding's rebind
        // pass; all seven are registered, split around the tag clearing below.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setContainedBinding(this.body);
        this.scrollView = (NestedScrollView) bindings[0];
        // The tags were needed only by mapBindings to locate these views, so they are cleared once
        // the views are captured; setRootTag then ties the root view to this binding.
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.price);
        setContainedBinding(this.timeline);
        setContainedBinding(this.route);
        setContainedBinding(this.status);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-rebind bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40000L;
        }
        body.invalidateAll();
        timeline.invalidateAll();
        route.invalidateAll();
        status.invalidateAll();
        header.invalidateAll();
        footer.invalidateAll();
        price.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (body.hasPendingBindings()) {
            return true;
        }
        if (timeline.hasPendingBindings()) {
            return true;
        }
        if (route.hasPendingBindings()) {
            return true;
        }
        if (status.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (price.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.promoViewModel == variableId) {
                setBodyModel((app.flags.MgmPromoViewModel) variable);
            }
            else if (BR.mitaVioViewModel == variableId) {
                setHeaderModel((app.flags.MitaVioViewModel) variable);
            }
            else if (BR.feedbackViewModel == variableId) {
                setFooterModel((app.flags.JourneyFeedbackViewModel) variable);
            }
            else if (BR.communitiesViewModel == variableId) {
                setSummaryModel((app.flags.CommunitiesViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setHeaderModel(app.flags.MitaVioViewModel HeaderModel) {
        this.viewsWithIds = HeaderModel;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        this.notifyPropertyChanged(BR.mitaVioViewModel);
        super.requestRebind();
    }
    /**
     * Stores the model in viewsWithIds2 and sets bit 0x10000. That bit gates the
     * footer-visibility, journey-flag and feedback LiveData blocks and the footer and price
     * view-model calls.
     */
    @Override
    public void setFooterModel(app.flags.JourneyFeedbackViewModel FooterModel) {
        this.viewsWithIds2 = FooterModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        this.notifyPropertyChanged(BR.feedbackViewModel);
        super.requestRebind();
    }
    /**
     * Stores the model in tripDetailsViewModel and sets bit 0x4000, which gates the
     * promo-visibility block and header.setModel.
     */
    @Override
    public void setBodyModel(app.flags.MgmPromoViewModel BodyModel) {
        this.tripDetailsViewModel = BodyModel;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        this.notifyPropertyChanged(BR.promoViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 appears only in mask 0x60000 together with the full-rebind bit, so a new summary
     * model re-runs status.setViewModel and nothing else here.
     */
    @Override
    public void setSummaryModel(app.flags.CommunitiesViewModel SummaryModel) {
        this.communitiesViewModel = SummaryModel;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        this.notifyPropertyChanged(BR.communitiesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTripLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeMessageModel((app.ui.binding.MessageCardBinding) object, fieldId);
            case 2 :
                return onChangeFeedbackModel((app.ui.binding.JourneyFeedbackBinding) object, fieldId);
            case 3 :
                return onChangePriceLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeStationsModel((app.ui.binding.ItemModelBinding) object, fieldId);
            case 5 :
                return onChangeFeedbackLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeStationsLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeSelvaFenModel((app.ui.binding.ActionButtonBinding) object, fieldId);
            case 8 :
                return onChangeReportIssueModel((app.ui.binding.JourneyPriceInfoBinding) object, fieldId);
            case 9 :
                return onChangeSettingsLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeIssueLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeSummaryModel((app.ui.binding.RecyclerListBinding) object, fieldId);
            case 12 :
                return onChangeFreeRidesModel((app.ui.binding.TwoTextBinding) object, fieldId);
            case 13 :
                return onChangeFreeRidesLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it reacts only to BR._all, the id sent for a whole-object change
     * such as a LiveData update; any other field id returns false and schedules nothing.
     */
    private boolean onChangeTripLiveData(androidx.lifecycle.MutableLiveData TripLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageModel(app.ui.binding.MessageCardBinding MessageModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackModel(app.ui.binding.JourneyFeedbackBinding FeedbackModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceLiveData(androidx.lifecycle.MutableLiveData PriceLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationsModel(app.ui.binding.ItemModelBinding StationsModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackLiveData(androidx.lifecycle.MutableLiveData FeedbackLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationsLiveData(androidx.lifecycle.MutableLiveData StationsLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelvaFenModel(app.ui.binding.ActionButtonBinding SelvaFenModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsLiveData(androidx.lifecycle.MutableLiveData SettingsLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportIssueModel(app.ui.binding.JourneyPriceInfoBinding ReportIssueModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIssueLiveData(androidx.lifecycle.MutableLiveData IssueLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryModel(app.ui.binding.RecyclerListBinding SummaryModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFreeRidesModel(app.ui.binding.TwoTextBinding FreeRidesModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 (bit 0x2000) is where executeBindings registers the promo-visibility LiveData, so a
     * new value there re-runs the header-visibility block.
     */
    private boolean onChangeFreeRidesLiveData(androidx.lifecycle.MutableLiveData FreeRidesLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        body.setLifecycleOwner(lifecycleOwner);
        timeline.setLifecycleOwner(lifecycleOwner);
        route.setLifecycleOwner(lifecycleOwner);
        status.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        price.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Models are read once into locals so every block in this pass sees the same objects.
        app.flags.MgmPromoViewModel TripDetailsViewModel = tripDetailsViewModel;
        app.flags.MitaVioViewModel viewsWithIds = this.viewsWithIds;
        app.flags.JourneyFeedbackViewModel viewsWithIds2 = this.viewsWithIds2;
        app.flags.CommunitiesViewModel CommunitiesViewModel = this.communitiesViewModel;
        androidx.lifecycle.LiveData<Visibility> tripDetailsViewModelPromoVisibility = null;
        Visibility tripDetailsViewModelPromoVisibilityAsLiveDataValue = null;
        androidx.lifecycle.LiveData<MessageCardUiModel> viewsWithIdsMitaVioPromptLiveData = null;
        MessageCardUiModel viewsWithIdsMitaVioPromptLiveDataValue = null;
        androidx.lifecycle.LiveData<JourneyDetailsPriceInfoUiModel> viewsWithIdsJourneyDetailLiveData = null;
        JourneyDetailsPriceInfoUiModel viewsWithIdsJourneyDetailLiveDataValue = null;
        androidx.lifecycle.LiveData<Visibility> viewsWithIdsVisibilityAsLiveData = null;
        Visibility viewsWithIdsVisibilityAsLiveDataValue = null;
        androidx.lifecycle.LiveData<Visibility> viewsWithIds2VisibilityAsLiveData = null;
        Visibility viewsWithIds2VisibilityAsLiveDataValue = null;
        androidx.lifecycle.LiveData<Visibility> viewsWithIds2JourneyFlagAsLiveData = null;
        Visibility viewsWithIds2JourneyFlagAsLiveDataValue = null;
        androidx.lifecycle.LiveData<JourneyFeedbackUiModel> viewsWithIds2FeedbackUiAsLiveData = null;
        JourneyFeedbackUiModel viewsWithIds2FeedbackUiAsLiveDataValue = null;

        // Mask 0x46000 = full rebind 0x40000 + body model 0x4000 + slot 13 0x2000. Re-registering
        // slot 13 moves the observer to the current model's LiveData. Example: a promo-visibility
        // update sets only 0x2000. Since 0x2000 & 0x46000 is nonzero, this block and the
        // header-visibility write run. Since 0x2000 & 0x44000 is zero, header.setModel is skipped.
        if ((dirtyFlags & 0x46000L) != 0) {
                        if (TripDetailsViewModel != null) {
                            tripDetailsViewModelPromoVisibility = TripDetailsViewModel.getPromoVisibility();
                        }
                        updateLiveDataRegistration(13, tripDetailsViewModelPromoVisibility);


                        if (tripDetailsViewModelPromoVisibility != null) {
                                    tripDetailsViewModelPromoVisibilityAsLiveDataValue = tripDetailsViewModelPromoVisibility.getValue();
                        }
        }


        // Mask 0x48020 = full rebind, header model 0x8000 and slot 5; the value feeds
        // timeline.setModel.
        if ((dirtyFlags & 0x48020L) != 0) {
                        if (viewsWithIds != null) {
                            viewsWithIdsMitaVioPromptLiveData = viewsWithIds.getMitaVioPromptLiveData();
                        }
                        updateLiveDataRegistration(5, viewsWithIdsMitaVioPromptLiveData);


                        if (viewsWithIdsMitaVioPromptLiveData != null) {
                                    viewsWithIdsMitaVioPromptLiveDataValue = viewsWithIdsMitaVioPromptLiveData.getValue();
                        }
            }
        // Mask 0x48040 = full rebind, header model and slot 6 (0x40); the value feeds
        // route.setPriceInfo.
        if ((dirtyFlags & 0x48040L) != 0) {
                        if (viewsWithIds != null) {
                            viewsWithIdsJourneyDetailLiveData = viewsWithIds.getJourneyDetailLiveData();
                        }
                        updateLiveDataRegistration(6, viewsWithIdsJourneyDetailLiveData);


                        if (viewsWithIdsJourneyDetailLiveData != null) {
                                    viewsWithIdsJourneyDetailLiveDataValue = viewsWithIdsJourneyDetailLiveData.getValue();
                        }
            }
        // Mask 0x48200 = full rebind, header model and slot 9 (0x200); the value drives the
        // timeline root's visibility.
        if ((dirtyFlags & 0x48200L) != 0) {
                        if (viewsWithIds != null) {
                            viewsWithIdsVisibilityAsLiveData = viewsWithIds.getVisibilityLiveData();
                        }
                        updateLiveDataRegistration(9, viewsWithIdsVisibilityAsLiveData);


                        if (viewsWithIdsVisibilityAsLiveData != null) {
                                    viewsWithIdsVisibilityAsLiveDataValue = viewsWithIdsVisibilityAsLiveData.getValue();
                        }
            }
        // The outer mask 0x50409 is the union of the three inner masks 0x50001, 0x50008 and
        // 0x50400. It skips the group only when neither the footer bit nor slots 0, 3 or 10
        // changed, and each inner block then re-reads just its own LiveData.
        if ((dirtyFlags & 0x50409L) != 0) {
                    if ((dirtyFlags & 0x50001L) != 0) {
                                if (viewsWithIds2 != null) {
                                    viewsWithIds2VisibilityAsLiveData = viewsWithIds2.getVisibility();
                                }
                        updateLiveDataRegistration(0, viewsWithIds2VisibilityAsLiveData);


                                if (viewsWithIds2VisibilityAsLiveData != null) {
                                    viewsWithIds2VisibilityAsLiveDataValue = viewsWithIds2VisibilityAsLiveData.getValue();
                                }
                    }
                    if ((dirtyFlags & 0x50008L) != 0) {
                                if (viewsWithIds2 != null) {
                                    viewsWithIds2JourneyFlagAsLiveData = viewsWithIds2.getJourneyFlag();
                                }
                        updateLiveDataRegistration(3, viewsWithIds2JourneyFlagAsLiveData);


                                if (viewsWithIds2JourneyFlagAsLiveData != null) {
                                    viewsWithIds2JourneyFlagAsLiveDataValue = viewsWithIds2JourneyFlagAsLiveData.getValue();
                                }
                    }
                    if ((dirtyFlags & 0x50400L) != 0) {
                                if (viewsWithIds2 != null) {
                                    viewsWithIds2FeedbackUiAsLiveData = viewsWithIds2.getFeedbackUi();
                                }
                        updateLiveDataRegistration(10, viewsWithIds2FeedbackUiAsLiveData);


                                if (viewsWithIds2FeedbackUiAsLiveData != null) {
                                    viewsWithIds2FeedbackUiAsLiveDataValue = viewsWithIds2FeedbackUiAsLiveData.getValue();
                                }
                    }
            }
        // From here on, values are pushed into the children. Each write uses the same mask as the
        // block that computed its value, so a value left null by a skipped read block is never
        // written.
        if ((dirtyFlags & 0x46000L) != 0) {

            app.ui.binding2.BindingAdapters.setVisibility(this.header.getRoot(), tripDetailsViewModelPromoVisibilityAsLiveDataValue);
        }
        // Uses 0x44000, without slot 13, so the model is re-sent only on a full rebind or a new
        // body model, not on every visibility change.
        if ((dirtyFlags & 0x44000L) != 0) {

            this.header.setModel(TripDetailsViewModel);
        }
        if ((dirtyFlags & 0x50001L) != 0) {

            app.ui.binding2.BindingAdapters.setVisibility(this.footer.getRoot(), viewsWithIds2VisibilityAsLiveDataValue);
        }
        if ((dirtyFlags & 0x50400L) != 0) {

            this.footer.setFeedbackUiModel(viewsWithIds2FeedbackUiAsLiveDataValue);
        }
        // The footer model goes to two children, footer and price, under the same bit.
        if ((dirtyFlags & 0x50000L) != 0) {

            this.footer.setViewModel(viewsWithIds2);
            this.price.setViewModel(viewsWithIds2);
        }
        if ((dirtyFlags & 0x48000L) != 0) {

            this.body.setViewModel(viewsWithIds);
        }
        if ((dirtyFlags & 0x50008L) != 0) {

            app.ui.binding2.BindingAdapters.setVisibility(this.price.getRoot(), viewsWithIds2JourneyFlagAsLiveDataValue);
        }
        if ((dirtyFlags & 0x48200L) != 0) {

            app.ui.binding2.BindingAdapters.setVisibility(this.timeline.getRoot(), viewsWithIdsVisibilityAsLiveDataValue);
        }
        if ((dirtyFlags & 0x48020L) != 0) {

            this.timeline.setModel(viewsWithIdsMitaVioPromptLiveDataValue);
        }
        if ((dirtyFlags & 0x48040L) != 0) {

            this.route.setPriceInfo(viewsWithIdsJourneyDetailLiveDataValue);
        }
        if ((dirtyFlags & 0x60000L) != 0) {

            this.status.setViewModel(CommunitiesViewModel);
        }
        // Children run their own pending bindings inside this pass, after receiving the new models
        // and values above.
        executeBindingsOn(this.body);
        executeBindingsOn(this.timeline);
        executeBindingsOn(this.route);
        executeBindingsOn(this.status);
        executeBindingsOn(this.header);
        executeBindingsOn(this.footer);
        executeBindingsOn(this.price);
    }
    /**
     * Bit map: bits 0 to 13 are the local-field slots (1<<slot), 0x4000 is the body model, 0x8000
     * the header model, 0x10000 the footer model, 0x20000 the summary model and 0x40000 the full
     * rebind. It starts with every bit set, and the constructor's invalidateAll narrows it to
     * 0x40000. After construction it is read and written under synchronized(this).
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
