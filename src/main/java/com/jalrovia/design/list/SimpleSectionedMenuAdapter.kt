/*
 * Turns a list of menu item objects into row views for a sectioned list, and each item subtype
 * decides which trailing control its row shows. getItemViewType sends caption items to
 * CaptionHolder with the info layout and every other item to MenuHolder with the standard row
 * layout. MenuHolder.bind fills in the icon, title and details, picks a helper by subtype to show
 * one control and hide the others, then applies the item's enabled flag to the row and its
 * children. Items of different concrete classes are reported as belonging to different sections.
 */
package com.jalrovia.design.list

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.jalrovia.design.R
import com.jalrovia.design.utils.clickWithDebounce
import com.jalrovia.design.utils.setOptionalText

class SimpleSectionedMenuAdapter : SectionedMenuAdapter<SimpleSectionedMenuAdapter.MenuItem>() {
    companion object {
        /**
         * View type values returned by getItemViewType and checked again in inflateViewHolder;
         * only the info type is visible outside the class.
         */
        const val ITEM_TYPE_INFO: Int = 100
        private const val ITEM_TYPE_ACTION: Int = 101
    }

    /**
     * Text comes from either resource ids or strings: the primary constructor leaves title and
     * details null, while the secondary one passes null title and details ids and stores the
     * strings instead.
     */
    abstract class MenuItem(@DrawableRes val iconResId: Int?, @StringRes val titleResId: Int?, @StringRes val detailsResId: Int?, @DrawableRes val chevronResId: Int?,  onClick: ((MenuItem) -> Unit)?) : Item() {
        constructor(@DrawableRes iconResId: Int?, title: String?, details: String?, @DrawableRes chevronResId: Int?,   onClick: ((MenuItem) -> Unit)?, caption: Spannable? = null) : this(iconResId, null, null, chevronResId, onClick) {
            this.title = title
            this.details = details
            this.caption = caption
        }

        val onClick = onClick
        var title: String? = null
        var details: String? = null

        var enabled = true

        var caption: Spannable? = null

        /**
         * Identity needs a matching itemId and an equal onClick function object, so passing a
         * different onClick function makes the item count as a different item.
         */
        override fun isItemSame(item: Item): Boolean {
            return item.itemId() == itemId() && item is MenuItem && item.onClick == onClick
        }

        /**
         * Content compares only the concrete class, title and details (both resource id and
         * string); a change to icon, chevron, caption, enabled or a toggle's checked state is not
         * detected here.
         */
        override fun isContentSame(item: Item): Boolean {
            return if (item::class.java == this::class.java && item is MenuItem) item.titleResId == titleResId && item.title == title && item.detailsResId == detailsResId && item.details == details else false
        }
    }


    /**
     * Uses the string constructor with only details and caption set; getItemViewType routes it to
     * CaptionHolder, which never reads title, icon or onClick.
     */
    class CaptionItem(details: String? = null, caption: Spannable? = null) : MenuItem(null, null, details, null,  null, caption)

    /**
     * checked is mutable and is written by the switch listener in bindToggleItem; the chevron id 0
     * is never drawn because bindToggleItem hides the chevron.
     */
    class ToggleItem(@DrawableRes iconResId: Int?, title: String, details: String?, var checked: Boolean,  onClick: (MenuItem) -> Unit) : MenuItem(iconResId, title, details, 0, onClick) {
        /**
         * Because checked is part of identity, a toggle whose state differs is treated as a
         * different item rather than as changed content.
         */
        override fun isItemSame(item: Item): Boolean {
            return item is ToggleItem && item.checked == checked && super.isItemSame(item)
        }
    }

    /**
     * actionTitle becomes the button text, and singleLine makes setTitleSingleLine ellipsize the
     * title at its end.
     */
    class ActionItem(title: String, details: String?, val actionTitle: String, val singleLine: Boolean,  onClick: (MenuItem) -> Unit) : MenuItem(null, title, details, null, onClick)

