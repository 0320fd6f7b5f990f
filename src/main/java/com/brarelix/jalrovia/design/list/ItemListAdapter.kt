/*
 * Turns a list of BaseItem models into menu rows for SectionedListAdapter. getItemViewType maps
 * each item's class to a view type, inflateViewHolder builds the matching binding-backed holder,
 * and each holder's bind casts the item back to BaseItem and copies its fields into views. The
 * item data sits in BaseItem properties that only its constructors fill, and subclasses such as
 * ChevronItem or SwitchItem choose which fields and trailing icon to pass. A new section starts
 * wherever neighbouring items differ in class, and the diff checks compare ids, click lambdas and
 * text fields.
 */
package com.brarelix.jalrovia.design.list

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.list.SectionedListAdapter.ListItem
import app.databinding2.MultiMenuInfoItemBinding
import app.databinding2.SimpleMenuAlertItemBinding
import app.databinding2.SimpleMenuInfoItemBinding
import app.databinding2.SimpleMenuItemBinding
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setTextOrHide

open class ItemListAdapter : SectionedListAdapter() {

    /**
     * A new section starts wherever two neighbouring items have different runtime classes. Two
     * ChevronItems in a row stay in one section, while a ChevronItem followed by a SwitchItem
     * splits.
     */
    override fun areItemsInDifferentSection(
        item: ListItem,
        other: ListItem
    ): Boolean = item.javaClass != other.javaClass

    override fun getItemViewType(position: Int): Int {
        // Every entry must be a BaseItem; any other ListItem makes this cast throw
        // ClassCastException.
        val item = items[position] as BaseItem

        // InfoItem and MultiInfoItem get their own layouts. Every other BaseItem subclass,
        // including ChevronItem, ExternalLinkItem, ActionItem and SwitchItem, shares the action
        // row and is told apart later in ActionViewHolder.bindItem.
        return if (item is InfoItem) ITEM_TYPE_INFO
        else if (item is MultiInfoItem) ITEM_TYPE_MULTI_INFO
        else ITEM_TYPE_ACTION
    }

    /**
     * A view type not matched below, including an unknown value, falls through to the action row
     * layout.
     */
    override fun inflateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_INFO -> {
                val infoItemBinding = SimpleMenuInfoItemBinding.inflate(inflater, parent, false)
                InfoViewHolder(infoItemBinding)
            }

            ITEM_TYPE_ALERT -> {
                val alertItemBinding = SimpleMenuAlertItemBinding.inflate(inflater, parent, false)
                AlertViewHolder(alertItemBinding)
            }

            ITEM_TYPE_MULTI_INFO -> {
                val infoItemBinding = MultiMenuInfoItemBinding.inflate(inflater, parent, false)
                MultiInfoViewHolder(infoItemBinding)
            }

