package app.ui.ext

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import coil.load
import com.zalririx.common.model.CircularProgressUiModel
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.common.ui.model.Visibility
import ui.focus2.FocusBackgroundListener
import timber.log.Timber
import okhttp3.Headers

fun View.applyWindowInsets() {
  // The insets listener is installed only on API 29 and above; below that no padding is applied.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
      applyInsetsPadding(view, insets)
    }
  }
}

private fun View.applyInsetsPadding(
  view: View,
  windowInsets: WindowInsetsCompat
): WindowInsetsCompat {
  // systemBars covers status and navigation bars. Only its bottom value is applied, and clipping
  // is turned off whenever that value is non-zero.
  val navigationBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

  Timber.v("View $id, Insets: $navigationBarsInsets")

  // The bottom padding keeps the content clear of the bottom system bar inset.
  view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarsInsets.bottom)

  (view as? ViewGroup)?.clipToPadding = navigationBarsInsets.bottom == 0

  (view as? ViewGroup)?.clipChildren = navigationBarsInsets.bottom == 0
  // with a bottom inset, children may draw outside their own bounds.

  return windowInsets
}

fun ImageView.loadCommunityImage(image: CommunityDrawableUiModel) {
  // A null headers map yields empty headers.
  val headers = Headers
    .Builder()
    .apply {
      image.headers?.let {
        it.forEach { (key, value) ->
          add(key, value)
        }
      }
    }
  Timber.v("Load image: ${image.url}")
  this.load(image.url) {
    crossfade(true)
    // circular progress drawable shown while the image loads
    placeholder(CircularProgressUiModel().resolveDrawable(context))
    error(image.placeholder)
    headers(headers.build())
  }
}

fun Button.setClickAction(block: () -> Unit) {
  setOnClickListener {
    block()
  }
}

/**
 * For example, 16 dp on a display with density 2.0 gives 32 px.
 */
fun View.dpToPx(dp: Float): Float {
  val r = this.resources
  return TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    r.displayMetrics,
  )
}

/**
 * Passing null still replaces any existing delegate but adds nothing to the node info.
 */
fun View.setAccessibilityInfoListener(listener: ((AccessibilityNodeInfoCompat) -> Unit)?) {
  ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
      host: View,
      info: AccessibilityNodeInfoCompat
    ) {
      super.onInitializeAccessibilityNodeInfo(host, info)
      listener?.invoke(info)
    }
  })
}

fun View.setFocusHighlight() {
  // The background is captured at call time; later background changes are not seen by the
  // listener.
  onFocusChangeListener = FocusBackgroundListener(resources, background)
}

// Sets the text color from a color resource resolved with the view's context
fun TextView.setTextColorRes(@ColorRes res: Int) {
  // Unlike getColorOrDefault, an unknown id throws Resources.NotFoundException here.
  setTextColor(context.getColor(res))
}

fun View.setVisibilityFrom(visibility: Visibility) {
  this.visibility = visibility.value
}

/** applyWindowInsets in the form most screens call it, with the view as argument. */
@JvmName("applyWindowInsetsTo")
fun applyWindowInsets(view: View) = view.applyWindowInsets()

/** setFocusHighlight in the form of its callers that pass the view. */
@JvmName("setFocusHighlightOn")
fun setFocusHighlight(view: View) = view.setFocusHighlight()
