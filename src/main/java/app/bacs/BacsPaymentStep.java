/*
 * Enumerates two steps, each pairing a string resource id, returned by a(), with the same view
 * factory returned by c(); h() hands the step itself to a static helper.
 */
package app.bacs;

import M6.f_2;
import M6.h_2;
import M6.y_2;

import com.adyen.checkout.bacs.R;

public enum BacsPaymentStep implements f_2 {

    INPUT(R.string.bacs_continue),
    CONFIRMATION(R.string.bacs_confirm_and_pay);

    /**
     * Built once when the class loads, from values(), so it covers both constants.
     */
    private static final li.a_2 lookup = li.b_2.a(values());

    private final int labelRes;
    private final y_2 presentation;

    BacsPaymentStep(int labelRes) {
        this.labelRes = labelRes;
        presentation = BacsViewFactory.INSTANCE;
    }

    @Override
    public int a() {
        return labelRes;
    }

    @Override
    public y_2 c() {
        return presentation;
    }

    @Override
    public h_2 h() {
        return f_2.b_2.a(this);
    }
}
