/*
 * Builds the easter-egg screen from a data-binding layout tied to EasterEggViewModel and turns on
 * JavaScript in its web view. Tapping the image plays a vibration pattern and slides the image
 * right by the layout's width. Window insets are applied once the view exists.
 */
package app.easteregg2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.easteregg.FragmentEasterEggBinding
import app.ui.ext.applyWindowInsets
import easteregg.feedback.VibrationPlayer
import javax.inject.Inject

internal class EasterEggFragment : EasterEggFragmentBase() {
    /**
     * Field-injected; the click listener reads it, so it must be set before any tap.
     */
    @Inject
    lateinit var generateBusVibration: VibrationPlayer

    private val viewModel: EasterEggViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentEasterEggBinding.inflate(inflater, container, false)
        with(binding) {
            setViewModel(this@EasterEggFragment.viewModel)
            // Lets the layout's bindings follow the view model for as long as this view lives.
            lifecycleOwner = viewLifecycleOwner
            webView.settings.javaScriptEnabled = true

            // UI + Haptic reply
            imageView.setOnClickListener { view ->
                val fullWidthTranslation = layout.width

                generateBusVibration.playPattern()
                // Slide the image off-screen, 10 ms per pixel of width
                view.animate()
                    .translationX(fullWidthTranslation.toFloat())
                    .setDuration((fullWidthTranslation * 10).toLong())
                    .start()
            }
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.applyWindowInsets()
    }

    companion object
}
