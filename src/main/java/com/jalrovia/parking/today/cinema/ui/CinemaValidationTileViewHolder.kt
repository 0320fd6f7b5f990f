/*
 * Binds the cinema validation tile through the item binding variable. A tap on the whole tile
 * posts a loading action and requests validation with the plain tile analytics context, not the
 * button's.
 */
package com.jalrovia.parking.today.cinema.ui

import androidx.databinding.ViewDataBinding
import com.jalrovia.analytics.AnalyticsTileContext
import com.jalrovia.parking.ui.BR
import com.jalrovia.tile.model.TileAction
import com.jalrovia.tile.ui.TileViewHolder
import k.a.a

class CinemaValidationTileViewHolder(
    binding: ViewDataBinding
): TileViewHolder<CinemaValidationTile>(binding, BR.item) {

    override fun onTileClickLambda(tile: CinemaValidationTile): () -> Unit = {
        a.a("Apply Cinema Validation")
        tile.sendTileAction(TileAction.Loading(tile.toString(), true))
        tile.requestCinemaValidation(AnalyticsTileContext.TILE)
    }

}
