package app.scanner

import android.content.Context
import android.net.Uri
import androidx.core.util.PatternsCompat
import app.util.BranchLinkHandler
import com.brarelix.jalrovia.common.R
import scanner.ScanUrlValidator

/**
 * A scanned URL is valid when it is a web link (http or https) to a promotion link host
 * ([BranchLinkHandler.isBranchLink]), to one of the app's own websites or to the gift-card
 * activation host: the hosts the main screen routes links from.
 */
class ScanUrlValidatorImpl : ScanUrlValidator {

    override fun isValid(context: Context, url: String): Boolean {
        if (!PatternsCompat.WEB_URL.matcher(url).matches()) return false
        val uri = Uri.parse(url)
        if (uri.scheme != "https" && uri.scheme != "http") return false
        return BranchLinkHandler.isBranchLink(uri) || uri.host in websiteHosts(context)
    }

    private fun websiteHosts(context: Context): Set<String> = listOf(
        R.string.jalrovia_website_au_prd,
        R.string.jalrovia_website_au_dev,
        R.string.jalrovia_website_au_stg,
        R.string.jalrovia_website_nz_prd,
        R.string.jalrovia_website_nz_dev,
        R.string.jalrovia_website_nz_stg,
    ).mapNotNull { Uri.parse(context.getString(it)).host }.toSet() + context.getString(R.string.activate_gift_card_host)
}
