/*
 * Resolves a data-binding object for a layout in this module. A layout resource id is first turned
 * into a small case number through a sparse table. The view's tag is then checked against the
 * expected "layout/<name>_0" string before the matching binding class is built from the component
 * and view. Ids the table does not hold produce null, so another mapper can take the lookup.
 * collectDependencies adds the library's base adapters mapper to that chain.
 */
package com.zalririx.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding2.AddingButtonItemBindingImpl;
import app.binding2.CheckBoxItemBinding2;
import app.binding2.CheckBoxItemBindingImpl;
import app.binding2.InputLabelBinding2;
import app.binding2.LabelSubtitleActionItemBinding;
import app.binding2.LoadingIndicatorBindingImpl;
import app.binding2.MessageAlertBindingImpl;
import app.binding2.PlainViewBinding;
import app.binding2.SectionHeaderTextBinding;
import app.binding2.TextDataBinding;
import app.binding2.TextLabelBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * "not one of this module's layouts" in getDataBinder.
   */
  private static final int LAYOUT_COMPONENTLOADINGINDICATOR = 1;

  private static final int LAYOUT_COMPONENTMESSAGEALERT = 2;

  private static final int LAYOUT_HEADERTEXTITEM = 3;

  private static final int LAYOUT_ITEMADDINGBUTTON = 4;

  private static final int LAYOUT_ITEMCHECKBOXLABEL = 5;

  private static final int LAYOUT_ITEMINPUTLABEL = 6;

  private static final int LAYOUT_ITEMLABELSUBTITLEACTION = 7;

  private static final int LAYOUT_ITEMSECTIONFOOTER = 8;

  private static final int LAYOUT_ITEMSECTIONHEADER = 9;

  private static final int LAYOUT_ITEMSELECTABLETAG = 10;

  private static final int LAYOUT_ITEMSPACING = 11;

  // maps layout resource ids to the binding cases below
  private static final SparseIntArray sparseIntArray = new SparseIntArray(11);
  static {
    // The table holds eleven entries, one per case constant. A layout added here also needs its
    // own case in getDataBinder, or the lookup falls through the switch and returns null.
    sparseIntArray.put(R.layout.component_loading_indicator, LAYOUT_COMPONENTLOADINGINDICATOR);
    sparseIntArray.put(R.layout.component_message_alert, LAYOUT_COMPONENTMESSAGEALERT);
    sparseIntArray.put(R.layout.header_text_item, LAYOUT_HEADERTEXTITEM);
    sparseIntArray.put(R.layout.item_adding_button, LAYOUT_ITEMADDINGBUTTON);
    sparseIntArray.put(R.layout.item_checkbox_label, LAYOUT_ITEMCHECKBOXLABEL);
    sparseIntArray.put(R.layout.item_input_label, LAYOUT_ITEMINPUTLABEL);
    sparseIntArray.put(R.layout.item_label_subtitle_action, LAYOUT_ITEMLABELSUBTITLEACTION);
    sparseIntArray.put(R.layout.item_section_footer, LAYOUT_ITEMSECTIONFOOTER);
    sparseIntArray.put(R.layout.item_section_header, LAYOUT_ITEMSECTIONHEADER);
    sparseIntArray.put(R.layout.item_selectable_tag, LAYOUT_ITEMSELECTABLETAG);
    sparseIntArray.put(R.layout.item_spacing, LAYOUT_ITEMSPACING);
  }

  /**
   * Returns a one-element list holding the base adapters mapper, so lookups this module cannot
   * answer can be tried there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: R.layout.item_section_footer yields 8, the tag must equal
   * layout/item_section_footer_0, and a TextDataBinding is returned. The same id with any other
   * tag throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here and skips straight to the null return without reading the
    // view's tag.
    int localizedLayoutId = sparseIntArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before the switch so every case can compare strings, and it fails
      // with RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMPONENTLOADINGINDICATOR: {
          // Each case accepts only the _0 tag for its layout. equals is called on the literal, so
          // a tag that is not a matching String fails the comparison and reaches the throw.
          if("layout/component_loading_indicator_0".equals(tag)) {
            return new LoadingIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_loading_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTMESSAGEALERT: {
          if("layout/component_message_alert_0".equals(tag)) {
            return new MessageAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_message_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERTEXTITEM: {
          if("layout/header_text_item_0".equals(tag)) {
            return new TextLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDINGBUTTON: {
          if("layout/item_adding_button_0".equals(tag)) {
            return new AddingButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adding_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKBOXLABEL: {
          if("layout/item_checkbox_label_0".equals(tag)) {
            return new CheckBoxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkbox_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTLABEL: {
          if("layout/item_input_label_0".equals(tag)) {
            return new InputLabelBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELSUBTITLEACTION: {
          if("layout/item_label_subtitle_action_0".equals(tag)) {
            return new LabelSubtitleActionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_subtitle_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECTIONFOOTER: {
          if("layout/item_section_footer_0".equals(tag)) {
            return new TextDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECTIONHEADER: {
          if("layout/item_section_header_0".equals(tag)) {
            return new SectionHeaderTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTABLETAG: {
          if("layout/item_selectable_tag_0".equals(tag)) {
            return new CheckBoxItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPACING: {
          if("layout/item_spacing_0".equals(tag)) {
            return new PlainViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spacing is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, since every mapped case either returns or
    // throws.
    return null;
  }

  /**
   * This overload reads only the first view's tag. It returns null for a null or empty array, and
   * because its switch has no cases, it also returns null for a mapped layout once that tag is
   * non-null.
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
