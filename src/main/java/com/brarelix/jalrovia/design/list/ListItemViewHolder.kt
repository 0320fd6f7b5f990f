package com.brarelix.jalrovia.design.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HeaderItemBinding

/** Shows a [Labeled] row in the header item layout. */
class ListItemViewHolder(private val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Labeled) {
        binding.setItem(item)
        binding.executePendingBindings()
    }
}
