/*
 * Shows the details screen as a Compose view in a fragment that wraps its context once in cgd and
 * resolves its component lazily. Both onAttach overloads and getContext go through
 * ensureComponentContext, then injectIfNecessary asks n() for the component, which builds one p60
 * under a lock. onCreateView reads the wrapped context, so it needs an earlier attach, and the
 * back callback finishes the whole host activity.
 */
package com.zalririx.timetable.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.DetailsContent
import unnamed.DetailsEntryPoint
import unnamed.DetailsViewModel
import unnamed.cgd
import unnamed.di3
import unnamed.hhd
import unnamed.jn
import unnamed.jp4
import unnamed.kb3
import unnamed.p60
import unnamed.v89
import unnamed.wn8

class TimetableDetailsFragment : Fragment(), jp4 {

    private val viewModel: DetailsViewModel by kb3(DetailsViewModel::class) { this }

    var componentContext: cgd? = null
    private var isHiltContext = false
    private val componentLock = Any()
    @Volatile
    private var componentManager: p60? = null
    private var injected = false

    /**
     * Returns null only while the base context is null and jn.z never returned true; once the
     * wrapper is cached with that flag set, it is still returned after the base context is gone.
     */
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
            DetailsContent(
                viewModel = viewModel,
                onBackClicked = { requireActivity().finish() },
            )
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(cgd(inflater, this))
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = cgd(super.getContext(), this)
            isHiltContext = jn.z(super.getContext())
        }
    }

    /**
     * The flag is set before the cast, so a repeat attach skips this block; a component that is
     * not a DetailsEntryPoint throws ClassCastException.
     */
    private fun injectIfNecessary() {
        if (!injected) {
            injected = true
            (n() as DetailsEntryPoint)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectIfNecessary()
    }
}
