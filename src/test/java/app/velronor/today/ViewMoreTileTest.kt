/*
 * Builds a VelroNorPresenter over the production website environment for a saved region and checks
 * the "view more" tile it holds after onCenterUpdate. The helper saves the region before creating
 * the environment, so the tile's URL comes from that region's website.
 */
package app.velronor.today

import android.net.Uri
import app.environment.NetworkModule
import app.environment.ProductionEnvironmentProvider
import com.brarelix.jalrovia.common.Region
import app.environment.RegionSelectionManager
import app.tracking.AnalyticsTracker
import analytics.sinks.CompositeAnalyticsSink
import analytics.sinks.TimberAnalyticsSink
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.tile.model.Tile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Today feed's "view more" tile: it links to the current centre's what's-happening page on the
 * region's centre website, one tile per centre, none for a centre without a slug.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewMoreTileTest {

    /**
     * The "view-more-test" preferences are passed both to RegionSelectionManager and to
     * ProductionEnvironmentProvider.
     */
    private fun presenter(region: Region): VelroNorPresenter {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("view-more-test", 0)
        val regions = RegionSelectionManager(prefs).apply { saveRegion(region) }
        val network = NetworkModule()
        val website = network.createWebsiteEnvironment(
            ProductionEnvironmentProvider(prefs, regions),
            network.createAuEnvironmentUrls(context), network.createNzEnvironmentUrls(context), regions
        )
        return VelroNorPresenter(website, AnalyticsTracker(CompositeAnalyticsSink(TimberAnalyticsSink())))
    }

    /**
     * Only the slug varies; a null slug still gives the id "c-null" through string templating.
     */
    private fun center(slug: String?) = Center(
        "c-$slug", slug, "Jalrovia", null, null, null, null, Center.Country.AUSTRALIA, AusState.NSW, null,
        emptyList(), emptyList(), "Australia/Sydney", Center.Status.OPEN, null, null
    )

    @Test
    fun tileLinksToTheCentresWhatsHappeningPage() {
        val presenter = presenter(Region.Australia)

        presenter.onCenterUpdate(center("harbourside"))
        presenter.onCenterUpdate(center("riverbend"))

        // A centre change replaces the tile rather than adding a second one.
        val tile = presenter.single() as ViewMoreTile
        // The expected link uses the later centre's slug, riverbend, not harbourside.
        assertEquals(
            Tile.NavUriDestination(Uri.parse("https://au.mall.example/_basic/riverbend/whats-happening/"), null),
            tile.navDestination
        )
    }

    @Test
    fun centreWithoutSlugGetsNoTile() {
        val presenter = presenter(Region.Australia)

        presenter.onCenterUpdate(center(null))

        // A centre with no slug leaves the presenter with no tile at all.
        assertTrue(presenter.toList().isEmpty())
    }
}
