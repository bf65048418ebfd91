/*
 * Samsung Pay status listener that stores an availability callback and a coroutine continuation,
 * both supplied at construction and kept in public final fields.
 */
package pay.samsung;

import com.samsung.android.sdk.samsungpay.v2.StatusListener;

import kotlin.coroutines.Continuation;

public final class PaymentStatusListener implements StatusListener {
    public final SamsungPayAvailability resultCallback;
    public final Continuation continuation;

    public PaymentStatusListener(SamsungPayAvailability resultCallback, ji.i_2 continuation) {
        this.resultCallback = resultCallback;
        this.continuation = continuation;
    }
}
