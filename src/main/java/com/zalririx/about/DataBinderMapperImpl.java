/*
 * Maps this module's layout ids to their data-binding classes and names the mappers of dependent
 * modules for every other layout. getDataBinder looks the layout up in a sparse array, then checks
 * the root view's tag before building the binding.
 */
package com.zalririx.about;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for this module's layouts. Layouts from other modules resolve through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTEASTEREGG = 1;

  // maps layout resource ids to the binding cases below
  private static final SparseIntArray sparseIntArray = new SparseIntArray(1);
  static {
    sparseIntArray.put(R.layout.fragment_easter_egg, LAYOUT_FRAGMENTEASTEREGG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper and the common module's mapper are consulted for layouts this one
    // does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalririx.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 means the layout is not in this module, which leads to null.
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTEASTEREGG: {
          // The tag must match exactly. A missing tag throws RuntimeException and any other tag
          // throws IllegalArgumentException; neither returns null.
          if("layout/fragment_easter_egg_0".equals(tag)) {
            return new app.easteregg.FragmentEasterEggBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_easter_egg is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout in this module binds from several root views, so this form always returns null.
    return null;
  }
}
