/*
 * A button using the light Cash App Pay style that dims itself when disabled.
 */
package app.cash.paykit.core.ui

import android.content.Context
import android.util.AttributeSet
import app.cash.paykit.core.R
import v4.BaseButton

class CashAppPayLightButton(context: Context, attrs: AttributeSet) :
  BaseButton(context, attrs, R.style.CAPButtonStyle_Light) {

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // Opacity is 1.0 when enabled and 0.3 when disabled.
    this.alpha = if (enabled) 1.0f else 0.3f
  }
}
