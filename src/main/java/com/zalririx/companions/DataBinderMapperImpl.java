/*
 * Resolves data bindings for the two companion layouts, checking each view's "layout/<name>_0" tag
 * before building the binding, and returns null for any other layout id. collectDependencies also
 * lists the base adapters, common, jalteto and pass mappers as further places to resolve layouts.
 */
package com.zalririx.companions;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.DateInputDataBindingImpl;
import app.binding.FragmentCompanionDetailsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because SparseIntArray.get yields 0 for missing ids, which the > 0 test reads as a
   * layout not owned here.
   */
  private static final int LAYOUT_COMPONENTDATEOFBIRTHSELECTION = 1;

  private static final int LAYOUT_FRAGMENTCOMPANIONDETAILS = 2;

  // maps layout resource ids to the binding cases below
  private static final SparseIntArray sparseIntArray = new SparseIntArray(2);
  static {
    sparseIntArray.put(R.layout.component_date_of_birth_selection, LAYOUT_COMPONENTDATEOFBIRTHSELECTION);
    sparseIntArray.put(R.layout.fragment_companion_details, LAYOUT_FRAGMENTCOMPANIONDETAILS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added. Including the jalteto and pass
    // mappers lets their layouts resolve through this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    result.add(new com.zalririx.jalteto.DataBinderMapperImpl());
    result.add(new com.zalririx.pass.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: R.layout.fragment_companion_details maps to 2. With tag
   * layout/fragment_companion_details_0 a FragmentCompanionDetailsBindingImpl is returned, and any
   * other tag throws an IllegalArgumentException reporting it. A null tag throws RuntimeException
   * before that check.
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
        case  LAYOUT_COMPONENTDATEOFBIRTHSELECTION: {
          if("layout/component_date_of_birth_selection_0".equals(tag)) {
            return new DateInputDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_date_of_birth_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPANIONDETAILS: {
          if("layout/fragment_companion_details_0".equals(tag)) {
            return new FragmentCompanionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_companion_details is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reads only the first view's tag. Null or empty arrays give null, and with no cases in the
   * switch, a mapped layout with a tagged first view also yields null.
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
