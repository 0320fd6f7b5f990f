/*
 * Defines the fixed set of requests a tile sends through sendTileAction. Each request carries the
 * tileId of its source tile, so the receiver can tell which tile asked.
 */
package com.brarelix.jalrovia.tile.model

import androidx.annotation.StringRes
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.tile.ui.R
import java.io.Serializable

sealed interface TileAction : Serializable {
    /**
     * Reports that the tile's loading state has turned on or off.
     */
    data class Loading(
        val tileId: String,
        val loading: Boolean
    ) : TileAction

    /**
     * The optional listener receives the AlertResult, and the style defaults to LIGHT.
     */
    data class ShowResult(
        val tileId: String,
        val alertModel: AlertModel,
        val resultStyle: ResultActivity.ResultStyle = ResultActivity.ResultStyle.LIGHT,
        val resultListener: ((AlertResult) -> Unit)? = null
    ) : TileAction

    data class ShowAlert(
        val tileId: String,
        @StringRes val msgResId: Int,
        @StringRes val titleResId: Int = R.string.title_error_dialog,
        @StringRes val positiveButtonResId: Int = R.string.ok,
        @StringRes val negativeButtonResId: Int = 0,
        val listener: ((which: Int) -> Unit)? = null
    ) : TileAction

    /**
     * Carries the destination to navigate to and a clickUrl, which may be null.
     */
    data class NavigateOnClick(
        val tileId: String,
        val navDestination: Tile.NavDestination2,
        val clickUrl: String?
    ) : TileAction
}
