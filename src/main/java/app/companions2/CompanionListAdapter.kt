/*
 * Shows a list of companions in a RecyclerView, one row per CompanionItem, with its name, a pass
 * and tariff line, and an avatar picked by companion type. ListAdapter works out list changes
 * through CompanionDiffCallback, and onBindViewHolder passes each item and the adapter's click
 * lambda to CompanionViewHolder.bind. bind builds the pass line from the item's passData with
 * PassAndTariffsUiMapper, then styles it by display type in bindPassText. Rows are recycled, so
 * bind sets the text, visibility, avatar and listeners again on every call.
 */
package app.companions2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCompanionsListBinding
import app.ui.ext.setTextColorRes
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.R
import com.zalririx.companions.ui.list.model.CompanionItem
import com.zalririx.pass.ui.model.PassAndTariffsUiModel
import com.zalririx.pass.ui.model.PassDisplayType
import pass.summary.PassAndTariffsUiMapper
import ui.focus2.FocusBackgroundListener

/**
 * The click lambda is held once here and passed into every bind, so all rows report clicks to the
 * same handler.
 */
class CompanionListAdapter(
    private val clickListener: (CompanionItem) -> Unit
) : ListAdapter<CompanionItem, CompanionListAdapter.CompanionViewHolder>(CompanionDiffCallback()) {

    class CompanionViewHolder(private val viewBinding: ItemCompanionsListBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: CompanionItem, clickListener: (CompanionItem) -> Unit) {
            viewBinding.nameText.text = item.name

            val res = viewBinding.root.resources
            // When passData is null, both arguments are null, and the model it returns may itself
            // be null.
            val textModel = PassAndTariffsUiMapper.buildModel(res, item.passData?.tariffs, item.passData?.passes)

            bindPassText(viewBinding.passesText, textModel)
            // The row is shown only for a non-null model with non-blank text. Text of only spaces,
            // such as "  ", passes the isEmpty check in bindPassText and is set, but is still
            // hidden here.
            viewBinding.passesText.isVisible = textModel?.text?.isNotBlank() == true

            val avatarImage = viewBinding.avatarImage
            // The when covers all three companion types, so each bind sets both the avatar image
            // and its content description, replacing whatever a recycled row showed.
            when (item.companionType) {
                CompanionType.BIKE -> {
                    avatarImage.contentDescription = avatarImage.resources.getString(com.zalririx.common.R.string.CompanionNameFallbackBike)
                    avatarImage.setImageResource(R.drawable.ic_bike_companion_avatar)
                }
                CompanionType.DOG -> {
                    avatarImage.contentDescription = avatarImage.resources.getString(com.zalririx.common.R.string.CompanionNameFallbackDog)
                    avatarImage.setImageResource(R.drawable.ic_dog_companion_avatar)
                }
                CompanionType.HUMAN -> {
                    avatarImage.contentDescription = avatarImage.resources.getString(com.zalririx.common.R.string.CompanionNameFallbackPerson)
                    avatarImage.setImageResource(R.drawable.ic_human_companion_avatar)
                }
            }

            // A new listener is set on each bind and captures the current item, so a recycled row
            // reports the item it now shows and not an earlier one.
            itemView.setOnClickListener { clickListener(item) }
            // The listener is built from the background the row has at bind time.
            itemView.onFocusChangeListener = FocusBackgroundListener(itemView.resources, itemView.background)
        }

        private fun bindPassText(textView: TextView, model: PassAndTariffsUiModel?) {
            // A null or empty model only clears the text. The colour and end drawable from an
            // earlier bind are left unchanged.
            if (model == null || model.text.isEmpty()) {
                textView.setText("")
            } else {
                when (model.type) {
                    // NORMAL falls back to the defaults: grayscale_040 text and drawable id 0,
                    // which removes any warning icon left from an ERROR bind.
                    PassDisplayType.NORMAL -> textView.applyText(text = model.text)
                    // ERROR draws the text in red and puts a small warning icon at its end.
                    PassDisplayType.ERROR -> textView.applyText(
                        text = model.text,
                        colorId = R.color.zalririx_red,
                        drawableId = R.drawable.ic_warning_small
                    )
                }
            }
        }

        private fun TextView.applyText(
            text: String,
            @ColorRes colorId: Int = R.color.grayscale_040,
            @DrawableRes drawableId: Int = 0
        ) {
            this.text = text
            setTextColorRes(colorId)
            // The drawable goes in the end slot. That is the right side in left-to-right layouts
            // and the left side in right-to-left ones, and an id of 0 clears that slot.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = CompanionViewHolder(ItemCompanionsListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        holder: CompanionViewHolder,
        position: Int
    ) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        holder.bind(getItem(position), clickListener)
    }

    private class CompanionDiffCallback : DiffUtil.ItemCallback<CompanionItem>() {
        /**
         * Identity is the id alone; areContentsTheSame then compares the whole item.
         */
        override fun areItemsTheSame(oldItem: CompanionItem, newItem: CompanionItem): Boolean =
            oldItem.id == newItem.id

        /**
         * Contents are compared with CompanionItem's own equals, so any change it detects makes
         * the row rebind.
         */
        override fun areContentsTheSame(oldItem: CompanionItem, newItem: CompanionItem): Boolean = oldItem == newItem
    }
}
