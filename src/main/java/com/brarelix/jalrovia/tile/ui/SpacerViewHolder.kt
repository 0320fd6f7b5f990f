package com.brarelix.jalrovia.tile.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacer in the list is a [TileViewHolder] which is not clickable
 * and has 0 height which can be used to provide a separation between the
 * tiles.
 */
internal class SpacerViewHolder (
    binding: ViewDataBinding
) : TileViewHolder(binding, 0) {

    /**
     * Clears the listener the base class set in its init, so tapping the spacer never triggers
     * navigation.
     */
    init {
        itemView.setOnClickListener(null)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            0
        )
    }

}
