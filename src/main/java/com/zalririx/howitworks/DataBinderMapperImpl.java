/*
 * Turns a layout resource id into its generated data binding: getDataBinder maps the id through
 * sparseIntArray to a local case number, checks the view's tag, and builds the matching binding
 * class. Ids missing from the table yield null, as does every call of the array overload;
 * collectDependencies lists the mappers of the base adapters and the common module.
 */
package com.zalririx.howitworks;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.howitworks.databinding.WhereItWorksFragmentBindingImpl;
import app.howitworks.databinding.HowItWorkItemBindingImpl;

/**
 * Mapper for this module's layouts. Layouts from other modules resolve through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which the > 0
   * check treats as not local.
   */
  private static final int LAYOUT_FRAGMENTWHEREITWORKS = 1;

  private static final int LAYOUT_HOWITWORKSITEM = 2;


  // maps layout resource ids to the binding cases below
  private static final SparseIntArray sparseIntArray = new SparseIntArray(2);
  static {
    sparseIntArray.put(R.layout.fragment_where_it_works, LAYOUT_FRAGMENTWHEREITWORKS);
    sparseIntArray.put(R.layout.how_it_works_item, LAYOUT_HOWITWORKSITEM);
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
    // 0 means the layout is not in this module, which leads to null.
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      // A local layout's root must carry a tag; an untagged view throws rather than returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTWHEREITWORKS: {
          // Only this exact tag is accepted; any other tag throws with the received value.
          if("layout/fragment_where_it_works_0".equals(tag)) {
            return new WhereItWorksFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_where_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_HOWITWORKSITEM: {
          // Same tag check for the list item layout.
          if("layout/how_it_works_item_0".equals(tag)) {
            return new HowItWorkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for how_it_works_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }
}
