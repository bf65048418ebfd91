/*
 * Base data-binding class for a loading indicator. It keeps the card background, container, text
 * and progress bar views, plus a nullable Boolean loading flag that a generated subclass applies
 * through setLoading.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingIndicatorBinding extends ViewDataBinding {

  public final CardView loadingIndicatorBackground;

  public final ConstraintLayout container;

  public final TextView loadingText;

  public final ProgressBar progressBar;

  /**
   * This flag is boxed so it can be null; the generated subclass unboxes null as false.
   */
  protected Boolean loading;

  protected LoadingIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView loadingIndicatorBackground, ConstraintLayout container, TextView loadingText,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicatorBackground = loadingIndicatorBackground;
    this.container = container;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  public abstract void setLoading(Boolean loading);
}