    /**
     * All three constructors end in bindLinkItem; the first two use the default chevron drawable,
     * while the third takes a caller's drawable or null, and null hides the chevron.
     */
    class ChevronItem : MenuItem {
        constructor(@DrawableRes iconResId: Int?, title: String, details: String? = null, onClick: (MenuItem) -> Unit) : super(iconResId, title, details, R.drawable.ic_chevron, onClick)

        constructor(@DrawableRes iconResId: Int?, @StringRes titleResId: Int, @StringRes detailsResId: Int? = null, onClick: (MenuItem) -> Unit) : super(iconResId, titleResId, detailsResId, R.drawable.ic_chevron, onClick)

        constructor(@DrawableRes iconResId: Int?, title: String, details: String?, @DrawableRes chevronResId: Int?, onClick: (MenuItem) -> Unit) : super(iconResId, title, details, chevronResId, onClick)
    }


    /**
     * Binds like ChevronItem but puts the external link drawable in the chevron slot.
     */
    class ExternalLinkItem(@DrawableRes iconResId: Int?, @StringRes titleResId: Int, @StringRes detailsResId: Int? = null, onClick: (MenuItem) -> Unit) : MenuItem(iconResId, titleResId, detailsResId, R.drawable.ic_external_link, onClick)

    /**
     * A holder can be rebound to a different subtype, so each bind helper resets the visibility
     * and click state of the controls it does not use.
     */
    private class MenuHolder(view: View) : ItemViewHolder<MenuItem>(view) {
        override fun bind(item: MenuItem) {
            val context = itemView.context

            if (item.iconResId != null) {
                itemView.findViewById<AppCompatImageView>(R.id.imageIcon).setImageResource(item.iconResId)
                itemView.findViewById<AppCompatImageView>(R.id.imageIcon).isVisible = true
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.imageIcon).isVisible = false
            }

            // A non-null resource id wins over the string, e.g. titleResId set together with title
            // "Foo" shows the resource text.
            var title: String? = item.title
            if (item.titleResId != null) {
                context.getString(item.titleResId)?.let {
                    title = it
                }
            }
            itemView.findViewById<AppCompatTextView>(R.id.textTitle).text = title

            var details = item.details
            if (item.detailsResId != null) {
                context.getString(item.detailsResId)?.let {
                    details = it
                }
            }
            itemView.findViewById<AppCompatTextView>(R.id.textDetails).setOptionalText(details)

            when {
                item is ToggleItem -> bindToggleItem(itemView, item)
                item is ActionItem -> bindActionItem(itemView, item)
                item is ChevronItem || item is ExternalLinkItem -> bindLinkItem(itemView, item)
            }

            // Enabled is pushed to every child, hidden ones included, so a reused row does not
            // keep the previous item's disabled look.
            itemView.isEnabled = item.enabled
            itemView.findViewById<View>(R.id.imageIcon).isEnabled = item.enabled
            itemView.findViewById<View>(R.id.textTitle).isEnabled = item.enabled
            itemView.findViewById<View>(R.id.textDetails).isEnabled = item.enabled


            itemView.findViewById<View>(R.id.imageChevron).isEnabled = item.enabled
            itemView.findViewById<View>(R.id.switchToggle).isEnabled = item.enabled
            itemView.findViewById<View>(R.id.btnAction).isEnabled = item.enabled

        }

        private fun bindToggleItem(view: View, item: ToggleItem) {
            val switchToggle = view.findViewById<SwitchCompat>(R.id.switchToggle)
            switchToggle.isVisible = true
            // The listener is detached before isChecked is set, so this programmatic change does
            // not fire the previous binding's listener and call its onClick.
            switchToggle.setOnCheckedChangeListener(null)
            switchToggle.isChecked = item.checked
            // The new state is written into the item before onClick runs, so the handler reads the
            // updated checked value.
            switchToggle.setOnCheckedChangeListener { _, isChecked ->
                item.checked = isChecked
                // The click handler is invoked once the switch state changes
                item.onClick?.invoke(item)
            }

            setTitleSingleLine(view, false)

            view.findViewById<Button>(R.id.btnAction).isVisible = false
            view.findViewById<AppCompatImageView>(R.id.imageChevron).isVisible = false

            // Only the switch reacts; the row loses its click listener and is not clickable.
            view.setOnClickListener(null)
            view.isClickable = false
        }

