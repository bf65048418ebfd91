/*
 * Serves as this module's data-binding mapper: it binds no layouts itself and returns the mappers
 * of eight other modules from collectDependencies, so lookups can go on to them. Both
 * getDataBinder overloads end in null. They throw first only when a layout has a positive entry in
 * layoutIds and its root view lacks a tag.
 */
package com.zalririx.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds no entries, and SparseIntArray.get yields 0 for any absent key, so the tag checks below
   * are skipped for every layout id.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the libraries this module depends on; the capacity of 8 matches the eight entries
    // added below.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalririx.androidkit.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    result.add(new com.zalririx.companions.DataBinderMapperImpl());
    result.add(new com.zalririx.jalteto.DataBinderMapperImpl());
    result.add(new com.zalririx.mitavio.DataBinderMapperImpl());
    result.add(new com.zalririx.pass.DataBinderMapperImpl());
    result.add(new com.zalririx.promotion.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null means this mapper offers no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
