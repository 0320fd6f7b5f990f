/*
 * Builds ParkingTodayViewModel objects, the view model type that the tile provider factories in
 * this package and in the cinema ui package take as an input. It keeps five `a` sources:
 * analytics, center presence, the tile item use case, notification toggling and valet pickup
 * requests. get() reads each source once and passes the values to newInstance, which calls the
 * view model constructor. The fields are final and set once, so one factory can serve repeated
 * get() calls.
 */
package com.jalrovia.parking.today;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.centerselection.presence.CenterPresenceManager;
import com.jalrovia.parking.viewmodel.NotificationToggleUseCase;
import com.jalrovia.parking.viewmodel.ValetRequestPickupUseCase;

import g.b.e_2;

import h.a.a;

public final class ParkingTodayViewModel_Factory implements e_2<ParkingTodayViewModel> {
    private final a<AnalyticsClient> analyticsClientProvider;
    private final a<CenterPresenceManager> centerPresenceManagerProvider;
    /**
     * Despite the field name, this source supplies a TileProviderItemsUseCase, which is passed as
     * the third constructor argument.
     */
    private final a<TileProviderItemsUseCase> parkingItemsUseCaseProvider;
    private final a<NotificationToggleUseCase> notificationUseCaseProvider;
    private final a<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider;

    /**
     * The sources are stored as given and none is read here. A null source only fails later, when
     * get() calls get() on it and throws NullPointerException.
     */
    public ParkingTodayViewModel_Factory(a<AnalyticsClient> analyticsClientProvider,
                                         a<CenterPresenceManager> centerPresenceManagerProvider,
                                         a<TileProviderItemsUseCase> parkingItemsUseCaseProvider,
                                         a<NotificationToggleUseCase> notificationUseCaseProvider,
                                         a<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider) {
        this.analyticsClientProvider = analyticsClientProvider;
        this.centerPresenceManagerProvider = centerPresenceManagerProvider;
        this.parkingItemsUseCaseProvider = parkingItemsUseCaseProvider;
        this.notificationUseCaseProvider = notificationUseCaseProvider;
        this.valetRequestPickupUseCaseProvider = valetRequestPickupUseCaseProvider;
    }

    /**
     * Has the same effect as the constructor, with the parameters in the same order, so callers
     * can build the factory without naming the constructor.
     */
    public static ParkingTodayViewModel_Factory create(a<AnalyticsClient> analyticsClientProvider,
                                                       a<CenterPresenceManager> centerPresenceManagerProvider,
                                                       a<TileProviderItemsUseCase> parkingItemsUseCaseProvider,
                                                       a<NotificationToggleUseCase> notificationUseCaseProvider,
                                                       a<ValetRequestPickupUseCase> valetRequestPickupUseCaseProvider) {
        return
                new ParkingTodayViewModel_Factory(analyticsClientProvider, centerPresenceManagerProvider, parkingItemsUseCaseProvider,
                        notificationUseCaseProvider, valetRequestPickupUseCaseProvider);
    }

    /**
     * The parameter order here sets the argument order of the ParkingTodayViewModel constructor. A
     * new parameter would have to be added here, in the constructor, in create and in get() in
     * matching positions.
     */
    public static ParkingTodayViewModel newInstance(AnalyticsClient analyticsClient,
                                                    CenterPresenceManager centerPresenceManager,
                                                    TileProviderItemsUseCase tileProviderItemsUseCase,
                                                    NotificationToggleUseCase notificationToggleUseCase,
                                                    ValetRequestPickupUseCase valetRequestPickupUseCase) {
        return new ParkingTodayViewModel(analyticsClient, centerPresenceManager, tileProviderItemsUseCase, notificationToggleUseCase,
                                         valetRequestPickupUseCase);
    }

    /**
     * Reads the five sources left to right in field order, one read per source per call. Each call
     * builds a separate view model instance. Whether the dependencies inside it are shared depends
     * on what each source returns.
     */
    @Override
    public ParkingTodayViewModel get() {
        return
                newInstance(analyticsClientProvider.get(), centerPresenceManagerProvider.get(), parkingItemsUseCaseProvider.get(),
                        notificationUseCaseProvider.get(), valetRequestPickupUseCaseProvider.get());
    }
}
