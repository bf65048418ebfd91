package results;

/**
 * Callback that receives the drop-in's PaymentResult through onResult.
 */
public interface ResultCallback {

    void onResult(PaymentResult outcome);
}
