/*
 * Declares bindPromotions, which takes a PromotionListFragment as its only argument.
 */
package app.promotions;

import com.zalririx.promotion.ui.list.PromotionListFragment;

public interface PromotionsListCallback {
    void bindPromotions(PromotionListFragment fragment);
}
