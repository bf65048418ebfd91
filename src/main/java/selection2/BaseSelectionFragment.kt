/*
 * Shows payment methods in a list to pick from, and hands the outcome to a payment view model
 * shared with the hosting activity. A payment model and an action bar model come from the
 * activity's store. A selection model comes from the fragment's own store and is seeded with a
 * snapshot of the registry's transaction model. onCreateView builds the list and adapter; when the
 * large Google Pay button is configured, a one-shot layout listener refilters the list. Each
 * update from the selection model is written back to the registry and drives navigation onward.
 */
package selection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment10.ActionBarViewModel
import app.payment10.PaymentViewModel
import ch.datatrans.payment.R
import ch.datatrans.payment.api.TransactionRegistry

open class BaseSelectionFragment : Fragment() {
    /**
     * Activity-scoped, so fragments of the same activity share one payment model.
     */
    val transactionViewModelLazy = createViewModelLazy(PaymentViewModel::class, ActivityViewModelStore(this), ActivityViewModelFactory(this))
    /**
     * Fragment-scoped; its factory builds the model from a registry snapshot taken on first
     * access.
     */
    val modelLazy = createViewModelLazy(MethodSelectionViewModel::class, OwnerViewModelStore(FragmentOwnerProvider(this)), CreateModelStateAction(this))
    /**
     * Activity-scoped action bar model; onResume sets its title and back navigation.
     */
    val paymentViewModelLazy = createViewModelLazy(ActionBarViewModel::class, ActivityViewModelStoreSupplier(this), ActivityViewModelFactorySupplier(this))
    /**
     * Both are assigned in onCreateView, and reading either earlier throws.
     */
    lateinit var adapter: SelectionAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Evaluated once on first read and cached, so it reflects the layout at that moment.
     * ScrollLayoutListener reads it after the first global layout.
     */
    val scrollHelperLazy = lazy(HasMoreItemsCheck(this))

    open val titleRes
        get() = R.string.datatrans_sdk_new_method_selection_title

    /**
     * By default the screen counts as saved-only when the model offers no new methods.
     */
    open val isSavedOnly: Boolean
        get() = !model.model.hasNewMethods()

    val model: MethodSelectionViewModel
        get() = modelLazy.value

    val transactionViewModel: PaymentViewModel
        get() = transactionViewModelLazy.value

    /**
     * Passes false to filterMethods here; ScrollLayoutListener may later refilter with the
     * has-more-items result.
     */
    open fun createAdapter(): SelectionAdapter {
        return SelectionAdapter(model.filterMethods(model.model.methods, false))
    }

    /**
     * Each emission, bound to the view lifecycle, publishes the model and navigates through
     * onModelUpdated.
     */
    fun observeModel() {
        model.modelLiveData.observe(viewLifecycleOwner, Observer { onModelUpdated(this, it) })
    }

    /**
     * Observation starts here because viewLifecycleOwner is available only after onCreateView has
     * returned a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dtpl_payment_method_selection_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root must be a RecyclerView, or this cast throws.
        val view = inflater.inflate(R.layout.dtpl_payment_method_selection_list, container, false) as RecyclerView
        recyclerView = view
        view.layoutManager = LinearLayoutManager(view.context)
        view.addItemDecoration(DividerDecoration(ContextCompat.getDrawable(view.context, R.drawable.dtpl_divider)!!))
        adapter = createAdapter()
        view.adapter = adapter
        // Initializes the shared payment view model
        transactionViewModel
        val config = TransactionRegistry.transactionModel.config.googlePayConfig
        val showLargeGooglePayButton = config != null && config.showLargeButton

        if (showLargeGooglePayButton) {
            // The listener removes itself after one run, so the refilter happens once per view
            // creation.
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener(this))
        }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the cancel item is consumed here; other items fall through to the default handling.
        if (item.itemId == R.id.cancel) {
            transactionViewModel.cancelRequested.value = null
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume because the action bar model is shared across the activity.
        paymentViewModelLazy.value.also {
            // Saved-only screens show the merchant name, or an empty title if there is none, with
            // back disabled. Otherwise back is allowed only while no transaction id is set.
            if (isSavedOnly) {
                it.setBackNavigationEnabled(false)
                it.setTitle(model.model.merchant?.name ?: "", null)
            } else {
                it.setBackNavigationEnabled(model.model.transactionId == null)
                it.setTitle(getString(titleRes))
            }
        }
        // Clears the click flag that GooglePayViewHolder sets, so taps work again after returning
        // here.
        ClickGuard.isClicking.set(false)
    }

    private companion object {
        /**
         * Makes the fragment's model the registry's transaction model, then opens details if
         * pendingDetails is set and otherwise proceeds. The Unit value only signals a change.
         */
        private fun onModelUpdated(fragment: BaseSelectionFragment, value: Unit) {
            fragment.transactionViewModel.also { viewModel ->
                val model = fragment.model.model
                TransactionRegistry.transactionModel = model
                if (model.pendingDetails != null) {
                    viewModel.openDetails()
                } else {
                    viewModel.proceed()
                }
            }
        }
    }
}
