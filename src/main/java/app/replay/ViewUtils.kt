/*
 * Attachment counts only while the view's tree observer exists and is alive; a null observer reads
 * as not alive.
 */
package app.replay

import android.view.View

fun View.isViewAlive(): Boolean =
  viewTreeObserver?.isAlive == true

fun View.isViewAttached(): Boolean =
  isViewAlive() && this.isAttachedToWindow
