/*
 * Builds a static screen from a data-bound layout. Five item views are made focusable and get a
 * background-highlight listener, the binding receives a fixed list of UI models, and window insets
 * are applied once the view exists.
 */
package app.howitworks.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.howitworks.databinding.WhereItWorksFragmentBinding
import app.ui.ext.applyWindowInsets
import base.BaseFragment
import ui.focus2.FocusBackgroundListener
import com.zalririx.howitworks.ui.model.HowItWorksUiModels

class HowItWorksFragment : BaseFragment() {

    /**
     * Must run after inflation and before the view is shown. Each of the five item roots gets its
     * own listener instance.
     */
    private fun WhereItWorksFragmentBinding.bindFocusListeners() {
        firstItem.root.applyFocusListener()
        secondItem.root.applyFocusListener()
        thirdItem.root.applyFocusListener()
        fourthItem.root.applyFocusListener()
        fifthItem.root.applyFocusListener()
    }

    // Makes the view focusable and highlights its background while it has focus
    private fun View.applyFocusListener() {
        isFocusable = true
        // The view's background is read at this moment, so a background set later is not the one
        // handed to the listener.
        onFocusChangeListener = FocusBackgroundListener(resources, background)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        return WhereItWorksFragmentBinding.inflate(inflater, container, false).apply {
            bindFocusListeners()
            setModels(HowItWorksUiModels.items)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(view)
    }
}
