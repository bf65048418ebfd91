package com.zalririx.common.list.model

import app.list.adapter.FilterableListItemAdapter
import app.list.adapter.ListItemModel

import androidx.annotation.LayoutRes

/**
 * Base class to represent a filterable list item.
 */
abstract class FilterableListItemModel(data: Any, @LayoutRes layoutId: Int) : ListItemModel(data, layoutId), FilterableListItemAdapter.FilterPredicate
