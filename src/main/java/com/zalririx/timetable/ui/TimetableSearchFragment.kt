/*
 * Shows the search screen as a Compose view from a fragment with the same setup as the details
 * fragment: a cgd context created once from the base context and a p60 created lazily behind a
 * lock. Attach runs ensureComponentContext and then injectIfNecessary, and onCreateView builds its
 * ComposeView from the wrapped context, so it depends on an earlier attach. Unlike details, the
 * content gets only the view model, with no back callback.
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
import unnamed.SearchContent
import unnamed.SearchEntryPoint
import unnamed.SearchViewModel
import unnamed.cgd
import unnamed.di3
import unnamed.hhd
import unnamed.jn
import unnamed.jp4
import unnamed.kb3
import unnamed.p60
import unnamed.v89
import unnamed.wn8

class TimetableSearchFragment : Fragment(), jp4 {

    private val viewModel: SearchViewModel by kb3(SearchViewModel::class) { this }

    var componentContext: cgd? = null
    private var isHiltContext = false
    private val componentLock = Any()
    @Volatile
    private var componentManager: p60? = null
    private var injected = false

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

    /**
     * The condition holds on first attach, when no wrapper exists yet, or when p60.b of the
     * wrapper is the same activity instance; attaching to a different activity fails it.
     */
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
            SearchContent(
                viewModel = viewModel,
            )
        }
    }

    /**
     * Each call clones the inflater with a fresh cgd built from that inflater and this fragment,
     * so inflated views see that context rather than the plain one.
     */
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

    private fun injectIfNecessary() {
        if (!injected) {
            injected = true
            (n() as SearchEntryPoint)
        }
    }

    /**
     * AndroidX may run both onAttach overloads in one attach; the null check and the injected flag
     * make the second call do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectIfNecessary()
    }
}
