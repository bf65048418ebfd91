package results;

/**
 * Callback that receives an Outcome through onResult.
 */
public interface ResultCallback {

    void onResult(Outcome outcome);
}
