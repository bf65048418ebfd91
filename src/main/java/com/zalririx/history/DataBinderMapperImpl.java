/*
 * Resolves data binding classes for this module's sixteen layouts. A static table turns a layout
 * resource id into a small index, and getDataBinder switches on that index. It checks the root
 * view's tag against the expected layout tag string and builds the matching binding. Layout ids
 * absent from the table yield null, and tags are read only after the layout is known, so an
 * unknown layout never throws. collectDependencies returns the mappers of five other modules for
 * the data binding library to consult as well.
 */
package com.zalririx.history;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import historybinding.CommentTextItemBindingImpl;
import historybinding.ComponentItemPriceBindingImpl;
import historybinding.CreditHistoryListItemBindingImpl;
import historybinding.FragmentCreditHistoryBindingImpl;
import historybinding.FragmentHistoryBindingImpl;
import historybinding.FragmentJourneyHistoryBindingImpl;
import historybinding.FragmentTransactionBindingImpl;
import historybinding.FragmentTransactionDetailBindingImpl;
import historybinding.JourneyListItemBindingImpl;
import historybinding.ListProgressFooterBindingImpl;
import historybinding.TransactionItemBindingImpl;
import historybinding.TransactionJourneyBatchItemBindingImpl;
import historybinding.TransactionJourneyCorrectionItemBindingImpl;
import historybinding.TransactionJourneyItemBindingImpl;
import historybinding.TransactionSummaryItemBindingImpl;
import historybinding.TransactionVoucherItemBindingImpl;

/**
 * The indices in layoutIds and the case labels in getDataBinder must stay in step. Adding a layout
 * means a new put with an unused index and a matching case, or the new index falls to the default
 * branch and yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding index used in getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(16);

    static {
        // Capacity 16 matches the number of entries put here. Indices start at 1 because
        // SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as unknown.
        layoutIds.put(R.layout.comment_text_item, 1);
        layoutIds.put(R.layout.component_item_price, 2);
        layoutIds.put(R.layout.credit_history_list_item, 3);
        layoutIds.put(R.layout.fragment_credit_history, 4);
        layoutIds.put(R.layout.fragment_history, 5);
        layoutIds.put(R.layout.fragment_journey_history, 6);
        layoutIds.put(R.layout.fragment_transaction, 7);
        layoutIds.put(R.layout.fragment_transaction_detail, 8);
        layoutIds.put(R.layout.journey_list_item, 9);
        layoutIds.put(R.layout.list_progress_footer, 10);
        layoutIds.put(R.layout.transaction_item, 11);
        layoutIds.put(R.layout.transaction_journey_batch_item, 12);
        layoutIds.put(R.layout.transaction_journey_correction_item, 13);
        layoutIds.put(R.layout.transaction_journey_item, 14);
        layoutIds.put(R.layout.transaction_summary_item, 15);
        layoutIds.put(R.layout.transaction_voucher_item, 16);
    }

    /**
     * Builds a new list on each call holding one new mapper per dependency module, the androidx
     * base adapters first; the initial capacity of 5 equals the number added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zalririx.common.DataBinderMapperImpl());
        arrayList.add(new com.zalririx.journeysummary.DataBinderMapperImpl());
        arrayList.add(new com.zalririx.promotion.DataBinderMapperImpl());
        arrayList.add(new com.zalririx.mitavio.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Looks up the layout index, then requires the view's tag to be exactly the layout tag string
     * for that index. Example: fragment_history maps to 5, so a view tagged
     * layout/fragment_history_0 yields a FragmentHistoryBindingImpl, while any other tag for that
     * layout throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int layoutIndex = layoutIds.get(layoutId);
        // Unknown layout ids, 0 from the lookup, return null before the tag is read, so views of
        // layouts outside this table never reach the tag checks.
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout with an untagged root view is an error, not a null result, unlike the
        // unknown-layout case above.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag with String.equals, so the tag must be a String of the form
        // layout/<name>_0; a tag object of another type fails the check and throws.
        switch (layoutIndex) {
            case 1:
                if ("layout/comment_text_item_0".equals(tag)) {
                    return new CommentTextItemBindingImpl(component, view);
                }
                // Every case ends this way: a known layout with a mismatched tag throws rather
                // than falling through to the next case.
                throw new IllegalArgumentException("The tag for comment_text_item is invalid. Received: " + tag);
            case 2:
                if ("layout/component_item_price_0".equals(tag)) {
                    return new ComponentItemPriceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_item_price is invalid. Received: " + tag);
            case 3:
                if ("layout/credit_history_list_item_0".equals(tag)) {
                    return new CreditHistoryListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for credit_history_list_item is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_credit_history_0".equals(tag)) {
                    return new FragmentCreditHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_credit_history is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_history_0".equals(tag)) {
                    return new FragmentHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_journey_history_0".equals(tag)) {
                    return new FragmentJourneyHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_journey_history is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_transaction_0".equals(tag)) {
                    return new FragmentTransactionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_transaction_detail_0".equals(tag)) {
                    return new FragmentTransactionDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_detail is invalid. Received: " + tag);
            case 9:
                if ("layout/journey_list_item_0".equals(tag)) {
                    return new JourneyListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for journey_list_item is invalid. Received: " + tag);
            case 10:
                if ("layout/list_progress_footer_0".equals(tag)) {
                    return new ListProgressFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_progress_footer is invalid. Received: " + tag);
            case 11:
                if ("layout/transaction_item_0".equals(tag)) {
                    return new TransactionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for transaction_item is invalid. Received: " + tag);
            case 12:
                if ("layout/transaction_journey_batch_item_0".equals(tag)) {
                    return new TransactionJourneyBatchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for transaction_journey_batch_item is invalid. Received: " + tag);
            case 13:
                if ("layout/transaction_journey_correction_item_0".equals(tag)) {
                    return new TransactionJourneyCorrectionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for transaction_journey_correction_item is invalid. Received: " + tag);
            case 14:
                if ("layout/transaction_journey_item_0".equals(tag)) {
                    return new TransactionJourneyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for transaction_journey_item is invalid. Received: " + tag);
            case 15:
                if ("layout/transaction_summary_item_0".equals(tag)) {
                    return new TransactionSummaryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for transaction_summary_item is invalid. Received: " + tag);
            case 16:
                if ("layout/transaction_voucher_item_0".equals(tag)) {
                    return new TransactionVoucherItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for transaction_voucher_item is invalid. Received: " + tag);
            // Unreachable with the current table, since every stored index 1 to 16 has a case; it
            // returns null if an index is added to layoutIds without one.
            default:
                return null;
        }
    }

    /**
     * Multi-view variant: returns null for a null or empty array, an unknown layout, or a tagged
     * first view, and throws only when a known layout's first view has no tag; it never constructs
     * a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks run left to right, so views[0] is read only after the array is known to be
        // non-empty.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
