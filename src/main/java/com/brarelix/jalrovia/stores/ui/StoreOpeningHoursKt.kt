/*
 * Shows a store's trading hours as a titled list with one row per entry. OpeningHours reads the
 * store's tradingHours list and passes each non-null entry to TradingHours. TradingHours bolds the
 * row whose date equals DateUtils.today() and gets its day text from dayLabel. A date gets the
 * today or tomorrow string only when it equals the value DateUtils returns, so entries must use
 * the same form as those values.
 */
package com.brarelix.jalrovia.stores.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.dateutils.DateUtils
import app.theme.AppTheme

import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.stores.model.StoreTradingHours

@Composable
fun OpeningHours(
    store: Store
) {
    // The smaller unit pads the inner list and the larger one sets the gap between the title and
    // the list box.
    val space1 = dimensionResource(id = R.dimen.space_unit_1)
    val space2 = dimensionResource(id = R.dimen.space_unit_2)

    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // Text Label
        Text(
            text = stringResource(R.string.store_opening_hours_title),
            modifier = Modifier
                .padding(start = space2, top = space2),
            style = AppTheme.typography.subtitle1.copy(
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Start
            )
        )

        // Trading hours list
        Surface(
            modifier = Modifier
                .padding(start = space2, top = space2, end = space2)
        ) {
            val hoursList = store.tradingHours
            LazyColumn(
                contentPadding = PaddingValues(all = space1)
            ) {
                // A null tradingHours list gives a count of zero, so only the title and an empty
                // surface are drawn.
                items(count = hoursList?.size ?: 0) { index ->

                    val hours = hoursList?.get(index)
                    // A null entry draws no row, but the divider check below still runs for that
                    // index.
                    hours?.let {
                        TradingHours(hours = it)
                    }
                    // Each row except the last is followed by a divider, so three entries give
                    // dividers after indices 0 and 1.
                    if (hoursList == null || index != hoursList.size - 1) {
                        Divider(
                            color = AppTheme.colors.onSurface.copy(alpha = 0.5f),
                            thickness = 0.25.dp
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TradingHours(hours: StoreTradingHours) {
    val space3 = dimensionResource(id = R.dimen.space_unit_3)
    val space05 = dimensionResource(id = R.dimen.space_unit_0_5)
    // This one flag sets the weight of both the day label and the hours label, so the whole row
    // reads bold.
    val isToday = (hours.date == DateUtils.today())
    val weight = if (isToday) FontWeight.Bold else FontWeight.Normal

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = dayLabel(
                    hours.date,
                    stringResource(R.string.upcoming_today),
                    stringResource(R.string.upcoming_tomorrow)
                ),
                modifier = Modifier
                    .padding(top = space3),
                style = AppTheme.extendedTypography.body1.copy(
                    color = AppTheme.colors.onBackground,
                    fontWeight = weight,
                    textAlign = TextAlign.Start
                )
            )
            // The description is optional, and when it is present a small spacer below it keeps it
            // clear of the row's bottom edge.
            hours.description?.let { desc ->
                Text(
                    text = desc,
                    modifier = Modifier
                        .padding(top = space05),
                    style = AppTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.height(space05))
            }
        }
        // The weighted spacer takes the width the two texts leave over, which pushes the hours
        // label to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // A missing label shows empty text but keeps its top and bottom padding, so the row still
        // has a height beside a short day column.
        Text(
            text = hours.tradingHoursLabel ?: "",
            modifier = Modifier
                .padding(top = space3, bottom = space3),
            style = AppTheme.extendedTypography.body1.copy(
                color = AppTheme.colors.onBackground,
                fontWeight = weight,
                textAlign = TextAlign.Start
            )
        )
    }
}

// Today and tomorrow get their own labels, any other date is formatted.
private fun dayLabel(date: String, today: String, tomorrow: String): String {
    // Today is checked before tomorrow, so a date equal to both values gets the today label.
    return if (date == DateUtils.today()) {
        today
    } else if (date == DateUtils.tomorrow()) {
        tomorrow
    } else {
        DateUtils.formatDayLabel(date)
    }
}
