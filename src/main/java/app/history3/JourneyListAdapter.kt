/*
 * Renders a flat list in which each entry is an Either, whose left is a journey row and whose
 * right is a header string, followed by one trailing footer row with a loading indicator. The
 * fragment pushes a complete replacement list through addJourneys and the loading state through
 * onShowLoading. The loading flag is also kept in a field, so a footer bound later shows the
 * current state, while the last created footer holder is updated directly. View types 0, 1 and 2
 * choose the holder class in onCreateViewHolder and the binding cast in onBindViewHolder.
 */
package app.history3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.api3.Either
import app.binding2.TextLabelBinding
import app.ui.binding.JourneyItemBinding
import app.ui.binding.BooleanValueBinding
import ui.focus2.FocusBackgroundListener
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.JourneyData

/**
 * Receives the JourneyData of the tapped journey row.
 */
internal class JourneyListAdapter(
    private val clickListener: (JourneyData) -> Unit
) : RecyclerView.Adapter<JourneyListAdapter.BindingViewHolder>() {

    /**
     * Index in this list equals adapter position for every position below its size; the footer
     * lives past the end.
     */
    private val journeys = mutableListOf<Either<JourneyHistoryItemUiModel, String>>()

    private var loading = false

    /**
     * Only the most recently created footer holder is kept; it is overwritten each time a footer
     * view is inflated.
     */
    private var footerHolder: FooterViewHolder? = null

    /**
     * Provide new list of journeys and render them immediately.
     */
    fun addJourneys(newJourneys: List<Either<JourneyHistoryItemUiModel, String>>) {
        journeys.apply {
            clear()
            addAll(newJourneys)
        }
        // Rebinds every row, the footer included, without diffing or item animations.
        notifyDataSetChanged()
    }

    /**
     * Show or hide loading progress bar.
     */
    fun onShowLoading(newLoading: Boolean) {
        updateFooterLoading(newLoading)
    }

    private fun updateFooterLoading(newLoading: Boolean) {
        // footerBinding is null when no footer exists yet; the is-check then fails, so only the
        // flag below is stored.
        footerHolder?.binding.let { footerBinding ->
            if (footerBinding is BooleanValueBinding) {
                footerBinding.setValue(newLoading)
            }
        }
        // Stored even without a footer holder so the type-2 branch of onBindViewHolder applies it
        // on the next bind.
        loading = newLoading
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binder = holder.binding
        // 0 is a journey, 1 a header text and 2 the footer, the same codes getItemViewType() returns.
        when (holder.itemViewType) {
            0 ->
                journeys[position].left?.let { currentItem ->
                    holder.itemView.setOnClickListener {
                        // The listener is set on every bind, so a recycled holder reports the
                        // journey it now shows.
                        clickListener(currentItem.data)
                    }
                    (binder as? JourneyItemBinding)?.apply {
                        setViewModel(currentItem)
                        with(root) {
                            // A fresh listener is made per bind from the row's background as it is
                            // at that moment.
                            onFocusChangeListener =
                                FocusBackgroundListener(resources, background)
                        }
                    }
                }
            1 -> {
                journeys[position].right?.let { headerText ->
                    (binder as? TextLabelBinding)?.setText(headerText)
                }
            }
            2 -> {
                (binder as? BooleanValueBinding)?.setValue(loading)
            }
        }
        // Applies the bound values now instead of on the next frame, so the row is measured with
        // its content.
        binder.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 ->
                HeaderViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.header_text_item,
                        parent,
                        false
                    )
                )
            2 ->
                FooterViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.list_progress_footer,
                        parent,
                        false
                    )
                ).also {
                    // Lets updateFooterLoading reach the footer without waiting for a rebind.
                    footerHolder = it
                }
            else -> JourneyViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.journey_list_item,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // We always have a footer so the last item is always the footer
        return journeys.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Data items go from 0 to n - 1 but real view list could have 1 more view. Once this
        // position is past last data item it is for the footer type.
        return if (position >= journeys.size) {
            // With three journeys the count is 4; position 3 gives 2, and position 0 gives 0 if
            // its entry has a left value, else 1.
            2
        } else if (journeys[position].left != null) 0 else 1
    }

    /**
     * Exposes the binding only as ViewDataBinding; onBindViewHolder casts it to the concrete type
     * per view type.
     */
    abstract class BindingViewHolder(
        private val itemBinding: ViewDataBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        val binding: ViewDataBinding
            get() = itemBinding
    }

    class JourneyViewHolder(
        binding: JourneyItemBinding
    ) : BindingViewHolder(binding)

    class HeaderViewHolder(
        binding: TextLabelBinding
    ) : BindingViewHolder(binding)

    class FooterViewHolder(
        binding: BooleanValueBinding
    ) : BindingViewHolder(binding)
}
