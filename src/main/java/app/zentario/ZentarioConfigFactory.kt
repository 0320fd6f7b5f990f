/*
 * Builds a ZentarioConfig from host strings read from Android string resources, passing them by
 * position as prod, dev and staging.
 */
package app.zentario

import android.content.Context
import com.brarelix.jalrovia.stores.R

class ZentarioConfigFactory {
    companion object

    fun createConfig(context: Context): ZentarioConfig {
        val prodUrl = context.getString(R.string.zentario_host_prd)
        val devUrl =  context.getString(R.string.zentario_host_dev)
        val stagingUrl =  context.getString(R.string.zentario_host_dev)
         return ZentarioConfig(
             prodUrl,
             devUrl,
             stagingUrl,
         )
    }
}
