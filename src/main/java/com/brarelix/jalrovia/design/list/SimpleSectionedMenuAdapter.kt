/*
 * Binds sectioned menu rows: each row is a BaseMenuItem subclass, and getItemViewType maps its
 * concrete class to a view type. inflateViewHolder turns that type into one of four holders built
 * from view bindings, and each holder casts the item back to BaseMenuItem in bind and fills its
 * views. Every holder sets the visibility of each optional view it controls explicitly, so a bind
 * does not depend on what an earlier bind left. Section breaks fall wherever two neighbouring
 * items have different classes. ToggleItem writes the switch state back into the item before
 * calling its callback.
 */
package com.brarelix.jalrovia.design.list

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.utils.setOnClick
import com.brarelix.jalrovia.design.utils.setTextOrHide
import databinding.AlertBinding
import databinding.CaptionBinding
import databinding.MenuBinding
import databinding.MultiInfoBinding

/**
 * Adapter for a sectioned menu
 */
open class SimpleSectionedMenuAdapter : BaseSectionedAdapter() {
    /**
     * View type ids are consecutive offsets from 100: INFO is 100, ACTION is 101, ALERT is 102 and
     * MULTI_INFO is 103.
     */
    companion object {
        const val ITEM_TYPE_INFO = 100
        const val ITEM_TYPE_MULTI_INFO = ITEM_TYPE_INFO + 3
        private const val ITEM_TYPE_ACTION = ITEM_TYPE_INFO + 1
        private const val ITEM_TYPE_ALERT = ITEM_TYPE_INFO + 2
    }

    /**
     * Compares concrete classes only. Two adjacent ChevronItems share a section, while a
     * ChevronItem followed by a ToggleItem gives true and starts a new section.
     */
    override fun areItemsInDifferentSection(
        item: BaseSectionedAdapter.SectionedItem,
        other: BaseSectionedAdapter.SectionedItem
    ): Boolean = item::class.java != other::class.java

    override fun getItemViewType(position: Int): Int {
        // The cast throws ClassCastException if the list holds a SectionedItem that is not a
        // BaseMenuItem.
        val item = items[position] as BaseMenuItem
        // Only SpannableTextItem and MultiInfoItem get their own types. Every other BaseMenuItem,
        // including ToggleItem and ActionItem, falls to ITEM_TYPE_ACTION and so to MenuHolder.
        return when (item) {
            is SpannableTextItem -> ITEM_TYPE_INFO
            is MultiInfoItem -> ITEM_TYPE_MULTI_INFO
            else -> ITEM_TYPE_ACTION
        }
    }

