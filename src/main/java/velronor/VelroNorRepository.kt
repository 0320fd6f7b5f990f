package velronor

import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail.Event
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail.News
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail.Offer
import io.reactivex.rxjava3.core.Observable

/**
 * What's on content of a centre: the news, offer and event details and the Today feed's items.
 */
interface VelroNorRepository {

    fun fetchNews(newsId: String, slug: String): Observable<News>

    fun fetchOffer(offerId: String, slug: String): Observable<Offer>

    fun fetchEvent(eventId: String, slug: String): Observable<Event>

    /** The Today items of the centre [slug]; [token] selects the tailored feed. */
    fun fetchFeaturedItems(slug: String, token: String?): Observable<List<Any>>
}
