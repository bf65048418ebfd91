/*
 * Maps this module's sixteen layout resource ids to their data binding classes. A static table
 * gives each id an index, and getDataBinder picks the binding for that index after checking the
 * root view's tag. One layout, post_journey_state_checkout, has a landscape and a default variant,
 * chosen by the tag the view carries. Unknown ids return null, and collectDependencies returns
 * mappers of four further modules for the data binding library to consult as well.
 */
package com.zalririx.journeysummary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import journeysummarybinding.ComponentFreeRidesBindingImpl;
import journeysummarybinding.ComponentJourneyBoundBindingImpl;
import journeysummarybinding.ComponentJourneyDetailsBindingImpl;
import journeysummarybinding.ComponentJourneyFeedbackBindingImpl;
import journeysummarybinding.ComponentJourneyReportIssueBindingImpl;
import journeysummarybinding.ComponentJourneyStationsBindingImpl;
import journeysummarybinding.ComponentMessageCardBindingImpl;
import journeysummarybinding.ComponentSummaryPriceBindingImpl;
import journeysummarybinding.ComponentSelvaFenBindingImpl;
import journeysummarybinding.FragmentJourneyBindingImpl;
import journeysummarybinding.ItemJourneyStationCheckInBindingImpl;
import journeysummarybinding.ItemJourneyStationCheckOutBindingImpl;
import journeysummarybinding.ItemJourneyStationIntermediateBindingImpl;
import journeysummarybinding.ItemJourneyStationPtEndBindingImpl;
import journeysummarybinding.ItemJourneyStationPtStartBindingImpl;
import journeysummarybinding.PostJourneyStateCheckoutBindingImpl;
import journeysummarybinding.PostJourneyStateCheckoutBindingLandImpl;

