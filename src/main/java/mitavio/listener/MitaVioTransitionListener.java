/*
 * Callback that receives a MitaVioTransition through onTransition.
 */
package mitavio.listener;

import com.zalririx.common.sdk.mitavio.MitaVioTransition;

public interface MitaVioTransitionListener {
    void onTransition(MitaVioTransition mitaVioTransition);
}
