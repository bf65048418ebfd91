/*
 * Declares a callback that receives one credit history item per call.
 */
package credithistory;

import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem;

public interface CreditItemListener {

    void onCreditItem(CreditItem creditItem);
}
