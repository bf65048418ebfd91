/*
 * Hosts the ticket screen. Creation runs the base setup, checks that the config provider was
 * injected, marks the window secure and sets the composed ticket content. A component manager is
 * created lazily, once, under a lock. It serves component() requests and receives created and
 * destroyed notifications from the lifecycle. The default view-model factory is wrapped by
 * ViewModelFactories with this activity.
 */
package com.zalririx.ticket.ui

import android.os.Bundle
import android.view.WindowManager
import javax.inject.Inject
import unnamed.BaseActivity
import unnamed.ComponentHolder
import unnamed.ComponentManager
import unnamed.ComposableContent
import unnamed.ContentHost
import unnamed.ContextAvailableCallback
import unnamed.TicketConfigProvider
import unnamed.TicketContent
import unnamed.ViewAccessibilityHelper
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory

class TicketActivity :
    BaseActivity(),
    ComponentHolder {
    /**
     * Monitor for the one-time creation of componentManager.
     */
    val lock = Any()
    var injected = false

    /**
     * Volatile so a thread that skips the lock after the first null check still sees a fully
     * constructed manager.
     */
    @Volatile
    var componentManager: ComponentManager? = null

    @Inject
    lateinit var ticketConfigProvider: TicketConfigProvider


    init {
        // The second argument selects the callback's behaviour.
        addOnContextAvailableListener(
            ContextAvailableCallback(this, 7)
        )
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory =
        ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory())

    override fun component(): Any = componentManager().component()

    fun componentManager(): ComponentManager {
        if (this.componentManager == null) {
            // Second check inside the lock keeps two racing threads from each creating a manager.
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewAccessibilityHelper.prepare(this)
        this.initializeActivity(savedInstanceState)
        // Reading the lateinit property fails fast when injection has not run.
        ticketConfigProvider
        // FLAG_SECURE keeps the ticket out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        window.attributes.screenBrightness = 1f

        // The second argument selects the content variant.
        ContentHost.setContent(this, ComposableContent(-173940353, true, TicketContent(this, 0)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Goes through componentManager(), so a manager is created here if none existed.
        componentManager().onActivityDestroyed()
    }

    fun initializeActivity(savedInstanceState: Bundle?) {
        // super.onCreate runs before the manager hears of creation.
        super.onCreate(savedInstanceState)
        componentManager().onActivityCreated()
    }

}