/**
 * Indices in layoutIds must match the case labels below. The table holds one entry per layout, not
 * per variant, so both post_journey_state_checkout variants share index 16.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding index used in getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(16);

    static {
        // Indices begin at 1 because a missing key reads back as 0 from SparseIntArray.get, which
        // getDataBinder treats as not handled here; capacity 16 equals the entry count.
        layoutIds.put(R.layout.component_free_rides, 1);
        layoutIds.put(R.layout.component_journey_bound, 2);
        layoutIds.put(R.layout.component_journey_details, 3);
        layoutIds.put(R.layout.component_journey_feedback, 4);
        layoutIds.put(R.layout.component_journey_report_issue, 5);
        layoutIds.put(R.layout.component_journey_stations, 6);
        layoutIds.put(R.layout.component_message_card, 7);
        layoutIds.put(R.layout.component_summary_price, 8);
        layoutIds.put(R.layout.component_ticket_settings, 9);
        layoutIds.put(R.layout.fragment_journey, 10);
        layoutIds.put(R.layout.item_journey_station_check_in, 11);
        layoutIds.put(R.layout.item_journey_station_check_out, 12);
        layoutIds.put(R.layout.item_journey_station_intermediate, 13);
        layoutIds.put(R.layout.item_journey_station_pt_end, 14);
        layoutIds.put(R.layout.item_journey_station_pt_start, 15);
        layoutIds.put(R.layout.post_journey_state_checkout, 16);
    }

    /**
     * Returns a fresh list of four new mappers on each call, the androidx base adapters first;
     * capacity 4 matches the count.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zalririx.common.DataBinderMapperImpl());
        arrayList.add(new com.zalririx.invitefriends.DataBinderMapperImpl());
        arrayList.add(new com.zalririx.mitavio.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Checks the layout id before the tag, so views from layouts outside this module return null
     * even when untagged, while a known layout with a null tag throws RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case matches the tag by String.equals against layout/<name>_0, or
        // layout-land/<name>_0 for the landscape variant; a non-String tag never matches and so
        // throws IllegalArgumentException.
        switch (layoutIndex) {
            case 1:
                if ("layout/component_free_rides_0".equals(tag)) {
                    return new ComponentFreeRidesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_free_rides is invalid. Received: " + tag);
            case 2:
                if ("layout/component_journey_bound_0".equals(tag)) {
                    return new ComponentJourneyBoundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_journey_bound is invalid. Received: " + tag);
            case 3:
                if ("layout/component_journey_details_0".equals(tag)) {
                    return new ComponentJourneyDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_journey_details is invalid. Received: " + tag);
            case 4:
                if ("layout/component_journey_feedback_0".equals(tag)) {
                    return new ComponentJourneyFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_journey_feedback is invalid. Received: " + tag);
            case 5:
                if ("layout/component_journey_report_issue_0".equals(tag)) {
                    return new ComponentJourneyReportIssueBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_journey_report_issue is invalid. Received: " + tag);
            case 6:
                if ("layout/component_journey_stations_0".equals(tag)) {
                    return new ComponentJourneyStationsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_journey_stations is invalid. Received: " + tag);
            case 7:
                if ("layout/component_message_card_0".equals(tag)) {
                    return new ComponentMessageCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_message_card is invalid. Received: " + tag);
            case 8:
                if ("layout/component_summary_price_0".equals(tag)) {
                    return new ComponentSummaryPriceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_summary_price is invalid. Received: " + tag);
            case 9:
                // The tag and layout name say component_ticket_settings while the class built is
                // ComponentSelvaFenBindingImpl; index 9 ties them together, so renaming either
                // side means updating this case.
                if ("layout/component_ticket_settings_0".equals(tag)) {
                    return new ComponentSelvaFenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_ticket_settings is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_journey_0".equals(tag)) {
                    return new FragmentJourneyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_journey is invalid. Received: " + tag);
            case 11:
                if ("layout/item_journey_station_check_in_0".equals(tag)) {
                    return new ItemJourneyStationCheckInBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_journey_station_check_in is invalid. Received: " + tag);
            case 12:
                if ("layout/item_journey_station_check_out_0".equals(tag)) {
                    return new ItemJourneyStationCheckOutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_journey_station_check_out is invalid. Received: " + tag);
            case 13:
                if ("layout/item_journey_station_intermediate_0".equals(tag)) {
                    return new ItemJourneyStationIntermediateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_journey_station_intermediate is invalid. Received: " + tag);
            case 14:
                if ("layout/item_journey_station_pt_end_0".equals(tag)) {
                    return new ItemJourneyStationPtEndBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_journey_station_pt_end is invalid. Received: " + tag);
            case 15:
                if ("layout/item_journey_station_pt_start_0".equals(tag)) {
                    return new ItemJourneyStationPtStartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_journey_station_pt_start is invalid. Received: " + tag);
            case 16:
                // Example: tag layout-land/post_journey_state_checkout_0 yields
                // PostJourneyStateCheckoutBindingLandImpl, tag
                // layout/post_journey_state_checkout_0 yields PostJourneyStateCheckoutBindingImpl,
                // and any other tag throws. The two checks are exclusive, so their order does not
                // change the result.
                if ("layout-land/post_journey_state_checkout_0".equals(tag)) {
                    return new PostJourneyStateCheckoutBindingLandImpl(component, view);
                }
                if ("layout/post_journey_state_checkout_0".equals(tag)) {
                    return new PostJourneyStateCheckoutBindingImpl(component, view);
                }
                // Only this case has two accepted tags; all others accept one and otherwise throw
                // without falling through.
                throw new IllegalArgumentException("The tag for post_journey_state_checkout is invalid. Received: " + tag);
            // Reached only if layoutIds gains an index without a matching case, in which case null
            // is returned as for an unknown layout.
            default:
                return null;
        }
    }

    /**
     * Array form never builds a binding: null for a null or empty array, an unknown layout, or a
     * first view with a tag, and a RuntimeException for a known layout whose first view is
     * untagged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Short-circuit order means views[0] is only read once the array is non-null and
        // non-empty, and its tag only once the layout is known.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
