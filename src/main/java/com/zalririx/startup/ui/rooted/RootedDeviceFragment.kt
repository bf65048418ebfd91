/*
 * Shows a static screen for rooted devices and ties the fragment to a Hilt-style generated
 * component. On attach, a context wrapper is created once, and the component is built lazily and
 * injected once. After that, getContext and the layout inflater hand out that wrapper instead of
 * the raw host context. onCreateView inflates the layout, requires seven views to be present and
 * marks the header as an accessibility heading.
 */
package com.zalririx.startup.ui.rooted

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalririx.common.ui.Text
import com.zalririx.startup.R
import unnamed.AccessibilityUtils
import unnamed.ComponentContextWrapper
import unnamed.ComponentManager
import unnamed.ContextUtils
import unnamed.GeneratedComponentManager
import unnamed.HiltViewModelFactories
import unnamed.Preconditions
import unnamed.RootedDeviceFragmentEntryPoint
import unnamed.ViewErrors
import unnamed.ViewFinder

class RootedDeviceFragment : Fragment(), GeneratedComponentManager<Any> {
  /**
   * Wraps the host context; null until the first attach, and never reset afterwards.
   */
  var componentContext: ComponentContextWrapper? = null

  /**
   * Read from the base context when the wrapper is built; when true, getContext keeps returning
   * the wrapper even after the base context is gone.
   */
  var disableGetContextFix: Boolean = false

  /**
   * Volatile so that the double-checked lock in generatedComponent publishes the manager to other
   * threads.
   */
  @Volatile
  var component: ComponentManager? = null

  val componentLock: Any = Any()

  /**
   * Set on first attach so that injection runs once, even though both onAttach overloads reach it.
   */
  var injected: Boolean = false

  /**
   * Returns null while detached unless the fix is disabled; otherwise returns the wrapper,
   * creating it on first use.
   */
  override fun getContext(): Context? {
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    ensureContextWrapper()
    return componentContext
  }

  /**
   * Hands the default factory to HiltViewModelFactories.wrap and returns the factory that call
   * gives back.
   */
  override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
      HiltViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory())

  override fun generatedComponent(): Any {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from both creating one.
    if (component == null) {
      synchronized(componentLock) {
        if (component == null) {
          component = ComponentManager(this)
        }
      }
    }
    return component!!.generatedComponent()
  }

  /**
   * AndroidX's onAttach(Context) calls this overload through super, so on a normal attach this
   * runs first, injects and sets injected.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)

    val wrappedActivity: Activity? = if (componentContext == null) null else
        ComponentManager.unwrapActivity(componentContext)
    // A wrapper left over from an earlier attach that unwraps to a different activity fails this
    // state check with the given message.
    Preconditions.checkState(wrappedActivity == null || wrappedActivity === activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")

    ensureContextWrapper()
    if (!injected) {
      injected = true
      // The cast result is unused; it throws ClassCastException if the component is not a
      // RootedDeviceFragmentEntryPoint.
      generatedComponent() as RootedDeviceFragmentEntryPoint
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Each required view is looked up in turn; the first missing one is reported by resource name
    // and the method returns null.
    val view = inflater.inflate(R.layout.fragment_rooted_device, container, false)
    val id = R.id.busImage
    val busImage = ViewFinder.find<ImageView?>(id, view)
    if (busImage == null) {
        ViewErrors.missingView("Missing required view with ID: "
          + view.getResources().getResourceName(id))
        return null
    }
    val id_1 = R.id.headerContainer
    val headerContainer = ViewFinder.find<View?>(id_1, view)
    if (headerContainer == null) {
        ViewErrors.missingView("Missing required view with ID: "
          + view.getResources().getResourceName(id_1))
        return null
    }
    val id_2 = R.id.rootedHeader
    val rootedHeader = ViewFinder.find<TextView?>(id_2, view)
    if (rootedHeader == null) {
        ViewErrors.missingView("Missing required view with ID: "
          + view.getResources().getResourceName(id_2))
        return null
    }
    val id_3 = R.id.rootedSubTitle
    val rootedSubTitle = ViewFinder.find<Text?>(id_3, view)
    if (rootedSubTitle == null) {
        ViewErrors.missingView("Missing required view with ID: "
          + view.getResources().getResourceName(id_3))
        return null
    }
    val id_4 = R.id.rootedTitle
    val rootedTitle = ViewFinder.find<Text?>(id_4, view)
    if (rootedTitle == null) {
        ViewErrors.missingView("Missing required view with ID: "
          + view.getResources().getResourceName(id_4))
        return null
    }
    val id_5 = R.id.topSection
    val topSection = ViewFinder.find<ConstraintLayout?>(id_5,
        view)
    if (topSection == null) {
        ViewErrors.missingView("Missing required view with ID: "
          + view.getResources().getResourceName(id_5))
        return null
    }
    val id_6 = R.id.verticalCenterGuide
    val verticalCenterGuide = ViewFinder.find<Guideline?>(id_6, view)
    if (verticalCenterGuide == null) {
        ViewErrors.missingView("Missing required view with ID: "
          + view.getResources().getResourceName(id_6))
        return null
    }
    // Only the header is used after the checks; this cast throws if the layout root is not a
    // ScrollView.
    val result = view as ScrollView
    AccessibilityUtils.setAccessibilityHeading(rootedHeader, true)
    return result
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Cloning the inflater with the component wrapper makes views inflated for this fragment see
    // that wrapper as their context.
    return layoutInflater.cloneInContext(ComponentContextWrapper(layoutInflater, this))
  }

  /**
   * The wrapper and the flag are computed only on the first call, both from the current base
   * context.
   */
  fun ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = ComponentContextWrapper(super.getContext(), this)
      disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext())
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContextWrapper()
    // When onAttach(Activity) has already injected through super, this skips injection.
    if (!injected) {
      injected = true
      generatedComponent() as RootedDeviceFragmentEntryPoint
    }
  }
}
