/*
 * Shows the profile home screen as Compose content and requires its host to implement
 * NavigationClickListener. initializeComponentContext wraps the base Context once in a
 * ComponentContext. getContext, both onAttach overloads and the cloned inflater then use that
 * wrapper. component() creates FragmentComponents lazily under a lock. The injected flag limits
 * the injector cast to the first attach. The host listener is captured on attach and dropped on
 * detach.
 */
package com.zalririx.profile.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.ComponentContext
import unnamed.ComponentHolder
import unnamed.ContextFixFlags
import unnamed.Errors
import unnamed.FragmentComponents
import unnamed.NavigationClickListener
import unnamed.ProfileFragmentInjector
import unnamed.StateChecks
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

class ProfileFragment : Fragment(), ComponentHolder {

    var componentContext: ComponentContext? = null

    @Volatile
    var components: FragmentComponents? = null
    var navigationClickListener: NavigationClickListener? = null
    var contextFixDisabled = false
    val componentsLock = Any()
    var injected = false

    override fun getContext(): Context? {
        // Returns null before attachment unless the fix flag has been set; otherwise it returns
        // the wrapper, creating it if needed.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    // Lazily created once, guarded by double-checked locking.
    override fun component(): Any {
        if (components == null) {
            synchronized(componentsLock) {
                if (components == null) {
                    components = FragmentComponents(this)
                }
            }
        }
        // Returns the inner component object, not the FragmentComponents holder.
        return components!!.component()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // The first attach passes because no wrapper exists yet; a later attach must resolve to
        // the same activity.
        StateChecks.check(
            context == null || FragmentComponents.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The cast verifies the component's type.
            (component() as ProfileFragmentInjector).javaClass
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ProfileHomeScreen()
        }
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to its host after
        // detaching.
        navigationClickListener = null
        super.onDetach()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this clone receive the ComponentContext rather than the plain
        // context.
        return inflater.cloneInContext(ComponentContext(inflater, this))
    }

    fun initializeComponentContext() {
        // Only the first call builds the wrapper; later calls keep the existing one.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = ComponentContext(context, this)
            // The flag is read from the unwrapped context.
            contextFixDisabled = ContextFixFlags.isDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The cast verifies the component's type.
            (component() as ProfileFragmentInjector).javaClass
        }
        // A host without the interface gives null here and reaches the illegal-state error below.
        val listener = context as? NavigationClickListener
        if (listener != null) {
            navigationClickListener = listener
            return
        }
        Errors.illegalState("Host Activity doesn't implement NavigationClickListener")
    }
}
