package app.centers.data

import app.offer.ListItem
import app.velronor.domain.VelroNorItemDataSource
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import io.reactivex.rxjava3.core.Observable
import velronor.VelroNorRepository

/**
 * Loads events or offers associated with the whats happening feed
 */
class VelroNorItemRepository(private val velroNorRepository: VelroNorRepository): VelroNorItemDataSource {
    override fun getVelroNorItem(id: String, slug: String, type: VelroNorItemType): Observable<ListItem> {
        // The when must cover every VelroNorItemType, so adding a type fails to compile
        // until it has its own fetch and mapper here.
        return when(type) {
            VelroNorItemType.EVENT -> {
                velroNorRepository.fetchEvent(id, slug)
                                .map(ContentMappers.eventDetailMapper)
            }
            VelroNorItemType.OFFER -> {
                velroNorRepository.fetchOffer(id, slug)
                        .map(ContentMappers.offerDetailMapper)
            }
            VelroNorItemType.NEWS -> {
                velroNorRepository.fetchNews(id, slug)
                        .map(ContentMappers.newsDetailMapper)
            }
        }
    }
}
