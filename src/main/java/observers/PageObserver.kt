package observers

import androidx.lifecycle.MutableLiveData

/** Follows the page data that the legal documents acceptance view model is handed. */
class PageObserver(val pageLiveData: MutableLiveData<*>)
