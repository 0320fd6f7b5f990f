/*
 * Fills one plate row with the plate as visible text and a screen-reader description built from a
 * string resource.
 */
package com.brarelix.jalrovia.onboarding.parkplus

import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.onboarding.R
import app.onboarding.binding.ParkPlusPlateItemBinding

class PlateViewHolder(private val binding: ParkPlusPlateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(plate: String) {
        // Only the description below is spaced: the regex "." matches each character, so "AB12"
        // becomes "A B 1 2 " (with a trailing space) before being formatted into the resource.
        binding.plateNameTextView.text = plate

        // Spaces out the characters so screen readers spell the plate
        binding.plateNameTextView.contentDescription =
                itemView.context.getString(
                        R.string.number_plate_content_description,
                        plate.replace(".".toRegex(), "$0 ")
                )
    }
}
