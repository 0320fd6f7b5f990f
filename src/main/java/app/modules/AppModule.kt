/*
 * Builds app-wide services, each as a new concrete instance returned behind an interface, so
 * callers depend only on the interface type. Only provideCenterView and provideSiteTracker take
 * inputs, and they pass them straight into the constructors. The other provide methods take no
 * arguments.
 */
package app.modules

import app.centerselection.CenterRepository
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkRouter
import app.info.AppInfo
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.AppRxPublisher
import app.navigation.AccountNavigator
import app.scanner.ScanUrlValidatorImpl
import app.telemetry.TelemetryImpl
import app.tracking.AnalyticsClient
import app.website.AccountNavigatorImpl
import app.velronor.domain.Telemetry
import com.brarelix.jalrovia.app.AppEventLiveDataPublisher
import com.brarelix.jalrovia.app.AppEventRxPublisher
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import random.RandomProvider
import random.SeededRandomSource
import scanner.ScanUrlValidator

class AppModule {

    fun provideAppState(): AppEventPublisher {
        return AppEventLiveDataPublisher()
    }

    fun provideAppLifecycle(): AppRxPublisher {
        return AppEventRxPublisher()
    }

    fun provideCenterView(centerViewRepository: CenterRepository): DeepLinkHandler {
        return DeepLinkRouter(
            centerViewRepository
        )
    }

    fun provideAppInfo(): AppInfo {
        // The three AppInfo arguments are fixed literals, so changing them needs a rebuild.
        // Nothing here reads them from the build or from the installed package.
        return AppInfo(
            "com.example.mallapp",
            "4.7.0",
            15958
        )
    }

    fun provideSiteTracker(
        websiteEnvironment: WebsiteEnvironment,
        analyticsClient: AnalyticsClient
    ): AccountNavigator {
        // The environment and the analytics client are passed on in parameter order. No other
        // provider in this module creates either of them.
        return AccountNavigatorImpl(
            websiteEnvironment,
            analyticsClient
        )
    }

    fun provideTelemetry(): Telemetry {
        return TelemetryImpl()
    }

    /**
     * Returns a new SeededRandomSource typed as RandomProvider on each call, so separate callers
     * never share one source.
     */
    fun provideFeatureFlags(): RandomProvider {
        return SeededRandomSource()
    }

    /**
     * Returns a new ScanUrlValidatorImpl typed as ScanUrlValidator. It takes no inputs, so each
     * instance starts from the same construction.
     */
    fun provideSessionStore(): ScanUrlValidator {
        return ScanUrlValidatorImpl()
    }
}