        private fun bindActionItem(view: View, item: ActionItem) {
            val button = view.findViewById<Button>(R.id.btnAction)
            button.isVisible = true
            button.text = item.actionTitle
            // With a null onClick, no new listener is attached to the button.
            item.onClick?.let { onClick ->
                button.clickWithDebounce {
                    onClick.invoke(item)
                }
            }

            setTitleSingleLine(view, item.singleLine)

            view.findViewById<AppCompatImageView>(R.id.imageChevron).isVisible = false
            view.findViewById<SwitchCompat>(R.id.switchToggle).isVisible = false

            view.setOnClickListener(null)
            view.isClickable = false
        }

        private fun bindLinkItem(view: View, item: MenuItem) {
            view.findViewById<SwitchCompat>(R.id.switchToggle).isVisible = false
            // The let sets the image and yields true, and the elvis yields false for a null
            // chevronResId, so the chevron shows only when an id exists.
            view.findViewById<AppCompatImageView>(R.id.imageChevron).isVisible = item.chevronResId?.let {
                view.findViewById<AppCompatImageView>(R.id.imageChevron).setImageResource(it)
                true
            } ?: false
            view.findViewById<Button>(R.id.btnAction).isVisible = false

            setTitleSingleLine(view, false)

            // The whole row gets the debounced click, and it is marked clickable even when onClick
            // is null.
            item.onClick?.let { onClick ->
                view.clickWithDebounce {
                    onClick(item)
                }
            }
            view.isClickable = true


        }

        /**
         * true ellipsizes at the end; false clears ellipsize so that multi-line titles are not
         * cut.
         */
        private fun setTitleSingleLine(view: View, singleLine: Boolean) {
            if (singleLine) {
                view.findViewById<AppCompatTextView>(R.id.textTitle).ellipsize = TextUtils.TruncateAt.END
            } else {
                view.findViewById<AppCompatTextView>(R.id.textTitle).ellipsize = null
            }
            view.findViewById<AppCompatTextView>(R.id.textTitle).isSingleLine = singleLine
        }
    }

    /**
     * CaptionItem maps to 100 and every other item to 101.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CaptionItem -> ITEM_TYPE_INFO
            else -> ITEM_TYPE_ACTION
        }
    }

    /**
     * Compares concrete classes, e.g. a ChevronItem next to an ExternalLinkItem reports different
     * sections, while two ChevronItems do not.
     */
    override fun areItemsInDifferentSection(item: Item, other: Item): Boolean {
        return item::class != other::class
    }

    /**
     * The layout and holder choice must stay in step with the values returned by getItemViewType.
     */
    override fun inflateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<MenuItem> {
        return LayoutInflater.from(parent.context).let {
            if (viewType == ITEM_TYPE_INFO) {
                CaptionHolder(it.inflate(R.layout.simple_menu_info_item, parent, false))
            } else {
                MenuHolder(it.inflate(R.layout.simple_menu_item, parent, false))
            }
        }
    }



    private class CaptionHolder(view: View) : ItemViewHolder<MenuItem>(view) {
        override fun bind(item: MenuItem) {
            val view = itemView
            // Details take precedence, and the caption is shown only when details are null.
            var spannable: CharSequence? = item.details
            if (spannable == null || spannable == null) {
                spannable = item.caption
            }

            // Link movement is set whenever a caption exists, so that clickable spans in it
            // respond, even if details end up shown instead.
            if (item.caption != null) {
                view.findViewById<AppCompatTextView>(R.id.captionText).movementMethod = LinkMovementMethod.getInstance()
            }

            view.findViewById<AppCompatTextView>(R.id.captionText).setOptionalText(spannable)
        }

    }
}
