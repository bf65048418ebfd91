/*
 * Keeps a simple item's text in a data-binding field that starts empty, plus an event LiveData
 * that accepts values of any type.
 */
package com.zalririx.androidkit.settings.ticket

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SimpleTextItemViewModel: ViewModel() {
    val text = ObservableField<String>("")
    val event = MutableLiveData<Any>()
}
