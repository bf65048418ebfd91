/*
 * Declares one method that takes a fragment of one specific type for injection.
 */
package solralin.injection;

import com.zalririx.login.ui.limitedseatsexplanation.SolraLinSignUpExplanationFragment;

public interface SolraLinSignUpExplanationInjector {

    void inject(SolraLinSignUpExplanationFragment fragment);
}
