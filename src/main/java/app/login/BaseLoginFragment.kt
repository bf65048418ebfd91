/*
 * Shared base for login fragments: the host must implement LoginNavigation, which is held only
 * from onAttach to onDetach, and each created view has window insets applied.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalririx.common.domain.login.LoginNavigation
import app.ui.ext.applyWindowInsets

internal abstract class BaseLoginFragment : Fragment() {

    /**
     * Null before onAttach and after onDetach, so subclasses must null-check it outside that
     * window.
     */
    var navigation: LoginNavigation? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        require(context is LoginNavigation) { "$context must implement LoginNavigation" }
        navigation = context
    }

    override fun onDetach() {
        super.onDetach()
        navigation = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.applyWindowInsets()
    }
}
