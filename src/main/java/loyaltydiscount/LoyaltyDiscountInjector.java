package loyaltydiscount;

/**
 * The fragment component's injector of LoyaltyDiscountFragment, which its Hilt base casts the component to.
 */
public interface LoyaltyDiscountInjector {
    void inject(com.zalririx.loyaltydiscount.ui.LoyaltyDiscountFragment instance);
}
