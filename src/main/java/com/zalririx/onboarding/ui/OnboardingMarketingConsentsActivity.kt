/*
 * Hosts the marketing consents screen as an activity and supplies a component through a lazily
 * created ActivityComponentManager. onCreate sets up the accessibility helper, runs the platform
 * onCreate and initializes the manager through createComponents, then sets the Compose content
 * built around MarketingConsentsContent. onDestroy releases the same manager, so one manager
 * instance spans the activity's lifetime.
 */
package com.zalririx.onboarding.ui

import android.os.Bundle
import unnamed.ActivityComponentManager
import unnamed.ActivityContextListener
import unnamed.ComponentActivity
import unnamed.ComponentHolder
import unnamed.ComposableContentLambda
import unnamed.ComposeContent
import unnamed.MarketingConsentsContent
import unnamed.ViewAccessibilityHelper
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

internal class OnboardingMarketingConsentsActivity : ComponentActivity(), ComponentHolder {

    /**
     * Volatile makes the assignment done inside the lock visible to threads that read the field
     * without taking it.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 26.toByte()))
    }

    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = ViewModelFactories.forActivity(this, super.defaultViewModelProviderFactory)

    override fun component(): Any = componentManager().component()

    // Creates the component manager only once, guarded by componentManagerLock
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                // Checked again under the lock because another thread may have assigned the
                // manager between the first check and acquiring the lock.
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewAccessibilityHelper.setUp(this)
        // Platform onCreate runs inside createComponents, so the manager is initialized after it
        // and before the content is set.
        createComponents(savedInstanceState)
        val content = MarketingConsentsContent(this, 0.toByte())
        ComposeContent.setContent(this, ComposableContentLambda(-1072912816, true, content))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; componentManager() creates a manager if none exists, so this
        // never dereferences null.
        componentManager().release()
    }

    fun createComponents(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager().initialize()
    }
}
