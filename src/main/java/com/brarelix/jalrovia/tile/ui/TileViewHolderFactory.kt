/*
 * Pairs a RecyclerView view type with a way to build its TileViewHolder from an inflated binding.
 * The holder comes either from a caller-supplied lambda or from a plain TileViewHolder bound to
 * the given variable id.
 */
package com.brarelix.jalrovia.tile.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class TileViewHolderFactory {

    val viewType: Int
    private val factory: (ViewDataBinding) -> TileViewHolder

    constructor(viewType: Int, factory: (ViewDataBinding) -> TileViewHolder) {
        this.viewType = viewType
        this.factory = factory
    }

    constructor(viewType: Int, viewBindingVarResId: Int) {
        this.viewType = viewType
        this.factory = {binding -> createHolder(viewBindingVarResId, binding)}
    }

    /**
     * The layout params are set after the factory returns, so they replace any params set while
     * the holder was constructed.
     */
    fun createViewHolder(binding: ViewDataBinding): TileViewHolder =
        factory.invoke(binding).apply {
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }

    companion object {

        private fun createHolder(viewBindingVarResId: Int, binding: ViewDataBinding) =
            TileViewHolder(binding, viewBindingVarResId)
    }
}