            else -> {
                val itemBinding = SimpleMenuItemBinding.inflate(inflater, parent, false)
                ActionViewHolder(itemBinding)
            }
        }
    }

    private class InfoViewHolder(item: SimpleMenuInfoItemBinding) :
        BaseViewHolder(item.root) {
        private val binding = item

        override fun bind(item: ListItem) {
            bindItem(item as BaseItem)
        }

        fun bindItem(item: BaseItem) {
            // Plain details take priority, and the spannable is shown only when details is null.
            // When both are absent, setTextOrHide receives null.
            val details: CharSequence? = (
                item.details
                    ?: item.spannable
                )
            // LinkMovementMethod lets clickable spans inside the spannable respond to taps; plain
            // details need no movement method.
            if (item.spannable != null) {
                binding.captionText.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.captionText.setTextOrHide(details)
        }
    }

    private class AlertViewHolder(item: SimpleMenuAlertItemBinding) :
        BaseViewHolder(item.root) {
        private val binding = item

        override fun bind(item: ListItem) {
            bindItem(item as BaseItem)
        }

        fun bindItem(item: BaseItem) {
            val details: CharSequence? = (
                item.details
                    ?: item.spannable
                )
            binding.textMessage.setTextOrHide(details)
            if (item.iconRes != null) {
                binding.imageIcon.setImageResource(item.iconRes!!)
                binding.imageIcon.setVisibility(View.VISIBLE)
            } else {
                binding.imageIcon.setVisibility(View.GONE)
            }
        }
    }

    private class MultiInfoViewHolder(item: MultiMenuInfoItemBinding) :
        BaseViewHolder(item.root) {
        private val binding = item

        override fun bind(item: ListItem) {
            bindItem(item as BaseItem)
        }

        fun bindItem(item: BaseItem) {
            // MultiInfoItem passes its title into boldTitle and its subtitle into title through
            // the six-argument BaseItem constructor. So the bold line shows the item's title and
            // the plain line shows its subtitle.
            binding.textBoldTitle.setTextOrHide(item.boldTitle)
            binding.textTitle.setTextOrHide(item.title)
            binding.textDetails.setTextOrHide(item.details)

            // Here the leading iconRes is drawn into the chevron view. trailingIconRes only
            // decides whether imageIcon is visible, and no image is set on it.
            item.iconRes?.let {
                binding.imageChevron.setImageResource(it)
                binding.imageChevron.visibility = View.VISIBLE
            } ?: run { binding.imageChevron.visibility = View.GONE }

            item.trailingIconRes?.let {
                binding.imageIcon.visibility = View.VISIBLE
            } ?: run { binding.imageIcon.visibility = View.GONE }

            // A debounced listener and clickability are set only when onClick is present.
            item.onClick?.let { clickAction ->
                itemView.setDebouncedClickListener {
                    clickAction.invoke(item)
                }
                itemView.isClickable = true
            }
        }
    }

    /**
     * The private setters mean only the constructors fill these fields; the exceptions are
     * enabled, sectionId and the read-only onClick. Each constructor fills a different subset:
     * resource ids, strings with an optional spannable, or separate bold and plain titles.
     */
    abstract class BaseItem : ListItem {
        var iconRes: Int? = null
            private set
        var titleResId: Int? = null
            private set
        var boldTitle: String? = null
            private set
        var title: String? = null
            private set
        var detailsResId: Int? = null
            private set
        var details: String? = null
            private set
        var trailingIconRes: Int? = null
            private set
        var enabled: Boolean = true
        /** The menu section the item belongs to, for adapters that break sections on it. */
        var sectionId: Int = 0
        val onClick: ((item: BaseItem) -> Unit)?
        var spannable: Spannable? = null
            private set

        constructor(
            iconRes: Int?,
            titleResId: Int?,
            detailsResId: Int?,
            trailingIconRes: Int?,
            clickAction: ((item: BaseItem) -> Unit)?
        ) {
            this.iconRes = iconRes
            this.titleResId = titleResId
            this.detailsResId = detailsResId
            this.trailingIconRes = trailingIconRes
            this.onClick = clickAction
        }

        /**
         * This single-title string form stores title in boldTitle and leaves title null.
         * ActionViewHolder falls back to boldTitle when there is no title resource.
         */
        constructor(
            iconRes: Int?,
            title: String?,
            details: String?,
            trailingIconRes: Int?,
            clickAction: ((item: BaseItem) -> Unit)?,
            spannable: Spannable? = null
        ) {
            this.iconRes = iconRes
            this.boldTitle = title
            this.details = details
            this.trailingIconRes = trailingIconRes
            this.onClick = clickAction
            this.spannable = spannable
        }

        constructor(
            iconRes: Int?,
            boldTitle: String?,
            title: String?,
            details: String?,
            trailingIconRes: Int?,
            clickAction: ((item: BaseItem) -> Unit)?
        ) {
            this.iconRes = iconRes
            this.boldTitle = boldTitle
            this.details = details
            this.trailingIconRes = trailingIconRes
            this.onClick = clickAction
            this.title = title
        }

        /**
         * Identity needs an equal itemId, a BaseItem on the other side and an onClick equal under
         * ==. So two otherwise matching rows built with different lambda objects can count as
         * different items.
         */
        override fun isSameItem(other: ListItem): Boolean =
            other.itemId == itemId && other is BaseItem && other.onClick == onClick

        /**
         * Only titleResId, boldTitle, detailsResId and details are compared. A change to title,
         * the icons, enabled or spannable alone leaves the content reported as the same.
         */
        override fun isContentSame(other: ListItem): Boolean {
            // The exact class must match first, so a ChevronItem and an ExternalLinkItem with the
            // same text are never the same content.
            if (javaClass != other.javaClass) return false

            val otherItem = other as? BaseItem ?: return false
            return titleResId == otherItem.titleResId &&
                boldTitle == otherItem.boldTitle &&
                detailsResId == otherItem.detailsResId &&
                details == otherItem.details
        }
    }

    /**
     * actionTitle labels the trailing button. isEnabled is separate from BaseItem.enabled and only
     * turns on title ellipsizing in bindAction.
     */
    class ActionItem(
        title: String,
        details: String?,
        val actionTitle: String,
        private val isEnabled: Boolean,
        onClick: ((item: BaseItem) -> Unit)
    ) : BaseItem(null, title, details, null, onClick) {
        fun isEnabled() = isEnabled
    }

    /**
     * The first two constructors fix the trailing icon to the chevron drawable, while the third
     * takes any trailing icon or null from the caller.
     */
    class ChevronItem : BaseItem {
        constructor(
            iconRes: Int?,
            titleResId: Int,
            detailsResId: Int? = null,
            onClick: ((item: BaseItem) -> Unit)
        ) : super(
            iconRes,
            titleResId,
            detailsResId,
            R.drawable.ic_chevron,
            onClick
        )

        constructor(
            iconRes: Int?,
            title: String,
            details: String? = null,
            onClick: ((item: BaseItem) -> Unit)
        ) : super(iconRes, title, details, R.drawable.ic_chevron, onClick)

        constructor(
            iconRes: Int?,
            title: String,
            details: String? = null,
            trailingIconRes: Int?,
            onClick: ((item: BaseItem) -> Unit)
        ) : super(iconRes, title, details, trailingIconRes, onClick)
    }

    class ExternalLinkItem(
        iconRes: Int?,
        titleResId: Int,
        detailsResId: Int? = null,
        onClick: (item: BaseItem) -> Unit
    ) : BaseItem(iconRes, titleResId, detailsResId, R.drawable.ic_external_link, onClick)

    class MultiInfoItem(
        iconRes: Int?,
        title: String,
        subtitle: String?,
        details: String?,
        trailingIconRes: Int?,
        onClick: ((item: BaseItem) -> Unit)
    ) : BaseItem(iconRes, title, subtitle, details, trailingIconRes, onClick)

    /**
     * Built with a null icon, title and trailing icon and no click action, so only details or the
     * spannable reach the view.
     */
    class InfoItem(
        details: String? = null,
        spannable: Spannable? = null
    ) : BaseItem(null, null, details, null, null, spannable)

    /**
     * isEnabled here seeds the initial checked state, not BaseItem.enabled. The trailing icon 0 is
     * non-null, but bindSwitch hides the chevron regardless.
     */
    class SwitchItem(
        iconRes: Int?,
        title: String,
        details: String?,
        isEnabled: Boolean,
        onClick: ((item: BaseItem) -> Unit)
    ) : BaseItem(iconRes, title, details, 0, onClick) {
        var isChecked: Boolean = isEnabled

        /**
         * A different checked state makes the row a different item, not just different content, so
         * a toggled copy is treated as a new item.
         */
        override fun isSameItem(other: ListItem): Boolean = when {
            other !is SwitchItem -> false
            other.isChecked != isChecked -> false
            else -> super.isSameItem(other)
        }
    }

    private class ActionViewHolder(
        item: SimpleMenuItemBinding
    ) : BaseViewHolder(item.root) {
        private val binding = item

        override fun bind(item: ListItem) {
            bindItem(item as BaseItem)
        }

        fun bindItem(item: BaseItem) {
            if (item.iconRes != null) {
                binding.imageIcon.setImageResource(item.iconRes!!)
                binding.imageIcon.setVisibility(View.VISIBLE)
            } else {
                binding.imageIcon.setVisibility(View.GONE)
            }

            // A title resource, when set, is resolved with getString; otherwise boldTitle is used.
            // For example, ChevronItem(null, "Help") has a null titleResId, so the row shows
            // "Help".
            val title =
                item.titleResId?.let { binding.root.context.getString(it) ?: item.boldTitle } ?: item.boldTitle
            binding.textTitle.text = title

            // The same rule applies to details: detailsResId is resolved when set, and the details
            // string is used otherwise.
            val details =
                (item.detailsResId?.let { binding.root.context.getString(it) ?: item.details } ?: item.details)
            binding.textDetails.setTextOrHide(details)

            // BaseItem subclasses not listed here get only the icon, title and details binding
            // above, with no trailing-view setup.
            when (item) {
                is ChevronItem, is ExternalLinkItem -> bindInfo(item)
                is ActionItem -> {
                    bindAction(item)
                }
                is SwitchItem -> bindSwitch(item)
            }

            // Enabled state is applied after the per-type binding, to the row and to each child
            // view, so a disabled row looks disabled whatever its type.
            itemView.isEnabled = item.enabled
            binding.imageIcon.isEnabled = item.enabled
            binding.textTitle.isEnabled = item.enabled
            binding.textDetails.isEnabled = item.enabled
            binding.imageChevron.isEnabled = item.enabled
            binding.switchToggle.isEnabled = item.enabled
            binding.btnAction.isEnabled = item.enabled
        }

        /**
         * Shows trailingIconRes in the chevron view when it is set, and hides the switch and the
         * button.
         */
        private fun bindInfo(item: BaseItem) {
            binding.switchToggle.visibility = View.GONE
            item.trailingIconRes?.let {
                binding.imageChevron.setImageResource(it)
                binding.imageChevron.visibility = View.VISIBLE
            } ?: run { binding.imageChevron.visibility = View.GONE }
            binding.btnAction.visibility = View.GONE

            applyEllipsis(false)

            item.onClick?.let { clickAction ->
                itemView.setDebouncedClickListener {
                    clickAction.invoke(item)
                }
            }
            // The row is marked clickable even when onClick is null, because bindAction and
            // bindSwitch clear clickability and this holder may be reused from such a row.
            itemView.isClickable = true
        }

        /**
         * Only the button reacts to taps. The row's own listener is cleared and the row is made
         * non-clickable, so a listener left from an earlier chevron row cannot fire.
         */
        private fun bindAction(item: ActionItem) {
            binding.btnAction.visibility = View.VISIBLE
            binding.btnAction.text = item.actionTitle
            item.onClick?.let {
                binding.btnAction.setDebouncedClickListener { v ->
                    it.invoke(item)
                }
            }

            // hide all stuff
            binding.imageChevron.visibility = View.GONE
            binding.switchToggle.visibility = View.GONE
            // An action item whose isEnabled is true keeps its title on one line that ends in an
            // ellipsis.
            applyEllipsis(item.isEnabled())
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }

        private fun bindSwitch(item: SwitchItem) {
            // set switch state and listener
            binding.switchToggle.visibility = View.VISIBLE
            // The old listener is removed before isChecked is set. Otherwise, restoring the state
            // on a reused holder would fire the previous item's listener and write into that item.
            binding.switchToggle.setOnCheckedChangeListener(null)
            binding.switchToggle.isChecked = item.isChecked
            // A state change records the value on the item, then reports it through onClick.
            binding.switchToggle.setOnCheckedChangeListener { compoundButton, isChecked ->
                item.isChecked = isChecked
                item.onClick?.invoke(item)
            }

            // hide all stuff
            binding.btnAction.visibility = View.GONE
            binding.imageChevron.visibility = View.GONE
            applyEllipsis(false)
            // The switch takes all input, so the row itself gets no listener and is not clickable.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }

        /**
         * Passing true gives a single line truncated at the end; passing false restores multi-line
         * text with no ellipsis.
         */
        private fun applyEllipsis(applyEllipsis: Boolean) {
            binding.textTitle.setEllipsize(if (applyEllipsis) TextUtils.TruncateAt.END else null)
            binding.textTitle.setSingleLine(applyEllipsis)
        }
    }

    companion object {
        /**
         * These are the view-type ids that getItemViewType returns and inflateViewHolder switches
         * on. INFO and MULTI_INFO are public, while ACTION and ALERT stay private.
         */
        const val ITEM_TYPE_INFO = 100
        private const val ITEM_TYPE_ACTION = 101
        private const val ITEM_TYPE_ALERT = 102
        const val ITEM_TYPE_MULTI_INFO = 103
    }
}
