/*
 * Shows a date field whose background view is the clickable element, with a label, hint,
 * placeholder, error and optional text around it. Each text property writes into its view and
 * toggles its visibility; label, hint and error also call updateFocusability. That method switches
 * between two focus layouts depending on whether touch exploration is on, as reported by
 * TouchExplorationObserver between attach and detach. With it on, the root takes focus and reads
 * out a combined description; with it off, the background and each non-blank text view are
 * separate focus stops. Clicks and Enter presses both reach the background's click listener.
 */
package com.zalririx.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zalririx.common.ui.databinding.DateInputBinding
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ui.focus2.BackgroundType
import ui.focus2.FocusBackgroundListener
import ui.focus2.TouchExplorationObserver

class DateInput @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Starts false and changes only through the observer callback, so the layout stays in the
   * non-TalkBack focus mode until the observer reports.
   */
  private var talkBackEnabled = false

  /**
   * The observer is started in onAttachedToWindow and stopped in onDetachedFromWindow, so this
   * callback only runs while attached.
   */
  private val accessibilityHelper = TouchExplorationObserver(context) { value ->
    setTalkBackEnabled(value)
  }

  private val binding = DateInputBinding.inflate(LayoutInflater.from(context), this)

  // The Enter key acts as a click on the date field
  private fun setupKeyListener() {
    // Only ACTION_DOWN triggers a click, so one Enter press gives one click; the matching
    // ACTION_UP and all other keys return false and go on to default handling.
    binding.dateBackground.setOnKeyListener { _, keyCode, event ->
      if (
        event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
      ) {
        binding.dateBackground.performClick()
        true
      } else {
        false
      }
    }
  }

  /**
   * The getter reads the view, so the value read back is whatever the TextView holds, not the
   * stored field.
   */
  var label: CharSequence? = null
    get() = binding.dateLabel.text
    set(value) {
      binding.dateLabel.text = value
      // Hidden for null or empty text; focusability is then recomputed because a blank label must
      // not be a focus stop.
      binding.dateLabel.isGone = value.isNullOrEmpty()
      field = value
      updateFocusability()
    }

  var hint: CharSequence?
    get() = binding.dateHint.text
    set(value) {
      binding.dateHint.text = value
      // Visible only for non-null, non-empty text, the same rule the label uses.
      binding.dateHint.isVisible = value?.isNotEmpty() == true
      updateFocusability()
    }

  var inputPlaceholder: CharSequence?
    get() = binding.dateInputPlaceholder.text
    set(text) {
      binding.dateInputPlaceholder.text = text
      // Visibility is worked out here and again in the text setter: it shows only if the placeholder is
      // non-empty and dateText is empty at that moment.
      binding.dateInputPlaceholder.isVisible =
        !text.isNullOrEmpty() && binding.dateText.text.isEmpty()
    }

  /**
   * Read back in onInitializeAccessibilityNodeInfo as the first line of the root's description.
   */
  fun setLabelContentDescription(contentDescription: CharSequence?) {
    binding.dateLabel.contentDescription = contentDescription
  }

  var text: CharSequence?
    get() = binding.dateText.text
    set(text) {
      binding.dateText.text = text
      // Uses the placeholder text already set on its view: with a placeholder set, null or empty
      // text shows it and text "12" hides it.
      binding.dateInputPlaceholder.isVisible =
        !binding.dateInputPlaceholder.text.isNullOrEmpty() && text.isNullOrEmpty()
      // The background's description mirrors the text; when it is null the root description falls
      // back to the placeholder.
      binding.dateBackground.contentDescription = text
    }

  var error: CharSequence?
    get() = binding.dateError.text
    set(value) {
      // True for any non-empty value; passed to the background's focus listener.
      val isErrorShown = value.isNullOrEmpty().not()

      binding.dateError.text = value
      binding.dateError.isGone = value.isNullOrEmpty()
      setAccessibilityBackgroundError(isErrorShown)
      updateFocusability()
    }

  private fun setAccessibilityBackgroundError(iserror: Boolean) {
    (binding.dateBackground.onFocusChangeListener as? FocusBackgroundListener)?.updateFocus(
      binding.dateBackground,
      iserror,
    )
  }

  private fun setupDobBackgroundFocusListener(context: Context) {
    // When getDrawable returns null, no listener is installed and setAccessibilityBackgroundError
    // then does nothing.
    ContextCompat.getDrawable(
      context,
      R.color.secondary_broken_white,
    )?.let { drawable ->
      binding.dateBackground.onFocusChangeListener = FocusBackgroundListener(
        resources,
        drawable,
        BackgroundType.EditTextType,
      )
    }
  }

  var optionalText: CharSequence?
    get() = binding.optionalText.text
    set(text) {
      binding.optionalText.text = text
      // Shown only for non-empty text.
      binding.optionalText.isVisible = !text.isNullOrEmpty()
    }

  init {
    val a = context.obtainStyledAttributes(
      attrs,
      R.styleable.DateInput,
      defStyleAttr,
      0,
    )

    // Each setter here calls updateFocusability while talkBackEnabled is still false, so init only
    // ever builds the non-TalkBack layout.
    this.label = a.getString(R.styleable.DateInput_label)
    binding.dateLabel.contentDescription =
      a.getString(R.styleable.DateInput_labelContentDescription)
    // Text is set before the placeholder, so this pass sees an empty placeholder and hides it; the
    // inputPlaceholder setter two lines down re-evaluates it against this text.
    this.text = a.getString(R.styleable.DateInput_android_text)
    this.hint = a.getString(R.styleable.DateInput_hint)
    this.inputPlaceholder = a.getString(R.styleable.DateInput_inputPlaceholder)
    this.error = a.getString(R.styleable.DateInput_error)
    this.optionalText = a.getString(R.styleable.DateInput_optionalText)

    setupDobBackgroundFocusListener(context)
    setupKeyListener()
    a.recycle()

    // The delegate reads text and label when node info is requested, so later changes are picked
    // up: text "12" and label "Day" give "12 Day".
    ViewCompat.setAccessibilityDelegate(
      binding.dateBackground,
      object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
          host: View,
          info: AccessibilityNodeInfoCompat,
        ) {
          super.onInitializeAccessibilityNodeInfo(host, info)
          info.setClassName(Button::class.java.getName())
          info.setContentDescription("$text $label")
        }
      },
    )
    // Run once more after all setters so the final state reflects every property.
    updateFocusability()
  }

  override fun onAttachedToWindow() {
    // Starting here and stopping on detach keeps the observer from calling back into a detached
    // view.
    accessibilityHelper.start()
    super.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    accessibilityHelper.stop()
    super.onDetachedFromWindow()
  }

  override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
    // Rebuilt on every node-info request: label description, then the background description or
    // the placeholder, then error and hint, each followed by a newline. Empty parts still add
    // their newline: label "Birth date", null description, placeholder "dd mm" and no error or
    // hint give "Birth date\ndd mm\n\n\n".
    binding.root.apply {
      binding.root.contentDescription =
        buildString {
          if (binding.dateLabel.contentDescription != null) {
            append(binding.dateLabel.contentDescription)
            append('\n')
          }

          val cd = binding.dateBackground.contentDescription
          if (cd != null) {
            append(cd)
            append('\n')
          } else {
            append(binding.dateInputPlaceholder.text)
            append('\n')
          }

          append(binding.dateError.text)
          append('\n')
          append(binding.dateHint.text)
          append('\n')
        }

      // Adds a click action so services offer to activate the field.
      info?.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
    }
    super.onInitializeAccessibilityNodeInfo(info)
  }

  private fun setTalkBackEnabled(enabled: Boolean) {
    talkBackEnabled = enabled
    updateFocusability()
  }

  private fun updateFocusability() {
    // The text and clear button are never focus stops in either mode.
    binding.dateText.isFocusable = false
    binding.clearButton.isFocusable = false

    if (talkBackEnabled) {
      // Root container takes the focus
      binding.root.isFocusable = true
      binding.dateHint.isFocusable = false
      binding.dateError.isFocusable = false
      binding.dateBackground.isFocusable = false
      binding.dateLabel.isFocusable = false

      // Make sure we have the right accessibility behaviour
      binding.root.importantForAccessibility =
        View.IMPORTANT_FOR_ACCESSIBILITY_YES
      binding.dateLabel.importantForAccessibility =
        View.IMPORTANT_FOR_ACCESSIBILITY_NO
      binding.dateBackground.importantForAccessibility =
        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
      binding.dateInputPlaceholder.importantForAccessibility =
        View.IMPORTANT_FOR_ACCESSIBILITY_NO
    } else {
      binding.root.isFocusable = false
      // Blank text counts as empty here, so a hint of only spaces is not focusable.
      binding.dateHint.isFocusable = !hint.isNullOrBlank()
      binding.dateError.isFocusable = !error.isNullOrBlank()
      binding.dateBackground.isFocusable = true
      binding.dateLabel.isFocusable = !label.isNullOrBlank()
    }
  }

  /**
   * Listeners go to the background, which both touches and the Enter handler's performClick reach;
   * this layout itself gets none.
   */
  override fun setOnClickListener(listener: View.OnClickListener?) {
    binding.dateBackground.setOnClickListener(listener)
  }
}
