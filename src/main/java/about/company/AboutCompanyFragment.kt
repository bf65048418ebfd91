package about.company

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.theme2.AppTheme
import base.BaseFragment
import com.zalririx.about.easteregg.ui.EasterEggActivity

/**
 * The about-company screen that AboutCompanyActivity puts in its content frame: the company text,
 * and a long press on the logo that opens the easter egg when the view model posts it.
 */
class AboutCompanyFragment : BaseFragment() {

    private val viewModel: AboutCompanyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                AboutCompanyScreen(
                    onLongPressImage = viewModel::onEasterEggClicked,
                    viewModel = viewModel,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event is AboutCompanyViewModel.Event.EasterEgg) {
                startActivity(Intent(requireContext(), EasterEggActivity::class.java))
            }
        }
    }
}
