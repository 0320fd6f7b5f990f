/*
 * Shows a store's upcoming trading hours as a titled card holding a lazy list with one row per
 * StoreTradingHours entry. StoreUpcomingHoursScreen reads store.tradingHours by index, hands each
 * entry to UpcomingHourItem and draws a divider between entries. Each row gets its day text from
 * dayLabel, which matches the entry's dayOfWeek string against DayFormatter.today and
 * DayFormatter.tomorrow. The row whose dayOfWeek equals DayFormatter.today uses a different font
 * weight for both its day text and its hours text.
 */
package com.brarelix.jalrovia.stores.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.style.i_2
import androidx.compose.ui.unit.dp
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.stores.model.StoreTradingHours
import dates.DayFormatter

/**
 * The title and the card both use space_unit_2 as start padding, so their left edges line up.
 */
@Composable
fun StoreUpcomingHoursScreen(store: Store) {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.store_opening_hours_title),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.space_unit_2),
                top = dimensionResource(R.dimen.space_unit_2),
            ),
            style = JalroviaTheme.typography.body.copy(
                color = JalroviaTheme.colors.heading,
                textAlign = i_2.b.a(),
            ),
        )

        // The card is padded on start, top and end only, so nothing is added below it.
        Card(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.space_unit_2),
                top = dimensionResource(R.dimen.space_unit_2),
                end = dimensionResource(R.dimen.space_unit_2),
            ),
        ) {
            LazyColumn(
                contentPadding = PaddingValues(dimensionResource(R.dimen.space_unit_1)),
            ) {
                // A null tradingHours gives a count of zero, so the list is empty. Each item reads
                // the list again by index and draws no row if that read yields null.
                items(count = store.tradingHours?.size ?: 0) { index ->
                    store.tradingHours?.get(index)?.let { hours ->
                        UpcomingHourItem(hours)
                    }

                    // No divider below the last entry
                    if (index != store.tradingHours?.lastIndex) {
                        Divider(
                            color = JalroviaTheme.colors.heading
                                .copy(alpha = 0.5f),
                            thickness = 0.25.dp,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun UpcomingHourItem(storeTradingHours: StoreTradingHours) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            // These strings are resolved here because stringResource is composable and cannot be
            // called inside the plain dayLabel function.
            val today = stringResource(R.string.upcoming_today)
            val tomorrow = stringResource(R.string.upcoming_tomorrow)
            val dayLabel = dayLabel(storeTradingHours.dayOfWeek, today, tomorrow)
            Text(
                text = dayLabel,
                style = JalroviaTheme.listTypography.item.copy(
                    color = JalroviaTheme.colors.listText,
                    fontWeight = if (storeTradingHours.dayOfWeek == DayFormatter.today) {
                        v_2.c.a()
                    } else {
                        v_2.c.e()
                    },
                    textAlign = i_2.b.a(),
                ),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.space_unit_3)),
            )
            // Notes appear only when specialNotes is non-null. The spacer then adds a gap below
            // them.
            storeTradingHours.specialNotes?.let { specialNotes ->
                Text(
                    text = specialNotes,
                    style = JalroviaTheme.typography.body,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.space_unit_0_5)),
                )
                Spacer(
                    modifier = Modifier.size(dimensionResource(R.dimen.space_unit_0_5))
                )
            }
        }
        // The weighted spacer takes the free width of the row, pushing the hours text to the end
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = storeTradingHours.openingHours.orEmpty(),
            style = JalroviaTheme.listTypography.item.copy(
                color = JalroviaTheme.colors.listText,
                fontWeight = if (storeTradingHours.dayOfWeek == DayFormatter.today) {
                    v_2.c.a()
                } else {
                    v_2.c.e()
                },
                textAlign = i_2.b.a(),
            ),
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.space_unit_3),
                bottom = dimensionResource(R.dimen.space_unit_3)
            ),
        )
    }
}

// Today and tomorrow get their labels, any other day its formatted name
private fun dayLabel(dayOfWeek: String, today: String, tomorrow: String): String = when (dayOfWeek) {
    // The branches are checked in order. If DayFormatter.today and DayFormatter.tomorrow were ever
    // equal, the today label would win.
    DayFormatter.today -> today
    DayFormatter.tomorrow -> tomorrow
    else -> DayFormatter.format(dayOfWeek)
}
