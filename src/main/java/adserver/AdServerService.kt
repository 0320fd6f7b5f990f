package adserver

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The ad server's tracking links, called by full URL: a click link (its redirects are followed,
 * so the response tells where the click leads) and an impression ping.
 */
interface AdServerService {

    @GET
    fun requestClick(@Url clickUrl: String): Single<Response<ResponseBody>>

    @GET
    fun requestUrl(@Url url: String): Completable
}
