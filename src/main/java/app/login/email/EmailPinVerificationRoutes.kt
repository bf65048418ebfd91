/*
 * Builds navigation directions for the email login flow. Create wraps an email and a token
 * template in a private NavDirections for the toEmailPinVerification action.
 * solraLinSignUpExplanation returns a plain action with no arguments.
 */
package app.login.email

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalririx.login.R

abstract class EmailPinVerificationRoutes {

    companion object Factory {
        fun create(
            email: String,
            tokenTemplate: String
        ): NavDirections {
            return ToEmailPinVerification(
                email = email,
                tokenTemplate = tokenTemplate
            )
        }

        fun solraLinSignUpExplanation(): NavDirections {
            return ActionOnlyNavDirections(R.id.toSolraLinSignUpExplanation)
        }
    }

    private data class ToEmailPinVerification(
        val email: String,
        val tokenTemplate: String,
    ) : NavDirections {

        override val actionId: Int = R.id.toEmailPinVerification

        /**
         * This is a getter, so each read builds a new Bundle from the stored email and
         * tokenTemplate values, under the "email" and "tokenTemplate" keys.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("email", email)
            bundle.putString("tokenTemplate", tokenTemplate)
            return bundle
        }
    }
}
