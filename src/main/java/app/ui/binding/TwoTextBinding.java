/*
 * Abstract data-binding base holding two texts and a CommunitiesViewModel;
 * PaymentProfileTagBinding extends it, storing the model in mViewModel from its setViewModel and
 * filling both texts in its own executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.flags.CommunitiesViewModel;

public abstract class TwoTextBinding extends ViewDataBinding {
  @Nullable
  protected CommunitiesViewModel mViewModel;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public abstract void setViewModel(@Nullable CommunitiesViewModel viewModel);

  protected TwoTextBinding(Object bindingComponent,
      @NonNull View root, int bindingBaseLocalFieldCount, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    super(bindingComponent, root, bindingBaseLocalFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
