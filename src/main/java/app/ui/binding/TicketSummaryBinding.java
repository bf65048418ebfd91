/*
 * Abstract data-binding base that stores only view references and the bound model. Every field is
 * final and is assigned once by the protected constructor, which a subclass calls with its mapped
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.ButtonRounded;

import app.flags2.MitaVioViewModel;

/**
 * Base for the ticket summary layout bound to a MitaVioViewModel. It exposes three texts, an
 * action button, its container and two barriers, and the subclass implements setViewModel.
 */
public abstract class TicketSummaryBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel stores a model; this class has no getter, so subclasses
   * read the field directly.
   */
  @Nullable
  protected MitaVioViewModel mViewModel;

  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ButtonRounded actionButton;

  public abstract void setViewModel(@Nullable MitaVioViewModel viewModel);

  protected TicketSummaryBinding(Object bindingComponent, @NonNull View root,
      int bindingBaseLocalFieldCount, @NonNull Barrier firstBarrier, @NonNull Barrier secondBarrier,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull ButtonRounded actionButton) {
    // bindingBaseLocalFieldCount tells ViewDataBinding how many observable slots the subclass will
    // register.
    super(bindingComponent, root, bindingBaseLocalFieldCount);
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.actionButton = actionButton;
  }
}
