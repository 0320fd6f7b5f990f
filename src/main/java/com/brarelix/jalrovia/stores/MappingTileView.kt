/*
 * Shows two side-by-side quick-link buttons, built with Compose, inside a classic Android view
 * that layouts or view code can place. The map button is drawn in the secondary style and the
 * stores button in the tertiary style. Each button's tap runs a handler property that the host
 * assigns.
 */
package com.brarelix.jalrovia.stores

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.Theme
import com.brarelix.jalrovia.design.compose.components.ButtonRow
import com.brarelix.jalrovia.design.compose.components.ButtonStyle
import com.brarelix.jalrovia.design.compose.components.QuickLinkItemConfiguration

class MappingTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : AbstractComposeView(context, attrs, defStyleAttr) {

	@Composable
	override fun Content() {
		// Labels are read through context.getString each time Content composes, so they follow the
		// view's current resources.
		Theme {
			ButtonRow(
				buttonLeft = QuickLinkItemConfiguration(
						quickLinkButtonStyle = ButtonStyle.Secondary.SECONDARY,
						imageId = R.drawable.ic_map,
						text = context.getString(R.string.title_map),
						onClick = onMapClick
					),
				buttonRight = QuickLinkItemConfiguration(
						quickLinkButtonStyle = ButtonStyle.Tertiary.TERTIARY,
						imageId = R.drawable.ic_stores,
						text = context.getString(R.string.stores),
						onClick = onStoresClick
					)
			)
		}
	}

	/**
	 * The handlers are held in Compose state, so assigning one after the view is on screen
	 * recomposes Content with the new callback. Both stay null until the host sets them.
	 */
	var onMapClick: (() -> Unit)? by mutableStateOf(null)
	var onStoresClick: (() -> Unit)? by mutableStateOf(null)
}
