/*
 * Abstract data-binding holder for the promo code screen. It keeps final references to the
 * included promo code input binding, a divider, the code text, an enabled switch and a section
 * header. It also has a bindable PromoCodeUiModel, which subclasses store and apply through
 * setModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.promotion.databinding.PromoCodeInputBinding;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.promotion.ui.model.PromoCodeUiModel;

public abstract class PromoCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PromoCodeInputBinding bannerView;

  @NonNull
  public final View divider;

  @NonNull
  public final Text codeLabel;

  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final Label sectionHeader;

  @Bindable
  protected PromoCodeUiModel mModel;

  protected PromoCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PromoCodeInputBinding bannerView, View divider, Text codeLabel,
      SwitchCompat enabledSwitch, Label sectionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.divider = divider;
    this.codeLabel = codeLabel;
    this.enabledSwitch = enabledSwitch;
    this.sectionHeader = sectionHeader;
  }

  public abstract void setModel(@Nullable PromoCodeUiModel model);
}
