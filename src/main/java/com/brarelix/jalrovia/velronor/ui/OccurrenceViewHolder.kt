/*
 * Fills one occurrence row. The top label shows the start date formatted by formatDayOfWeek, the
 * sub label joins the OccurrenceLabels entries with " - ", and the text colours change once the
 * occurrence has ended. Every date step uses centerZone, which is read again from
 * CenterPresenceManager on each access, so a new center selection takes effect at the next bind.
 */
package com.brarelix.jalrovia.velronor.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.centerselection.CenterPresenceManager
import app.databinding.ListItemOccurrencesBinding
import app.occurrences.OccurrenceLabels
import app.util.DateTimeUtils.RelativeZone
import app.util.formatDayOfWeek
import app.util.isBeforeNow
import com.brarelix.jalrovia.velronor.R
import com.brarelix.jalrovia.velronor.model.Occurrence

class OccurrenceViewHolder(
    private val binding: ListItemOccurrencesBinding,
    private val context: Context,
    private val centerPresenceManager: CenterPresenceManager
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Falls back to the device zone when no center is selected or its time zone is null.
     */
    private val centerZone: RelativeZone
        get() = centerPresenceManager.selectedCenter?.timeZone
            ?.let { RelativeZone.NamedZone(it) }
            ?: RelativeZone.DeviceZone

    /**
     * Both colour resources are resolved through the held context each time this is called.
     */
    private fun applyTextColors(@ColorRes primaryText: Int, @ColorRes secondaryText: Int) {
        binding.labelText.setTextColor(ContextCompat.getColor(context, primaryText))
        binding.labelSubText.setTextColor(ContextCompat.getColor(context, secondaryText))
    }

    fun bind(occurrence: Occurrence) {
        // A null startAt gives null text, which clears the label so a recycled row does not keep
        // an old date.
        val startDate = occurrence.startAt
            ?.formatDayOfWeek(context, centerZone)
        binding.labelText.text = startDate
        binding.labelSubText.text = OccurrenceLabels
            .labelsFor(occurrence, centerZone)
            .joinToString(" - ")

        // Both labels share one colour in this state; otherwise the regular pair is used
        if (occurrence.endAt?.isBeforeNow(centerZone) == true) {
            // Reached only when endAt is non-null and before now in centerZone, so an occurrence
            // without endAt always gets the regular pair.
            applyTextColors(R.color.manatee, R.color.manatee)
        } else {
            // Colours are set on every bind, so a recycled row never keeps the other branch's
            // colours.
            applyTextColors(R.color.licorice, R.color.quartz)
        }
    }
}
