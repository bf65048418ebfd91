/*
 * Turns a root view into its generated binding for two layouts, after checking the view's tag. A
 * static SparseIntArray maps each layout resource id to a local case number. getDataBinder
 * switches on that number, checks the tag string, and constructs the matching binding class. Ids
 * not in the table yield null. collectDependencies supplies two further mappers from other
 * modules.
 */
package com.zalririx.mitavio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.mitavio.FragmentMitaVioCountdownBindingImpl;
import app.mitavio.FragmentMitaVioSettingsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSMARTSTOPCOUNTDOWN = 1;

  private static final int LAYOUT_FRAGMENTSMARTSTOPSETTINGS = 2;

  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and the
   * lookups below treat 0 as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_stop_countdown, LAYOUT_FRAGMENTSMARTSTOPCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_stop_settings, LAYOUT_FRAGMENTSMARTSTOPSETTINGS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 here, so the method returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSMARTSTOPCOUNTDOWN: {
          // The tag must match exactly. A view whose tag holds any other string for a known layout
          // throws instead of returning null.
          if("layout/fragment_smart_stop_countdown_0".equals(tag)) {
            return new FragmentMitaVioCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_stop_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTSTOPSETTINGS: {
          if("layout/fragment_smart_stop_settings_0".equals(tag)) {
            return new FragmentMitaVioSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_stop_settings is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * With several root views only the first view's tag is checked. No case builds a binding, so
   * this returns null for every layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
