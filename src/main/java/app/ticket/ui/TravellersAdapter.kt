/*
 * Renders TicketTravellersListUiModel items in a RecyclerView, with one inflated traveller row per
 * item. ListAdapter diffs each submitted list off the main thread using TravellerDiffCallback.
 * Items with the same name count as the same row, and a row is rebound only when its whole value
 * changed. Each holder sets the name, the avatar resource, and an optional details line that is
 * hidden when empty.
 */
package app.ticket.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TicketTravellerBinding
import com.zalririx.ticket.ui.model.TicketTravellersListUiModel

class TravellersAdapter :
    ListAdapter<TicketTravellersListUiModel, TravellersAdapter.TravellerViewHolder>(
        TravellerDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravellerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        val binding = TicketTravellerBinding.inflate(inflater, parent, false)
        return TravellerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TravellerViewHolder, position: Int) {
        // getItem reads from the list last submitted to the adapter.
        holder.bind(getItem(position))
    }


    class TravellerViewHolder(private val binding: TicketTravellerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(traveller: TicketTravellersListUiModel) {
            binding.userNameText.text = traveller.name

            binding.userDetailsText.apply {
                text = traveller.extraDetails
                // A null or "" value hides the line with GONE so it takes no space; any other
                // text, even " ", shows it.
                visibility = if (traveller.extraDetails.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // The avatar is set on every bind, so a recycled row never keeps a previous
            // traveller's image.
            binding.avatarImage.setImageResource(traveller.iconResource)
        }
    }

    /**
     * DiffUtil callback for comparing [TicketTravellersListUiModel] items
     */
    private class TravellerDiffCallback : DiffUtil.ItemCallback<TicketTravellersListUiModel>() {

        /**
         * Identity is the name alone: two travellers with the same name count as one item, and a
         * renamed traveller is treated as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: TicketTravellersListUiModel,
            newItem: TicketTravellersListUiModel
        ): Boolean = oldItem.name == newItem.name

        /**
         * Relies on the model's equals(); when it returns false, the row is rebound with the new
         * item.
         */
        override fun areContentsTheSame(
            oldItem: TicketTravellersListUiModel,
            newItem: TicketTravellersListUiModel
        ): Boolean = oldItem == newItem
    }
}
