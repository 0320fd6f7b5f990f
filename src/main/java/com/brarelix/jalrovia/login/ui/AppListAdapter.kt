/*
 * Shows a list of ResolveInfo entries, each row with the label and icon the package manager loads
 * for it, and hands the tapped entry to the callback given at construction. Lists arrive through
 * ListAdapter's submitList and are diffed with DIFF_CALLBACK, so only rows that differ are
 * rebound.
 */
package com.brarelix.jalrovia.login.ui

import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.login.binding.ItemEmailAppBinding
import app.ui.helpers.setDebouncedClickListener

class AppListAdapter(
    private val onItemClick: (ResolveInfo) -> Unit,
) : ListAdapter<ResolveInfo, AppListAdapter.AppViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ItemEmailAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        getItem(position)?.let { info ->
            holder.bind(info)
        }
    }

    class AppViewHolder(
        private val binding: ItemEmailAppBinding,
        private val onItemClick: (ResolveInfo) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Label and icon are loaded from the PackageManager on every bind, on the calling thread,
         * with no caching between binds.
         */
        fun bind(resolveInfo: ResolveInfo) {
            val pm = binding.root.context.packageManager
            binding.emailAppName.text = resolveInfo.loadLabel(pm)
            binding.emailAppIcon.setImageDrawable(resolveInfo.loadIcon(pm))

            // Registered again on every bind so that a recycled holder reports the entry it now
            // shows rather than one it was bound to before.
            itemView.setDebouncedClickListener {
                onItemClick(resolveInfo)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ResolveInfo>() {
            // Identity uses the same equality test as content, so an entry that changes is treated
            // as one removed and another inserted, never as an update in place.
            override fun areItemsTheSame(oldItem: ResolveInfo, newItem: ResolveInfo): Boolean {
                return areContentsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItem: ResolveInfo, newItem: ResolveInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
