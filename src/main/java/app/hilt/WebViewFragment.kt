/*
 * Shows a url in a data-bound layout: the arguments supply the url and the button flag, and the
 * fragment registers itself as the view model's callback. A missing url, or an onReady callback,
 * closes the host activity.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.WebViewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewFragment : BaseHiltFragment(), SetupListener {

    private val viewModel: WebViewViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = WebViewBinding.inflate(inflater, container, false).apply {
            viewModel = this@WebViewFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // Set before any close click can reach onReady, because reading the lateinit listener
        // while unset would throw.
        viewModel.webViewActions = this

        val showButton = arguments?.getBoolean("key_show_button", false) ?: false
        val url = arguments?.getString("url")
        if (url != null) {
            viewModel.showUrl(url, showButton)
        } else {
            activity?.finish()
        }
        return binding.root
    }

    override fun onReady() {
        viewModel.setFromLoginFlag()
        activity?.finish()
    }
}
