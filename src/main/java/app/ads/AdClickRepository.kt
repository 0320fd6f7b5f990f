/*
 * Passes ad click tracking and URL reports straight to the ad server service and returns its Rx
 * types unchanged, so callers decide threading and subscription.
 */
package app.ads

import adserver.AdServerService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

class AdClickRepository(private val adServerService: AdServerService) {

    fun trackClick(clickUrl: String): Single<Response<ResponseBody>> {
        return adServerService.requestClick(clickUrl)
    }

    fun reportUrl(url: String): Completable {
        return adServerService.requestUrl(url)
    }
}
