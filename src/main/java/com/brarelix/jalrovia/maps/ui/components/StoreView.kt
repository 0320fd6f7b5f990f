/*
 * Compose rows for showing stores. StoreView maps one Store onto a StoreRow. StoresView lazily
 * lists MapLocation entries, each wrapped in StoreActionRowItem and StoreActionRow, and reports
 * the tapped location. StoreRow lays out an optional thumbnail next to a column of title, level
 * and status, and shows a spinner while the status is null. No state is kept here: data comes in
 * as parameters and taps go out through the callbacks.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.brarelix.jalrovia.design.compose.components.JalroviaPlusAsyncImageUrl
import com.brarelix.jalrovia.design.compose.components.textHeight
import com.brarelix.jalrovia.design.compose.components.toTextStyle
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store

import locations.MapLocation

@Composable
fun StoreView(store: Store, level: String, onStoreSelected: (Store) -> Unit) {
    // The status is passed only when statusDetails is non-null; otherwise it is null, which makes
    // StoreRow show its loading spinner. A null name becomes an empty title, which StoreRow then
    // skips.
    StoreRow(
        title = store.name ?: "",
        level = level,
        status = if (store.statusDetails != null) store.statusText else null,
        url = store.imageUrl,
        onClick = {
            onStoreSelected(store)
        }
    )
}

@Composable
fun StoresView(storeLocations: List<MapLocation>, onSelected: (MapLocation) -> Unit) {
    LazyColumn {
        // Rows are built by index, so each call reads store and level from that MapLocation
        // through the with receiver.
        items(storeLocations.size) { index ->
            with(storeLocations[index]) {
                StoreActionRowItem {
                    StoreActionRow(
                        onClick = {
                            onSelected(this@with)
                        },
                        title = store.name ?: "",
                        level = level?.name ?: "",
                        name = store.imageUrl
                    )
                }
            }
        }
    }
}

@Composable
fun StoreRow(
    modifier: Modifier = Modifier,
    title: String,
    level: String? = null,
    status: String?,
    url: String? = null,
    onClick: () -> Unit = {},
) {
    // The padding comes before clickable, so only the area inside the padding reacts to taps. The
    // caller's modifier wraps both.
    val contentModifier = modifier
        .padding(
            vertical = JalroviaTheme.spacing.contentPadding,
            horizontal = JalroviaTheme.spacing.horizontalPadding,
        )
        .clickable { onClick() }

    Row(
        modifier = contentModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail is added only for a non-blank URL. Without it the text column starts at
        // the row's padding. Loading and error states share one drawable.
        if (!url.isNullOrBlank()) {
            JalroviaPlusAsyncImageUrl(
                modifier = Modifier
                    .padding(horizontal = JalroviaTheme.spacing.contentPadding)
                    .size(JalroviaTheme.spacing.thumbnailSize)
                    .background(JalroviaColors.placeholderBackground),
                imageUrl = url,
                errorPlaceholder = painterResource(id = R.drawable.background_image_loading_error),
                placeholder = painterResource(id = R.drawable.background_image_loading_error),
            )
        }
        // weight(1f) lets the text column take all the width left after the thumbnail.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(JalroviaTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Blank titles and levels are left out entirely, so the spacedBy gap appears only
            // between texts that are shown.
            if (title.isNotBlank()) {
                Text(
                    text = title, style = JalroviaTheme.typography.subhead.toTextStyle(),
                    color = JalroviaColors.titleColor,
                    textAlign = TextAlign.Center
                )
            }
            if (!level.isNullOrBlank()) {
                Text(
                    text = level, style = JalroviaTheme.typography.meta.toTextStyle(),
                    color = JalroviaColors.titleColor,
                    textAlign = TextAlign.Center
                )
            }
            // The Box stacks the spinner over the placeholder text, both centered in the same
            // slot.
            Box(contentAlignment = Alignment.Center) {
                // Blank text keeps the line height while the status is still loading
                Text(
                    text = status ?: "   ",
                    style = JalroviaTheme.typography.accent.toTextStyle(),
                    color = JalroviaColors.titleColor,
                    textAlign = TextAlign.Center
                )
                if (status == null)
                    // The spinner is sized to the accent style's text height, so the slot stays
                    // the same size once the real status text replaces it.
                    CircularProgressIndicator(
                        modifier = Modifier.size(
                            JalroviaTheme.typography.accent.toTextStyle().textHeight()
                        ),
                        color = JalroviaColors.progressColor,
                        strokeWidth = JalroviaTheme.spacing.indicatorStrokeWidth,
                        strokeCap = StrokeCap.Round,
                    )
            }
        }
    }
}
