/*
 * Hosts the travel screen as a Compose view and turns its navigation requests into host-activity
 * navigation or external activity launches. Attach wraps the context once in cgd and, on first
 * injection, builds TravelServices from the context held by the component that n() resolves.
 * Requests reach navigate by two paths: callbacks from TravelContent and navigationEvents
 * collected while the view exists. navigate needs a host that is both a TravelNavigator and a
 * MainActivity, while external intents go through startActivityWithFallback.
 */
package com.zalririx.travel.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import kotlinx.coroutines.launch
import unnamed.ActivityAction
import unnamed.ControllerAction
import unnamed.ToAppFeed
import unnamed.ToCompanionSelection
import unnamed.ToDefaultSettings
import unnamed.ToSecondarySettings
import unnamed.ToTicket
import unnamed.TravelComponentImpl
import unnamed.TravelContent
import unnamed.TravelDestination
import unnamed.TravelEntryPoint
import unnamed.TravelNavigator
import unnamed.TravelServices
import unnamed.TravelViewModel
import unnamed.cgd
import unnamed.di3
import unnamed.hhd
import unnamed.il2
import unnamed.jn
import unnamed.jp4
import unnamed.p60
import unnamed.sfc
import unnamed.v89
import unnamed.wn8

class TravelFragment : Fragment(), jp4 {

    var componentContext: cgd? = null
    @Volatile
    private var componentManager: p60? = null
    /**
     * Set only in injectIfNecessary; reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var travelServices: TravelServices
    private var isHiltContext = false
    private val componentLock = Any()
    private var injected = false

    /**
     * viewModels() without a factory uses getDefaultViewModelProviderFactory, so the di3.t
     * override below decides how TravelViewModel is built.
     */
    private val viewModel: TravelViewModel by viewModels()

    private val navigator by lazy { activity as? TravelNavigator }

    override fun getContext(): Context? {
        if (super.getContext() == null && !isHiltContext) return null
        ensureComponentContext()
        return componentContext
    }

    override fun getDefaultViewModelProviderFactory(): hhd =
        di3.t(this, super.getDefaultViewModelProviderFactory())

    override fun n(): Any {
        if (componentManager == null) {
            synchronized(componentLock) { if (componentManager == null) componentManager = p60(this) }
        }
        return componentManager!!.n()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        wn8.f(
            wrapper == null || p60.b(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureComponentContext()
        injectIfNecessary()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(v89.m)
        setContent {
            TravelContent(
                viewModel = viewModel,
                onNavigate = ::navigate,
                onOpenIntent = ::startActivityWithFallback,
            )
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(cgd(inflater, this))
    }

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
     * starts again with each new view instead of outliving it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationEvents.collect { navigate(it) }
        }
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = cgd(super.getContext(), this)
            isHiltContext = jn.z(super.getContext())
        }
    }

    private fun injectIfNecessary() {
        if (!injected) {
            injected = true
            // The double cast throws ClassCastException unless the component is a
            // TravelComponentImpl; the flag is already set, so a failed attempt is not retried.
            val component = n() as TravelEntryPoint as TravelComponentImpl
            travelServices = TravelServices(component.singletonComponent.contextModule.context)
        }
    }

    fun navigate(destination: TravelDestination) {
        val travelNavigator = activity as? TravelNavigator
        if (travelNavigator != null) {
            // A TravelNavigator host that is not a MainActivity throws ClassCastException here.
            val mainActivity = travelNavigator as MainActivity
            when (destination) {
                ToAppFeed -> mainActivity.navigationController.d(R.id.toAppFeed, il2.j(), null)
                ToTicket -> mainActivity.navigationController.d(R.id.toTicket, il2.j(), null)
                ToCompanionSelection -> mainActivity.navigationController.d(R.id.toCompanionSelectionScreen, il2.j(), null)
                // ToSecondarySettings and ToDefaultSettings both go to R.id.toSettings and differ
                // only in the destination int, 1 versus 0; both put startedFromBurgerMenu as
                // false.
                ToSecondarySettings -> mainActivity.navigationController.d(
                    R.id.toSettings,
                    Bundle().apply {
                        putInt("destination", 1)
                        putBoolean("startedFromBurgerMenu", false)
                    },
                    null,
                )
                ActivityAction -> mainActivity.performActivityAction()
                ControllerAction -> mainActivity.actionController().perform()
                ToDefaultSettings -> mainActivity.navigationController.d(
                    R.id.toSettings,
                    Bundle().apply {
                        putInt("destination", 0)
                        putBoolean("startedFromBurgerMenu", false)
                    },
                    null,
                )
            }
            return
        }
        // Reached when there is no activity, for example after detach, or when the host is not a
        // TravelNavigator; the error is passed to sfc.a.e rather than thrown.
        sfc.a.e(IllegalStateException("Cannot navigate to $destination"))
    }

    /**
     * Only ActivityNotFoundException is caught: a missing handler for intent leads to one attempt
     * with fallbackIntent, and if that also has no handler the error goes to sfc.a.d and nothing
     * is thrown; other exceptions still propagate.
     */
    fun startActivityWithFallback(intent: Intent, fallbackIntent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            sfc.a.n("Cannot open ${intent.action}, falling back to ${fallbackIntent.action}", arrayOf(), e)
            try {
                startActivity(fallbackIntent)
            } catch (fallbackError: ActivityNotFoundException) {
                sfc.a.d("Cannot open ${fallbackIntent.action}", arrayOf(), fallbackError)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectIfNecessary()
    }
}
