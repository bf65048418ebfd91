/*
 * Shows a text label inside a LinearLayout whose background colour and focus listener are set from
 * the Label styleable in init. setFieldBackgroundColor applies the colour and then rebuilds a
 * FocusBackgroundListener from the root's current background, so the listener holds that drawable.
 * The caller's focus lambda is read on each focus change, so it can be set before or after the
 * colour.
 */
package com.zalririx.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.zalririx.common.ui.databinding.LabelBinding
import ui.focus2.FocusBackgroundListener

class Label @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = LabelBinding.inflate(LayoutInflater.from(context), this)
  /**
   * False unless the isRequired attribute or one of the two setters sets it.
   */
  private var required = false

  /**
   * Read inside the listener lambda on each focus change, not captured when the listener is built.
   */
  private var focusListener: ((isFocused: Boolean) -> Unit)? = null

  var text: CharSequence?
    get() = binding.labelText.text
    set(value) {
      binding.labelText.text = value
    }

  init {
    val a = context.obtainStyledAttributes(
      attrs,
      R.styleable.Label,
      defStyleAttr,
      0,
    )

    this.text = a.getString(R.styleable.Label_android_text)
    required = a.getBoolean(R.styleable.Label_isRequired, false)
    // Falls back to SubtitleDark when no text appearance is given.
    setTextAppearance(
      a.getResourceId(
        R.styleable.Label_android_textAppearance,
        R.style.SubtitleDark,
      ),
    )
    // getColor always returns a colour, using grayscale_100 as its fallback, so init always passes
    // a non-null value here.
    setFieldBackgroundColor(
      a.getColor(
        R.styleable.Label_fieldBackgroundColor,
        ContextCompat.getColor(context, R.color.grayscale_100),
      ),
    )
    a.recycle()
  }

  fun setFocusListenerAction(action: (isFocused: Boolean) -> Unit) {
    focusListener = action
  }

  fun setTextAppearance(@StyleRes textAppearance: Int) {
    binding.labelText.setTextAppearance(textAppearance)
  }

  fun setRequiredField(required: Boolean) {
    this.required = required
  }

  fun setIsRequired(value: Boolean) {
    required = value
  }

  fun setFieldBackgroundColor(@ColorInt defaultBackground: Int?) {
    // The bindings hand a section header's colour on as it is: without one, the label keeps its own.
    if (defaultBackground != null) setBackgroundColor(defaultBackground)

    // Rebuilt even when the colour is null, so the listener always holds the background present at
    // this call.
    setupFocusListener()
  }

  private fun setupFocusListener() {
    // Forced on so the root can take focus and report changes to the listener.
    binding.root.isFocusable = true

    binding.root.onFocusChangeListener = FocusBackgroundListener(
      resources,
      binding.root.background,
    ) { isFocused ->
      focusListener?.invoke(isFocused)
    }
  }
}
