/*
 * Resolves data bindings for two layouts, the checkbox-with-description item and the community
 * selection fragment, after checking each view's "layout/<name>_0" tag. Other ids give null.
 * collectDependencies lists the base adapters and common mappers as further places to resolve
 * layouts.
 */
package com.zalririx.jalteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.jalteto.CheckboxWithDescriptionItemBindingImpl;
import app.jalteto.FragmentJalteToBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbered from 1 so that the 0 SparseIntArray.get returns for an absent id marks a layout this
   * mapper does not own.
   */
  private static final int LAYOUT_CHECKBOXWITHDESCRIPTIONITEM = 1;

  private static final int LAYOUT_FRAGMENTCOMMUNITYSELECTION = 2;

  // maps layout resource ids to the binding cases below
  private static final SparseIntArray sparseIntArray = new SparseIntArray(2);
  static {
    sparseIntArray.put(R.layout.checkbox_with_description_item, LAYOUT_CHECKBOXWITHDESCRIPTIONITEM);
    sparseIntArray.put(R.layout.fragment_community_selection, LAYOUT_FRAGMENTCOMMUNITYSELECTION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: R.layout.fragment_community_selection maps to 2, and only the tag
   * layout/fragment_community_selection_0 yields a FragmentJalteToBindingImpl. Any other tag
   * throws IllegalArgumentException showing it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHECKBOXWITHDESCRIPTIONITEM: {
          if("layout/checkbox_with_description_item_0".equals(tag)) {
            return new CheckboxWithDescriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkbox_with_description_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYSELECTION: {
          if("layout/fragment_community_selection_0".equals(tag)) {
            return new FragmentJalteToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community_selection is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Only views[0]'s tag is checked, and with an empty switch this returns null for every input
   * that does not throw on a null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;  }
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
