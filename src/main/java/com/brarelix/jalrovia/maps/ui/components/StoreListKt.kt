/*
 * Draws store rows in Compose. StoreHeader lays out an optional image beside a column holding a
 * title, a subtitle and a status line, and reports taps through onClick. StoreItem maps a Store
 * onto StoreHeader, with the level as subtitle and the store passed back on tap. StoreList puts
 * one LogoCard, wrapped in BottomOverlay, per Place.Location into a LazyColumn, reporting taps
 * through onSelected.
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import com.brarelix.jalrovia.design.compose.components.asyncImage
import com.brarelix.jalrovia.design.compose.components.fontSizeDp
import com.brarelix.jalrovia.design.compose.components.scaledTextStyle
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store
import places.Place
import app.theme.AppColors
import app.theme.AppTheme

/**
 * A null status is the loading state: it shows a spinner instead of text, so callers pass null
 * until the status is known.
 */
@Composable
fun StoreHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    status: String?,
    imageUrl: String? = null,
    onClick: () -> Unit = {},
) {
    // Padding comes before clickable, so the horizontal padding strip is outside the tappable
    // area.
    Row(
        modifier = modifier
            .padding(horizontal = AppTheme.dimensions.rowHorizontalPadding)
            .clickable { onClick() }
    ) {
        // A null or blank URL drops the image slot entirely, so the text column starts at the
        // row's padded edge.
        if (!imageUrl.isNullOrBlank()) {
            asyncImage(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimensions.imagePadding)
                    .size(AppTheme.dimensions.imageSize)
                    .background(AppColors.imageBackground),
                url = imageUrl,
                placeholder = painterResource(R.drawable.background_image_loading_error),
                error = painterResource(R.drawable.background_image_loading_error),
            )
        }
        // Weight with fill false lets the column use at most the leftover width without
        // stretching, so long text wraps beside the image.
        Column(
            modifier = Modifier.weight(1f, false),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.textSpacing),
        ) {
            // A blank title is omitted; StoreItem sends an empty string when the store has no
            // title, which hides it.
            if (title.isNotBlank()) {
                Text(
                    title,
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.titleStyle.scaledTextStyle(),
                )
            }
            if (!subtitle.isNullOrBlank()) {
                Text(
                    subtitle,
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.subtitleStyle.scaledTextStyle().copy(
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None,
                        )
                    ),
                )
            }
            Box(contentAlignment = Alignment.CenterStart) {
                // Three spaces keep the text one line tall while status is null, giving the Box
                // the height the spinner sits in.
                Text(
                    status ?: "   ",
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.statusStyle.scaledTextStyle(),
                )
                // Spinner sits over the blank status text until the status is known
                if (status == null) {
                    // The spinner is as wide and tall as the status style's fontSizeDp value taken
                    // as dp, matching the text it replaces.
                    CircularProgressIndicator(
                        modifier = Modifier.size(AppTheme.typography.statusStyle.scaledTextStyle().fontSizeDp().dp),
                        color = AppColors.progress,
                        strokeWidth = AppTheme.dimensions.progressStrokeWidth,
                        strokeCap = StrokeCap.Round,
                    )
                }
            }
        }
    }
}

@Composable
fun StoreItem(store: Store, level: String, onStoreSelected: ((Store) -> Unit)) {
    // Status is null, and the spinner shows, whenever tradingHours is null; otherwise it is
    // getDisplayStatus's result.
    StoreHeader(
        title = store.title ?: "",
        subtitle = level,
        status = store.tradingHours?.let { store.getDisplayStatus() },
        imageUrl = store.logoUrl,
    ) {
        // This trailing lambda fills StoreHeader's onClick parameter.
        onStoreSelected(store)
    }
}

@Composable
fun StoreList(stores: List<Place.Location>, onSelected: (Place.Location) -> Unit) {
    // Local extension so the item builder can read stores and onSelected from the enclosing call.
    fun LazyListScope.addStoreItems() {
        // Items are built by index with no key, so each row is identified by its position in
        // stores.
        items(stores.size) {
            val item = stores[it]
            BottomOverlay {
                LogoCard(
                    title = item.store.title ?: "",
                    subtitle = item.floor.name,
                    imageUrl = item.store.logoUrl,
                ) { onSelected(item) }
            }
        }
    }
    // Each call builds its rows from the stores list given to that call.
    LazyColumn { addStoreItems() }
}
