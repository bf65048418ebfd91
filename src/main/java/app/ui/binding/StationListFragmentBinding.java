/*
 * Abstract data-binding holder for the station list fragment layout. It exposes the header text,
 * action button, station RecyclerView and subtitle, plus a bindable StationListViewModel that a
 * subclass stores through setViewModel and that getViewModel returns. Both inflate methods end in
 * inflateInternal with fragment_station_list, and the three-argument form uses the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;
import station.selector.StationListViewModel;

public abstract class StationListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView stationRecycler;

  @NonNull
  public final Text subtitle;

  /**
   * Named mModel even though it is set through setViewModel. getViewModel returns it unchanged,
   * and it stays null until a subclass assigns it.
   */
  @Bindable
  protected StationListViewModel mModel;

  protected StationListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, Button actionButton, RecyclerView stationRecycler, Text subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.actionButton = actionButton;
    this.stationRecycler = stationRecycler;
    this.subtitle = subtitle;
  }

  public abstract void setViewModel(@Nullable StationListViewModel model);

    @Nullable
    public StationListViewModel getViewModel() {
        return mModel;
    }

  @NonNull
  public static StationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StationListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form passes component through, so binding adapters are resolved from it
    // instead of from the default component.
    return ViewDataBinding.<StationListFragmentBinding>inflateInternal(inflater, R.layout.fragment_station_list, root, attachToRoot, component);
  }
}
