/*
 * Adds a getter for an Android Drawable to a result target.
 */
package app.dispatch2;

import android.graphics.drawable.Drawable;

import app.target.ResultTarget;

public interface DrawableSource extends ResultTarget {
  Drawable getDrawable();
}
