package app.list.adapter

import android.widget.Filter
import android.widget.Filterable
import com.zalririx.common.list.model.FilterableListItemModel

/**
 * This adapter should be used when you also have to build in a filter feature.
 *
 * The original list is shown on creation. To apply a filter you can simply call the
 * 'filterBy' method; the items matching the constraint are then submitted to the list.
 */
class FilterableListItemAdapter( originalList: List<ListItemModel> ) :
    ListItemAdapter(),
    Filterable
{
    interface FilterPredicate
    {
        fun matches( text: String ): Boolean
    }

    /** Holds the original list and filters it by a constraint. */
    class FilterData(
        private val items: List<ListItemModel>,
        val onResult: ( List<ListItemModel> )-> Unit
    )
    {
        fun filter( constraint: String ): List<ListItemModel>
        {
            // An empty constraint shows the whole original list.
            return if ( constraint.isEmpty() )
            {
                items
            }
            else
            {
                items.filter {
                    // With a non-empty constraint every item must be a FilterableListItemModel, or
                    // this cast throws.
                    val item = it as FilterableListItemModel

                    item.matches(constraint)
                }
            }
        }
    }

    private val filterData = FilterData( originalList, { onListChanged( it ) } )

    init
    {
        // The unfiltered list is shown until filterBy is first called.
        submitList(originalList)
    }

    private val sharedFilter: Filter by lazy { filter }

    private fun onListChanged( list: List<ListItemModel> ) =
        submitList( list )

    fun filterBy( constraint: CharSequence? )
    {
        // The result is submitted asynchronously, once publishResults runs.
        sharedFilter.filter(constraint)
    }

    override fun getFilter(): Filter
    {
        return object : Filter() {
            /**
             * Runs on the Filter's worker thread, so filtering must not touch views.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults
            {
                return FilterResults().apply { values = filterData.filter( constraint?.toString() ?: "" ) }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?)
            {
                // The value is always the list produced by performFiltering.
                filterData.onResult( results?.values as List<ListItemModel> )
            }
        }
    }
}
