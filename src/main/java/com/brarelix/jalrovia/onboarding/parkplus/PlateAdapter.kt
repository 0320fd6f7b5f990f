/*
 * Lays out a fixed array of plate strings in a RecyclerView, one row per element, each row
 * inflated from the plate item binding and filled by PlateViewHolder.bind.
 */
package com.brarelix.jalrovia.onboarding.parkplus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.binding.ParkPlusPlateItemBinding

class PlateAdapter(private val plates: Array<String>) :
        RecyclerView.Adapter<PlateViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): PlateViewHolder {
        val from = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to RecyclerView while still using the parent's
        // layout params.
        return PlateViewHolder(ParkPlusPlateItemBinding.inflate(from, parent, false))
    }

    override fun onBindViewHolder(holder: PlateViewHolder, position: Int) {
        holder.bind(plates[position])
    }

    /**
     * An empty array yields zero rows.
     */
    override fun getItemCount(): Int = plates.size
}
