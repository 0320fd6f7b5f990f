/*
 * Builds tile view holders from an inflated binding and gives each one full-width, content-height
 * row layout params. The secondary constructor makes a plain TileViewHolder that uses the given
 * binding variable id. layoutResId is only exposed here.
 */
package com.jalrovia.tile.ui

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.tile.model.BaseTile

/**
 * Factory of [RecyclerView.ViewHolder]s for all types of [BaseTile]s.
 */
class TileViewHolderFactory<T : BaseTile, out VH : TileViewHolder<T>>(
        @LayoutRes val layoutResId: Int,
        private val factory: (ViewDataBinding) -> VH
) {
    constructor(@LayoutRes layoutResId: Int, viewBindingVarResId: Int) :
            this(layoutResId, { binder ->
                TileViewHolder<T>(binder, viewBindingVarResId) as VH
            })

    fun createViewHolder(binding: ViewDataBinding): VH {
        val viewHolder = factory(binding)
        // Replaces whatever layout params came from inflation.
        viewHolder.itemView.layoutParams =
                RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        return viewHolder
    }
}