    /**
     * Any view type not matched below, including ITEM_TYPE_ACTION, produces a MenuHolder. Each
     * layout is inflated with attachToRoot false, so the parent supplies layout params without the
     * view being added to it.
     */
    override fun inflateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder =
        when (viewType) {
            ITEM_TYPE_INFO -> CaptionHolder(
                CaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ITEM_TYPE_ALERT -> AlertHolder(
                AlertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ITEM_TYPE_MULTI_INFO -> MultiInfoHolder(
                MultiInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> MenuHolder(
                MenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    /**
     * Holds the text, icons, enabled flag and click callback shared by all menu rows. The three
     * constructors differ in what they fill: resource ids, raw strings with an optional Spannable,
     * or raw strings plus a subtitle. Any field a constructor does not set stays null.
     */
    abstract class BaseMenuItem : BaseSectionedAdapter.SectionedItem {

        constructor(
            @DrawableRes iconRes: Int?,
            @StringRes titleRes: Int?,
            @StringRes detailsRes: Int?,
            @DrawableRes endIconRes: Int?,
            onClick: ((BaseMenuItem) -> Unit)?
        ) {
            this.iconRes = iconRes
            this.titleRes = titleRes
            this.detailsRes = detailsRes
            this.endIconRes = endIconRes
            this.onClick = onClick
        }

        //Accepts a raw string to use for details
        constructor(
            @DrawableRes iconRes: Int?,
            title: String?,
            detailsText: String?,
            @DrawableRes endIconRes: Int?,
            onClick: ((BaseMenuItem) -> Unit)?,
            spannableText: Spannable? = null
        ) {
            this.iconRes = iconRes
            this.title = title
            this.detailsText = detailsText
            this.endIconRes = endIconRes
            this.onClick = onClick
            this.spannableText = spannableText
        }

        //Accepts a raw string to use for details and for a subtitle
        constructor(
            @DrawableRes iconRes: Int?,
            title: String?,
            subtitle: String?,
            detailsText: String?,
            @DrawableRes endIconRes: Int?,
            onClick: ((BaseMenuItem) -> Unit)?
        ) : super() {
            this.iconRes = iconRes
            this.title = title
            this.subtitle = subtitle
            this.detailsText = detailsText
            this.endIconRes = endIconRes
            this.onClick = onClick
        }

        /**
         * Every field except enabled has a private setter, so only a constructor sets it.
         */
        @DrawableRes
        var iconRes: Int? = null
            private set

        @StringRes
        var titleRes: Int? = null
            private set

        @StringRes
        var detailsRes: Int? = null
            private set

        @DrawableRes
        var endIconRes: Int? = null
            private set

        /**
         * Mutable from outside. It is part of isContentSame, and MenuHolder applies it to the row
         * and to all of its child views.
         */
        var enabled: Boolean = true

        /**
         * Also used as identity in isSameItem, compared with equals. Two items built with
         * separately created lambdas are not the same item unless those function objects compare
         * equal.
         */
        var onClick: ((BaseMenuItem) -> Unit)? = null
            private set

        var title: String? = null
            private set

        var subtitle: String? = null
            private set

        var detailsText: String? = null
            private set

        var spannableText: Spannable? = null
            private set

        /**
         * Two items are the same only if their itemType values match, the other item is a
         * BaseMenuItem, and both carry an equal onClick. Titles and icons do not matter here.
         */
        override fun isSameItem(item: BaseSectionedAdapter.SectionedItem): Boolean =
            item.itemType == this.itemType
                    && item is BaseMenuItem
                    && item.onClick == this.onClick

        /**
         * Subtitle, spannableText and checked are not compared, so a change to only those is not
         * seen as new content.
         */
        override fun isContentSame(item: BaseSectionedAdapter.SectionedItem): Boolean =
            item::class.java == this::class.java
                    && item is BaseMenuItem
                    && item.titleRes == this.titleRes
                    && item.title == this.title
                    && item.detailsRes == this.detailsRes
                    && item.detailsText == this.detailsText
                    && item.iconRes == this.iconRes
                    && item.endIconRes == this.endIconRes
                    && item.enabled == this.enabled
    }

    /**
     * The first two constructors fix the end icon to ic_chevron. The third lets the caller pick
     * endIconRes, and a null value means MenuHolder hides the end icon. The resource-id form needs
     * a non-null titleRes.
     */
    class ChevronItem : BaseMenuItem {
        constructor(
            @DrawableRes iconRes: Int?,
            @StringRes titleRes: Int,
            @StringRes detailsRes: Int? = null,
            onClick: (BaseMenuItem) -> Unit
        ) : super(iconRes, titleRes, detailsRes, R.drawable.ic_chevron, onClick)

        constructor(
            @DrawableRes iconRes: Int?,
            title: String,
            detailsText: String? = null,
            onClick: (BaseMenuItem) -> Unit
        ) : super(iconRes, title, detailsText, R.drawable.ic_chevron, onClick)

        constructor(
            @DrawableRes iconRes: Int?,
            title: String,
            detailsText: String? = null,
            @DrawableRes endIconRes: Int?,
            onClick: (BaseMenuItem) -> Unit
        ) : super(iconRes, title, detailsText, endIconRes, onClick)
    }

    /**
     * Built from resource ids only, with the end icon fixed to ic_external_link.
     */
    class ExternalLinkItem(
        @DrawableRes iconRes: Int?,
        @StringRes titleRes: Int,
        @StringRes detailsRes: Int? = null,
        onClick: (BaseMenuItem) -> Unit
    ) : BaseMenuItem(iconRes, titleRes, detailsRes, R.drawable.ic_external_link, onClick)

    /**
     * checked is mutable and is updated by MenuHolder when the switch changes. isContentSame does
     * not compare it.
     */
    class ToggleItem(
        @DrawableRes iconRes: Int?,
        title: String,
        detailsText: String?,
        var checked: Boolean,
        onClick: (BaseMenuItem) -> Unit
    ) : BaseMenuItem(iconRes, title, detailsText, 0, onClick) {

        /**
         * A flip of checked alone makes the pair not the same item. For example, an old item with
         * checked true against a new one with checked false returns false before super.isSameItem
         * is consulted.
         */
        override fun isSameItem(item: BaseSectionedAdapter.SectionedItem): Boolean =
            if (item is ToggleItem && item.checked == checked) super.isSameItem(item) else false
    }

    /**
     * Has no start or end icon. actionTitle labels the row's button. actionEnabled does not enable
     * the button, because item.enabled does that; it only chooses whether the title is truncated.
     */
    class ActionItem(
        title: String, detailsText: String?,
        val actionTitle: String,
        val actionEnabled: Boolean,
        onClick: (BaseMenuItem) -> Unit
    ) : BaseMenuItem(null, title, detailsText, null, onClick)

    /*
    * Menu item that only holds a text caption
    * */
    class SpannableTextItem(
        detailsText: String? = null,
        spannableText: Spannable? = null
    ) :
        BaseMenuItem(null, null, detailsText, null, null, spannableText)

    /**
     * Uses the subtitle constructor, so subtitle is set and titleRes and detailsRes stay null.
     */
    class MultiInfoItem(
        @DrawableRes iconRes: Int?,
        title: String,
        subtitle: String?,
        detailsText: String?,
        @DrawableRes endIconRes: Int?,
        onClick: (BaseMenuItem) -> Unit
    ) : BaseMenuItem(iconRes, title, subtitle, detailsText, endIconRes, onClick)

    // Holder for the alert item
    private class AlertHolder(
        private val binding: AlertBinding
    ) : SectionedViewHolder(binding.root) {

        /**
         * Shows only the message and the start icon. The title and click callback are not bound
         * here.
         */
        override fun bind(item: BaseSectionedAdapter.SectionedItem) {
            bindAlert(item as BaseMenuItem)
        }

        private fun bindAlert(item: BaseMenuItem) = with(binding) {
            // Alert holder will bind text as details only
            val text = item.detailsText ?: item.spannableText
            textMessage.setTextOrHide(text)
            // The icon is shown for a non-null iconRes and hidden otherwise. The elvis branch runs
            // only for a null iconRes, because apply returns the non-null view.
            item.iconRes?.let {
                icon.apply {
                    setImageResource(it)
                    visibility = View.VISIBLE
                }
            } ?: binding.run {
                icon.isVisible = false
            }
        }
    }

    private class MenuHolder(
        private val binding: MenuBinding
    ) : SectionedViewHolder(binding.root) {

        override fun bind(item: BaseSectionedAdapter.SectionedItem) {
            bindMenuItem(item as BaseMenuItem)
        }

        /**
         * Resolves the title and details by preferring the resource id over the raw string. It
         * then calls one binder per item class, and applies enabled last.
         */
        private fun bindMenuItem(item: BaseMenuItem) = with(binding) {

            // Set the icon
            item.iconRes?.let {
                binding.icon.apply {
                    setImageResource(it)
                    visibility = View.VISIBLE
                }
            } ?: binding.run {
                // GONE rather than INVISIBLE, so the title and details take the icon's space.
                icon.visibility = View.GONE
            }

            // Set the menu title
            (item.titleRes?.let { textRes ->
                root.context.getString(textRes)
                    ?: item.title
            } ?: item.title)
            .apply(textTitle::setText)

            //set the details text
            (item.detailsRes?.let { textRes ->
                root.context.getString(textRes)
                    ?: item.detailsText
            } ?: item.detailsText)
            .apply(textDetails::setTextOrHide)

            // Each branch sets the toggle, end icon and action button visibility and the row's
            // click behaviour for its item type.
            when (item) {
                is ToggleItem -> bindToggleItem(item)
                is ActionItem -> bindActionItem(item)
                is ChevronItem, is ExternalLinkItem -> bindLinkItem(item)
            }

            // Applied after the type-specific binder, so the toggle and button that binder may
            // have just shown also follow enabled. Hidden views get the flag too.
            root.isEnabled = item.enabled
            icon.isEnabled = item.enabled
            textDetails.isEnabled = item.enabled
            textTitle.isEnabled = item.enabled
            endIcon.isEnabled = item.enabled
            toggle.isEnabled = item.enabled
            actionButton.isEnabled = item.enabled
        }

        /** Bind link style items (Chevron or External link) */
        private fun bindLinkItem(item: BaseMenuItem) = binding.run {

            // Link rows show no switch or button, and their title may wrap over several lines.
            toggle.visibility = View.GONE

            // Set the end icon if available
            item.endIconRes?.let { icon ->
                endIcon.setImageResource(icon)
                endIcon.visibility = View.VISIBLE
            } ?: run {
                endIcon.visibility = View.GONE
            }
            actionButton.visibility = View.GONE
            setTitleTruncated(false)

            // The whole row is the click target. A listener is attached only when onClick is
            // non-null, but the row is marked clickable either way.
            item.onClick?.let { click ->
                itemView.setOnClick { click(item) }
            }
            itemView.isClickable = true
        }

        /** Bind the action item */
        private fun bindActionItem(item: ActionItem) = binding.run {
            // Show the action button if the item is an action item
            actionButton.isVisible = true
            // Only the button calls onClick, and the row itself is made non-clickable below.
            actionButton.text = item.actionTitle
            item.onClick?.let { click ->
                actionButton.setOnClick { click(item) }
            }
            endIcon.visibility = View.GONE
            toggle.visibility = View.GONE
            // If actionEnabled is true, the title is one line ending in an ellipsis. If it is
            // false, the title can wrap.
            setTitleTruncated(item.actionEnabled)
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }

        /** Bind the toggle item */
        private fun bindToggleItem(item: ToggleItem) = binding.run {
            toggle.isVisible = true
            // Setting isChecked fires the current listener. Clearing the listener first stops a
            // listener left from an earlier bind from writing the bound state into an item and
            // invoking its onClick.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = item.checked // set check state
            // Installed only after the state is set, so it reacts only to user changes.
            toggle.setOnCheckedChangeListener { btn, checked ->
                onToggleChanged(item, toggle, btn, checked)
            }
            actionButton.isVisible = false
            endIcon.visibility = View.GONE
            setTitleTruncated(false)
            // Only the switch responds to taps, and the row does not.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
        }

        /** Stores the new toggle state and calls the item's click callback */
        private fun onToggleChanged(
            item: ToggleItem,
            toggle: SwitchCompat,
            btn: CompoundButton,
            checked: Boolean
        ) = with(item) {
            // The new state is stored on the item so a rebind shows it, then onClick is called.
            this.checked = checked
            // The callback gets the item with checked already updated, so it can read the new
            // state from it.
            this.onClick?.invoke(item)
        }

        /**
         * For true: one line, truncated with an ellipsis at the end. For false: no ellipsis and
         * multiple lines.
         */
        private fun setTitleTruncated(value: Boolean) = binding.textTitle.run {
            ellipsize = if (value) TextUtils.TruncateAt.END else null
            isSingleLine = value
        }
    }

    private class CaptionHolder(
        private val binding: CaptionBinding
    ) : SectionedViewHolder(binding.root) {

        override fun bind(item: BaseSectionedAdapter.SectionedItem) {
            bindCaption(item as BaseMenuItem)
        }

        /**
         * Shows a single caption text and nothing else from the item.
         */
        private fun bindCaption(item: BaseMenuItem) = binding.run {

            // Caption holder binds text as details
            val text : CharSequence? = item.detailsText ?: item.spannableText
            // LinkMovementMethod makes clickable spans in the text respond to taps. It is set
            // whenever spannableText is non-null, even if detailsText wins and is the text shown.
            item.spannableText?.let { captionText.movementMethod = LinkMovementMethod.getInstance() }
            captionText.setTextOrHide(text)
        }
    }

    private class MultiInfoHolder(
        private val binding: MultiInfoBinding
    ) : SectionedViewHolder(binding.root) {

        override fun bind(item: BaseSectionedAdapter.SectionedItem) {
            bindMultiInfo(item as BaseMenuItem)
        }

        /**
         * title fills the bold line, subtitle fills textTitle and detailsText fills the details.
         * Resource ids are not used here.
         */
        private fun bindMultiInfo(item: BaseMenuItem) = binding.run {

            // Set the menu title
                textBoldTitle.setTextOrHide(item.title)
                textTitle.setTextOrHide(item.subtitle)

                //set the details text
                item.detailsText.apply(textDetails::setTextOrHide)

            // Set the icon
            item.iconRes?.let {
                icon.apply {
                    setImageResource(it)
                    visibility = View.VISIBLE
                }
            } ?: icon.run {
                visibility = View.GONE
            }

            // Set the end icon drawable and visibility from endIconRes.
            item.endIconRes?.let { endIcon.setImageResource(it) }
            // The end icon is shown only when endIconRes is non-null. For example,
            // MultiInfoItem(..., endIconRes = null, ...) hides it.
            if (item.endIconRes != null) endIcon.visibility = View.VISIBLE else endIcon.visibility = View.GONE

            // The whole row calls onClick with this item. Clickable is set to true only inside
            // this block.
            item.onClick?.let { click ->
                itemView.setOnClick { click(item) }
                itemView.isClickable = true
            }
        }
    }
}
