/*
 * Shows the welcome screen, binds its buttons and a Compose "how it works" section, and connects
 * the fragment to a lazily created view model. On attach, the host context must implement
 * WelcomeNavigation. onCreateView requires eight views; when all are present it builds the
 * binding, hands the fragment to the view model, attaches listeners and sets the Compose content.
 * The binding is cleared again in onDestroyView.
 */
package com.zalririx.startup.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import com.zalririx.common.ui.ButtonRounded
import com.zalririx.startup.R
import unnamed.BaseFragment
import unnamed.Checks
import unnamed.ClassReferences
import unnamed.FactoryProvider
import unnamed.FragmentViewModelLazy
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.OwnerProvider
import unnamed.StoreProvider
import unnamed.ViewAccessibilityHelper
import unnamed.ViewCompositionStrategies
import unnamed.ViewErrors
import unnamed.ViewFinder
import unnamed.ViewModelProperty
import unnamed.WelcomeBinding
import unnamed.WelcomeClickListener
import unnamed.WelcomeNavigation
import unnamed.WelcomeViewModel

class WelcomeFragment : BaseFragment(15.toByte()) {

    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    var binding: WelcomeBinding? = null
    /**
     * Set from the host context on attach; stays null if the host does not implement
     * WelcomeNavigation.
     */
    var navigation: WelcomeNavigation? = null
    val viewModelLazy: ViewModelProperty

    /**
     * The same lazy owner is passed to both StoreProvider instances and to FactoryProvider; the
     * OwnerProvider chain starts from this fragment.
     */
    init {
        val ownerProducer = OwnerProvider(this, 21.toByte())
        val storeOwnerProducer = OwnerProvider(ownerProducer, 22.toByte())
        val owner = LazyFactory.lazy(LazyMode.NONE, storeOwnerProducer)
        viewModelLazy = FragmentViewModelLazy.createViewModelLazy(
            this,
            ClassReferences.instance.kotlinClass(WelcomeViewModel::class.java),
            StoreProvider(owner, 0.toByte()),
            StoreProvider(owner, 1.toByte()),
            FactoryProvider(this, owner, 16.toByte())
        )
    }

    /**
     * Reads through the lazy property on every access; the cast throws if it yields another type.
     */
    val viewModel: WelcomeViewModel
        get() = viewModelLazy.getValue() as WelcomeViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WelcomeNavigation) {
            navigation = context
        } else {
            Checks.fail(context, " must implement Navigation")
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that the fragment stops holding views that are being torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)
        // id always holds the ID being checked, so the error after the nested checks names the
        // first missing view; for example, if continueButton is absent, id is R.id.continueButton
        // when the message is built.
        var id = R.id.bottomContinueButton
        val bottomContinueButton = ViewFinder.find<ButtonRounded?>(id, view)
        if (bottomContinueButton != null) {
            id = R.id.contentImage
            // contentImage, and headerContainer below, are only checked for presence and are not
            // kept.
            if (ViewFinder.find<ImageView?>(id, view) != null) {
                id = R.id.continueButton
                val continueButton = ViewFinder.find<ButtonRounded?>(id, view)
                if (continueButton != null) {
                    id = R.id.headerContainer
                    if (ViewFinder.find<View?>(id, view) != null) {
                        id = R.id.how_it_works
                        val howItWorks = ViewFinder.find<ComposeView?>(id, view)
                        if (howItWorks != null) {
                            id = R.id.moreDetailsButton
                            val moreDetailsButton = ViewFinder.find<ButtonRounded?>(id, view)
                            if (moreDetailsButton != null) {
                                val root = view as ScrollView
                                id = R.id.welcomeLandingPage
                                val welcomeLandingPage = ViewFinder.find<FullScreenView?>(id, view)
                                if (welcomeLandingPage != null) {
                                    id = R.id.welcomeLandingPageContent
                                    val welcomeLandingPageContent = ViewFinder.find<LinearLayout?>(id, view)
                                    if (welcomeLandingPageContent != null) {
                                        // The ScrollView root fills two of the binding's slots.
                                        binding = WelcomeBinding(
                                            root,
                                            bottomContinueButton,
                                            continueButton,
                                            howItWorks,
                                            moreDetailsButton,
                                            root,
                                            welcomeLandingPage,
                                            welcomeLandingPageContent
                                        )
                                        // Gives the view model a reference back to this fragment.
                                        viewModel.view = this

                                        ViewAccessibilityHelper.ignoreForAccessibility(welcomeLandingPage)
                                        ViewAccessibilityHelper.ignoreForAccessibility(welcomeLandingPageContent)

                                        // The three buttons share one listener class, each with a
                                        // different tag.
                                        continueButton.setOnClickListener(WelcomeClickListener(this, 0.toByte()))
                                        moreDetailsButton.setOnClickListener(WelcomeClickListener(this, 1.toByte()))
                                        bottomContinueButton.setOnClickListener(WelcomeClickListener(this, 2.toByte()))

                                        // These three views are made visible unconditionally; no
                                        // view model property is read inside the block.
                                        viewModel.apply {
                                            moreDetailsButton.visibility = View.VISIBLE
                                            bottomContinueButton.visibility = View.VISIBLE
                                            howItWorks.visibility = View.VISIBLE
                                        }

                                        // The composition is disposed when the view is detached
                                        // from the window.
                                        howItWorks.setViewCompositionStrategy(
                                            ViewCompositionStrategies.disposeOnDetachedFromWindow
                                        )
                                        // The content reads viewModel.detailsVisible when it is
                                        // composed.
                                        howItWorks.setContent {
                                            HowItWorksMobileView(details = viewModel.detailsVisible)
                                        }

                                        // Screen readers hear the button text first and then the
                                        // details hint, with newlines between them.
                                        moreDetailsButton.contentDescription = moreDetailsButton.text.toString() +
                                            "\n\n\n" +
                                            resources.getString(
                                                com.zalririx.common.resources.R.string.AccessibilityWelcomeHowItWorksDetailsHint
                                            ) +
                                            "\n"
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; id then holds the failing view's ID.
        ViewErrors.missingView("Missing required view with ID: "
            + view.resources.getResourceName(id))
        return null
    }

}
