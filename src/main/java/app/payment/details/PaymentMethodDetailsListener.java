/*
 * Callback that receives a PaymentMethodDetailsFragment through onDetailsFragmentReady.
 */
package app.payment.details;

import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsFragment;

public interface PaymentMethodDetailsListener {
    void onDetailsFragmentReady(PaymentMethodDetailsFragment paymentMethodDetailsFragment);
}
