package app.velronor.domain

import app.offer.ListItem
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import io.reactivex.rxjava3.core.Observable

/**
 * The detail of one What's Happening item (event, offer or news) of a centre.
 */
interface VelroNorItemDataSource {

    fun getVelroNorItem(id: String, centerSlug: String, type: VelroNorItemType): Observable<ListItem>
}
