/*
 * Abstract base for the ticket fragment layout. It exposes three included bindings and a guideline
 * as final fields and holds the TicketViewModel that subclasses assign through setTicketModel. The
 * static inflate methods inflate fragment_ticket through ViewDataBinding.inflateInternal and
 * return the result typed as this base class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ticket.ui.TicketViewModel;
import com.zalririx.androidkit.R;

public abstract class TicketFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ItemListBinding detailsLayout;

  @NonNull
  public final TicketFakeLayoutBinding fakeTicketLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final OnboardingHeaderBinding ticketLayout;

  /**
   * Protected so that a subclass's setTicketModel can store the model and executeBindings can read
   * it.
   */
  protected TicketViewModel ticketModel;

  protected TicketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemListBinding detailsLayout, TicketFakeLayoutBinding fakeTicketLayout,
      OnboardingHeaderBinding ticketLayout, Guideline guideline) {
    // localFieldCount sets how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsLayout = detailsLayout;
    this.fakeTicketLayout = fakeTicketLayout;
    this.ticketLayout = ticketLayout;
    this.guideline = guideline;
  }

  public abstract void setTicketModel(@Nullable TicketViewModel ticketModel);

  @NonNull
  public static TicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result of getDefaultComponent is discarded; this overload passes a null component to the
    // four-argument one.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is accepted here, as the three-argument overload shows.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ticket, root, attachToRoot, component);
  }
}
