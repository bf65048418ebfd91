/*
 * Wraps the ticket pager layout, a FrameLayout root holding a TabLayout dot indicator and a
 * ViewPager2, and produces instances through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalririx.androidkit.R;
import com.google.android.material.tabs.TabLayout;

public final class TicketPagerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TabLayout ticketsDotIndicator;

  public final ViewPager2 ticketsPager;

  private TicketPagerBinding(FrameLayout rootView, TabLayout ticketsDotIndicator,
      ViewPager2 ticketsPager) {
    this.rootView = rootView;
    this.ticketsDotIndicator = ticketsDotIndicator;
    this.ticketsPager = ticketsPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root with addView afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticket_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ticketsDotIndicator and then tickets_pager; the first missing id is the one named in
   * the NullPointerException. The root is cast to FrameLayout only after both are found.
   */
  public static TicketPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ticketsDotIndicator;
      TabLayout ticketsDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDotIndicator == null) {
        break missingId;
      }

      id = R.id.tickets_pager;
      ViewPager2 ticketsPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPager == null) {
        break missingId;
      }

      return new TicketPagerBinding((FrameLayout) rootView, ticketsDotIndicator, ticketsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
