/*
 * Hosts a Compose screen that asks the user for runtime permissions one at a time and sets
 * RESULT_OK once one is found granted. handlePermissionRequest checks the requested type against
 * the view model's current permission. A granted permission is recorded and returned at once. Any
 * other permission is sent through the matching result launcher, whose outcome goes to a
 * PermissionResultHandler. componentManager builds the components lazily, and onCreate and
 * onDestroy report the lifecycle to them.
 */
package com.zalririx.permissions.ui

import android.app.Activity
import android.os.Bundle
import unnamed.ActivityComponents
import unnamed.AppLogger
import unnamed.BackPressHandler
import unnamed.BaseActivity
import unnamed.ComponentHolder
import unnamed.ComposableBlock
import unnamed.ContextAvailableHandler
import unnamed.Errors
import unnamed.LazyViewModel
import unnamed.PermissionResultHandler
import unnamed.PermissionType
import unnamed.PermissionsViewModel
import unnamed.ResultContract
import unnamed.ScreenContent
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory
import unnamed.ViewModelProducer
import unnamed.enableEdgeToEdge
import unnamed.setContent

class PermissionsAcceptanceActivity : BaseActivity(), ComponentHolder {

    /**
     * Set only when handlePermissionRequest finds a permission already granted; never reset here.
     */
    var permissionsGranted: Boolean = false

    @Volatile
    var components: ActivityComponents? = null
    val componentsLock = Any()
    var injected = false

    init {
        // Registered in init so the listener exists before any context is attached to the
        // activity.
        addOnContextAvailableListener(ContextAvailableHandler(this, 0.toByte()))
    }

    val viewModel = LazyViewModel(
        PermissionsViewModel::class,
        ViewModelProducer(this, 1.toByte()),
        ViewModelProducer(this, 0.toByte()),
        ViewModelProducer(this, 2.toByte())
    )

    /**
     * Launchers are registered as field initializers, so registration happens during construction,
     * before the activity starts.
     */
    val activityRecognitionLauncher = registerForActivityResult(
        ResultContract(2.toByte()),
        PermissionResultHandler(this, 0.toByte())
    )

    val bluetoothScanLauncher = registerForActivityResult(
        ResultContract(2.toByte()),
        PermissionResultHandler(this, 1.toByte())
    )

    val notificationsLauncher = registerForActivityResult(
        ResultContract(2.toByte()),
        PermissionResultHandler(this, 2.toByte())
    )

    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = ViewModelFactories.forActivity(this, super.defaultViewModelProviderFactory)

    override fun component(): Any = componentManager().component()

    // Lazily created once, guarded by double-checked locking.
    fun componentManager(): ActivityComponents {
        if (components == null) {
            synchronized(componentsLock) {
                if (components == null) {
                    components = ActivityComponents(this)
                }
            }
        }
        // Non-null here because the block above assigns it under the lock when empty.
        return components!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Calls super.onCreate first and then notifies the components, so they see an activity
        // that is already created.
        createComponents(savedInstanceState)
        // Stops the system drawing a contrast scrim behind the edge-to-edge navigation bar.
        window.isNavigationBarContrastEnforced = false
        setContent(ComposableBlock(1909363379, true, ScreenContent(this, 7.toByte())))
        onBackPressedDispatcher.addCallback(this, BackPressHandler(2.toByte(), true))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the components are told last.
        componentManager().onActivityDestroyed()
    }

    fun createComponents(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager().onActivityCreated()
    }

    fun handlePermissionRequest(permission: PermissionType) {
        val model = viewModel.value as PermissionsViewModel
        val state = model.state
        // A mismatch is only logged; the request still goes ahead for the permission passed in.
        if (permission != state.uiState.value.currentPermission) {
            AppLogger.log.error(
                IllegalStateException("Expected ${state.uiState.value.currentPermission}, got $permission")
            )
        }
        // Already granted: no system dialog; the view model is updated and the caller gets
        // RESULT_OK.
        if (model.isGranted(permission)) {
            model.onGranted(permission)
            permissionsGranted = true
            setResult(Activity.RESULT_OK)
            return
        }
        // Chooses the launcher by enum ordinal, e.g. ordinal 1 launches BLUETOOTH_SCAN through
        // bluetoothScanLauncher; any ordinal above 2 raises the no-branch error.
        when (permission.ordinal) {
            0 -> activityRecognitionLauncher.launch("android.permission.ACTIVITY_RECOGNITION")
            1 -> bluetoothScanLauncher.launch("android.permission.BLUETOOTH_SCAN")
            2 -> notificationsLauncher.launch("android.permission.POST_NOTIFICATIONS")
            else -> Errors.noWhenBranchMatched()
        }
    }
}
