/*
 * Custom sheet transaction listener that keeps the Samsung Pay fragment and the payment manager it
 * was constructed with in public final fields.
 */
package pay.samsung;

import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

public final class CustomSheetListener implements PaymentManager.CustomSheetTransactionInfoListener {
    public final SamsungPayFragment sheetHandler;
    public final PaymentManager paymentManager;

    public CustomSheetListener(SamsungPayFragment sheetHandler, PaymentManager paymentManager) {
        this.sheetHandler = sheetHandler;
        this.paymentManager = paymentManager;
    }
}
