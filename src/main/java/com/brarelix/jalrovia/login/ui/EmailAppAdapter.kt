/*
 * Lists resolved apps as rows that show each app's label and icon, loaded from the package manager
 * when a row is bound. Tapping a row passes its ResolveInfo to the callback given at construction.
 * ListAdapter diffs each submitted list using the callback below.
 */
package com.brarelix.jalrovia.login.ui

import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.setDebouncedClickListener
import app.login.binding.ItemEmailAppBinding

class EmailAppAdapter(
    private val onItemClick: (ResolveInfo) -> Unit
) :
    ListAdapter<ResolveInfo, EmailAppAdapter.EmailAppViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ResolveInfo>() {
            // Identity uses the same check as contents, so two entries count as the same item only
            // when == holds. Otherwise they are treated as different items.
            override fun areItemsTheSame(oldItem: ResolveInfo, newItem: ResolveInfo): Boolean =
                areContentsTheSame(oldItem, newItem)

            override fun areContentsTheSame(oldItem: ResolveInfo, newItem: ResolveInfo): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailAppViewHolder =
        EmailAppViewHolder(
            binding = ItemEmailAppBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick = onItemClick,
        )

    override fun onBindViewHolder(holder: EmailAppViewHolder, position: Int) {
        holder.bind(getItem(position) ?: return)
    }

    inner class EmailAppViewHolder(
        private val binding: ItemEmailAppBinding,
        private val onItemClick: (ResolveInfo) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(resolveInfo: ResolveInfo) {
            val packageManager = binding.root.context.packageManager

            binding.emailAppName.text = resolveInfo.loadLabel(packageManager)
            binding.emailAppIcon.setImageDrawable(resolveInfo.loadIcon(packageManager))

            // Set again on every bind, so a recycled row reports the item it now shows.
            itemView.setDebouncedClickListener {
                onItemClick(resolveInfo)
            }
        }

    }
}
