/*
 * Singleton implementing f_2. a() returns the UPI continue-label string resource, and c() returns
 * the shared SupportedViewFactory instance. h() defers to f_2.b_2.a, passing this object.
 */
package app.upi;

import M6.f_2;
import M6.h_2;
import M6.y_2;

import com.adyen.checkout.upi.R;

public final class UpiContinueButton implements f_2 {
    public static final UpiContinueButton INSTANCE = new UpiContinueButton();

    private static final y_2 paymentType = SupportedViewFactory.INSTANCE;

    private static final int labelResId = R.string.checkout_upi_continue;

    private UpiContinueButton() {
    }

    @Override
    public int a() {
        return labelResId;
    }

    @Override
    public y_2 c() {
        return paymentType;
    }

    @Override
    public h_2 h() {
        return f_2.b_2.a(this);
    }
}
