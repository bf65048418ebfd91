/*
 * Shows communities as checkbox rows in a RecyclerView and keeps at most one selected. Each row
 * holder owns a JalteToViewModel that bind fills from a Community and the adapter's shared
 * selectedCommunity, selectable and enabled values. When a row's view model reports a selection,
 * the holder stores that row's community as the adapter's selection, calls onCommunityClicked and
 * redraws every row so only the matching id stays checked. updateSelection sets the selection from
 * outside and triggers the same full redraw.
 */
package app.obnomex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.common.domain.model.Community
import app.jalteto.CheckboxWithDescriptionItemBinding
import ui.focus2.FocusBackgroundListener
import java.util.concurrent.atomic.AtomicBoolean

class CommunitiesAdapter(
    var communities: List<Community>,
    private var selectedCommunity: Community?,
    private val selectable: Boolean,
    var enabled: Boolean
) : RecyclerView.Adapter<CommunitiesAdapter.CommunityViewHolder>() {

    var onCommunityClicked: ((Community) -> Unit)? = null

    inner class CommunityViewHolder(
        private val binding: CheckboxWithDescriptionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val viewModel = JalteToViewModel()
        /**
         * True only while bind is pushing values into the views, so a selection event raised by
         * that update is ignored instead of being taken as a user click.
         */
        private val bindingInProgress = AtomicBoolean(false)

        init {
            viewModel.onSelected = {
                if (!bindingInProgress.get()) {
                    (viewModel.item as Community?)?.let {
                        selectedCommunity = it
                        onCommunityClicked?.invoke(it)
                    }
                    // Redraws all rows so the previously checked row is bound again with selected
                    // false.
                    notifyDataSetChanged()
                }
            }
        }

        fun bind(community: Community) {
            bindingInProgress.set(true)
            viewModel.bind(
                community.displayName,
                community.description,
                selectedCommunity?.id?.let { community.id == it } ?: false,
                community,
                selectable,
                enabled
            )
            binding.setViewModel(viewModel)
            binding.checkBox.onFocusChangeListener =
                FocusBackgroundListener(binding.checkBox.resources, binding.checkBox.background)
            binding.executePendingBindings()
            bindingInProgress.set(false)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder {
        val binding =
            CheckboxWithDescriptionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return CommunityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
        holder.bind(communities[position])
    }

    override fun getItemCount(): Int {
        return communities.size
    }

    fun updateSelection(community: Community?) {
        selectedCommunity = community
        notifyDataSetChanged()
    }

}
