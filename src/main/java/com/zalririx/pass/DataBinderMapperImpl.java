/*
 * Maps this module's layout resource ids to their binding classes so that data binding can build a
 * binding for an inflated view. A static SparseIntArray turns each known layout id into a small
 * local constant. getDataBinder switches on that constant, checks the root view's tag against the
 * expected layout tag and constructs the matching binding class. Layouts not in the table yield
 * null, leaving them to the mappers returned by collectDependencies. The array overload only
 * checks the first view's tag and builds nothing.
 */
package com.zalririx.pass;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pass.binding.FragmentHalfFarePassBindingImpl;
import app.pass.binding.FragmentListViewBindingImpl;
import app.pass.binding.FragmentPassBindingImpl;
import app.pass.binding.ZoneSearchBinding;
import app.pass.binding.CalsaRaFragmentBindingImpl;
import app.pass.binding.CalsaRaAddBindingImpl;
import app.pass.binding.AnnualPassFragmentBinding;
import app.pass.binding.CalsaRaTravelcardBindingImpl;
import app.pass.binding.TariffMetaLabelBindingImpl;
import app.pass.binding.TariffTravelcardBindingImpl;
import passbinding.ItemTravelPassBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not in this table.
   */
  private static final int LAYOUT_FRAGMENTHALFFAREPASS = 1;

  private static final int LAYOUT_FRAGMENTLISTVIEW = 2;

  private static final int LAYOUT_FRAGMENTPASS = 3;

  private static final int LAYOUT_FRAGMENTPASSZONES = 4;

  private static final int LAYOUT_FRAGMENTSWISSPASS = 5;

  private static final int LAYOUT_FRAGMENTSWISSPASSLEGACY = 6;

  private static final int LAYOUT_FRAGMENTVVVPASSADD = 7;

  private static final int LAYOUT_ITEMSWISSPASSTRAVELCARD = 8;

  private static final int LAYOUT_ITEMTARIFF = 9;

  private static final int LAYOUT_ITEMTARIFFTRAVELCARD = 10;

  private static final int LAYOUT_ITEMTRAVELPASS = 11;

  /**
   * Capacity 11 matches the eleven entries added below; the array is filled once in the static
   * block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Keys are resource ids. Several layouts map to bindings whose class names differ from the
    // layout name, for example fragment_pass_zones to ZoneSearchBinding and fragment_vvv_pass_add
    // to AnnualPassFragmentBinding, so the switch below, not the name, decides the class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.fragment_half_fare_pass, LAYOUT_FRAGMENTHALFFAREPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.fragment_list_view, LAYOUT_FRAGMENTLISTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.fragment_pass, LAYOUT_FRAGMENTPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.fragment_pass_zones, LAYOUT_FRAGMENTPASSZONES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.fragment_swiss_pass, LAYOUT_FRAGMENTSWISSPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.fragment_swiss_pass_legacy, LAYOUT_FRAGMENTSWISSPASSLEGACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.fragment_vvv_pass_add, LAYOUT_FRAGMENTVVVPASSADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.item_swiss_pass_travelcard, LAYOUT_ITEMSWISSPASSTRAVELCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.item_tariff, LAYOUT_ITEMTARIFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.item_tariff_travelcard, LAYOUT_ITEMTARIFFTRAVELCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalririx.pass.R.layout.item_travel_pass, LAYOUT_ITEMTRAVELPASS);
      }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two dependency mappers are returned, the library's base adapters and the common module's
    // mapper, so ids missing here can be looked up by those.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.item_tariff looks up to 9, the LAYOUT_ITEMTARIFF case. A tag of
    // layout/item_tariff_0 gives a TariffMetaLabelBindingImpl, while any other tag throws
    // IllegalArgumentException naming the received tag. An id absent from the table looks up to 0
    // and goes straight to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked only after the layout is found in the table, so an untagged view of an
      // unknown layout still gets null rather than this exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch: each of the eleven constants has a case, and every case either
      // returns or throws, so a table hit never falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHALFFAREPASS: {
          if ("layout/fragment_half_fare_pass_0".equals(tag)) {
            return new FragmentHalfFarePassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_half_fare_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTVIEW: {
          if ("layout/fragment_list_view_0".equals(tag)) {
            return new FragmentListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASS: {
          if ("layout/fragment_pass_0".equals(tag)) {
            return new FragmentPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSZONES: {
          if ("layout/fragment_pass_zones_0".equals(tag)) {
            return new ZoneSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pass_zones is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWISSPASS: {
          if ("layout/fragment_swiss_pass_0".equals(tag)) {
            return new CalsaRaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swiss_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWISSPASSLEGACY: {
          if ("layout/fragment_swiss_pass_legacy_0".equals(tag)) {
            return new CalsaRaAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swiss_pass_legacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVVVPASSADD: {
          if ("layout/fragment_vvv_pass_add_0".equals(tag)) {
            return new AnnualPassFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vvv_pass_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSWISSPASSTRAVELCARD: {
          if ("layout/item_swiss_pass_travelcard_0".equals(tag)) {
            return new CalsaRaTravelcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_swiss_pass_travelcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARIFF: {
          if ("layout/item_tariff_0".equals(tag)) {
            return new TariffMetaLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tariff is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARIFFTRAVELCARD: {
          if ("layout/item_tariff_travelcard_0".equals(tag)) {
            return new TariffTravelcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tariff_travelcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRAVELPASS: {
          if ("layout/item_travel_pass_0".equals(tag)) {
            return new ItemTravelPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_travel_pass is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws even for a known layout. No
      // case builds a binding here, so a table hit with a tag still ends in return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
