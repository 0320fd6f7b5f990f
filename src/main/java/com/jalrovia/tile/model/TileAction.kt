/*
 * Models the events a tile emits, each tagged with its tileId: navigation, loading state, a result
 * screen or an alert dialog. Because the interface is sealed, a when over TileAction can be
 * exhaustive without an else.
 */
package com.jalrovia.tile.model

import androidx.annotation.StringRes
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.tile.ui.R
import java.io.Serializable

sealed interface TileAction : Serializable {
    data class NavigateOnClick(
        val tileId: String,
        val navDestination: BaseTile.NavDestination
    ) : TileAction

    data class Loading(
        val tileId: String,
        val loading: Boolean
    ) : TileAction

    data class ShowResult(
        val tileId: String,
        val alertModel: AlertModel,
        val resultStyle: ResultActivity.ResultStyle = ResultActivity.ResultStyle.LIGHT,
        val resultListener: ((AlertResult) -> Unit)? = null
    ) : TileAction

    /**
     * Texts are string resource IDs; the title and positive button fall back to the module's error
     * title and ok strings.
     */
    data class ShowAlert(
        val tileId: String,
        @StringRes val msgResId: Int,
        @StringRes val titleResId: Int = R.string.title_error_dialog,
        @StringRes val positiveButtonResId: Int = R.string.ok,
        @StringRes val negativeButtonResId: Int = 0,
        val listener: ((which: Int) -> Unit)? = null
    ) : TileAction
}
