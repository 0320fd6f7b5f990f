/*
 * Fetches venue, locale, map profile, template and destination data over HTTP and turns the JSON
 * replies into SDK objects with Gson. Each public fetch method builds a URL from the host URL, the
 * customer ID and, for most calls, the stored JCoreOptions. It sends the URL through HttpClient
 * with the options' cache-refresh flag and reports back through a small onError/onSuccess callback
 * interface. Parsed results are kept in fields, so the matching getters return the latest reply.
 * Venue population runs in stages: the venue reply is parsed, then a building reply fills its
 * floors, and then the floors' maps, the waypoints and a KD tree are attached to the venue.
 */
package com.zentario.jmapandroidsdk.jcore;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentario.jmapandroidsdk.collections.LocaleCollection;
import com.zentario.jmapandroidsdk.collections.MapCollection;
import com.zentario.jmapandroidsdk.collections.MapProfileCollection;
import com.zentario.jmapandroidsdk.collections.VenueCollection;
import com.zentario.jmapandroidsdk.collections.VenueDestinationCollection;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Amenity;
import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.MultiActiveVenues;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Venue;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.http.HttpClient;
import com.zentario.jmapandroidsdk.http.JacsApi;
import com.zentario.jmapandroidsdk.main.InternalStorage;
import com.zentario.jmapandroidsdk.oauth.JAuth;
import com.zentario.jmapandroidsdk.oauth.OAuth2ClientManager;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.styles.JStyleConfig;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Holds the connection settings and the data parsed from server replies. Gson also uses this class
 * as the target type for the venue-list reply, which is why the collection fields carry
 * SerializedName keys.
 */
public class JCore implements Serializable {

    /**
     * Used for every HTTP download and for deleting cached files, so it must stay valid for the
     * life of this object.
     */
    private Context context;
    private int customerId;
    private String hostUrl;
    /**
     * False until populateBuildingInVenue parses a building while the core options ask for
     * GeoJSON. No shown code sets it back to false except the public setter.
     */
    private boolean geoJsonEnabled;

    // Core component collections
    @SerializedName("venues")
    private VenueCollection venueCollection;

    /**
     * Filled by getLocales and stays null until that call succeeds.
     */
    @SerializedName("locales")
    private LocaleCollection localeCollection;

    /**
     * Filled by getMapProfiles and stays null until that call succeeds.
     */
    @SerializedName("mapProfiles")
    private MapProfileCollection mapProfileCollection;

    /**
     * Filled by populateDestinationsForVenues.
     */
    @SerializedName("venueDestinations")
    private VenueDestinationCollection venueDestinationCollection;

    /**
     * Set once by the constructor and never null afterwards. Every request path reads its
     * cache-refresh flag, so a null options object would fail on the first request.
     */
    private JCoreOptions coreOptions;

    // Active instances
    private ActiveVenue activeVenue;
    /**
     * Grows across calls to populateVenuesWithDefaultBuilding, which reuse venues already held
     * here instead of fetching them again.
     */
    private MultiActiveVenues multiActiveVenues;

    /**
     * Instantiation of JAC-S
     *
     * @param jAuth providing client_id and client_secret
     * @param customerId i.e. 0000
     * @param hostUrl i.e. some.domain.com
     */
    public JCore(JAuth jAuth, Context context, int customerId, String hostUrl) {
       // Delegates with a default JCoreOptions, so the options field is always set.
       this(jAuth, context, customerId, hostUrl, new JCoreOptions());
    }

    /**
     * Instantiation of JAC-S
     *
     * @param jAuth providing client_id and client_secret
     * @param customerId i.e. 0000
     * @param hostUrl i.e. some.domain.com
     * @param jCoreOptions to customize which data to retrieve from the host
     */
    public JCore(JAuth jAuth, Context context, int customerId, String hostUrl, JCoreOptions jCoreOptions) {
        // The fields are assigned before the singletons are set up because the authentication URL
        // is derived from the same host URL.
        this.context = context;
        this.customerId = customerId;
        this.hostUrl = hostUrl;
        coreOptions = jCoreOptions;

        // Reads the device year and picks the image quality factor with the values 1, 1 and 5. For
        // example, a device from 2009 falls into the oldest band and gets factor 5, while one from
        // 2012 gets 1.
        JMemoryManager.getInstance().initialize(context);
        // Registers the client credentials with the shared OAuth2 manager, using an authentication
        // URL built from hostUrl.
        OAuth2ClientManager.getInstance().init(jAuth.getClientId(), jAuth.getClientSecret(), JacsApi.getAuthenticationUrl(hostUrl));
    }

    /**
     * Load corresponding Waypoint objects to each Destination, Amenity and PathType object.
     *
     * @param activeVenue
     */
    private void attachWaypoints(ActiveVenue activeVenue) {

        // Waypoint IDs in a Location are local to one map, so each ID is resolved through the map
        // named by that location. For example, a location on map 12 listing waypoints 4 and 9 adds
        // only waypoint 4 if map 12 has no waypoint 9.
        for (Destination destination: activeVenue.getDestinations().getAll()) {
            ArrayList<Waypoint> waypoints = new ArrayList<>();
            for (Location location: destination.getLocations()) {
                for (int localWaypointId: location.getWaypointIds()) {
                    // Looks the map up in the venue's current map collection, so attachMaps must
                    // run first or the lookup sees the previous collection. Locations whose map is
                    // not loaded contribute nothing.
                    Map map = activeVenue.getMaps().getById(location.getMapId());
                    if (map != null) {
                        Waypoint waypoint = map.getWaypoints().getById(localWaypointId);
                        if (waypoint != null) {
                            waypoints.add(waypoint);
                        }
                    }
                }
            }
            // An element with no resolvable waypoints still gets an empty array rather than
            // keeping earlier data. Duplicate IDs across locations produce duplicate entries.
            destination.loadWaypoints(waypoints.toArray(new Waypoint[waypoints.size()]));
        }

        // Path types are resolved the same way as destinations: a location's map, then its local
        // waypoint ID.
        for (PathType pathType: activeVenue.getPathTypes().getAll()) {
            ArrayList<Waypoint> waypoints = new ArrayList<>();
            for (Location location: pathType.getLocations()) {
                for (int localWaypointId: location.getWaypointIds()) {
                    Map map = activeVenue.getMaps().getById(location.getMapId());
                    if (map != null) {
                        Waypoint waypoint = map.getWaypoints().getById(localWaypointId);
                        if (waypoint != null) {
                            waypoints.add(waypoint);
                        }
                    }
                }
            }
            pathType.loadWaypoints(waypoints.toArray(new Waypoint[waypoints.size()]));
        }

        // Amenities follow the same resolution, and the three loops are independent of each other.
        for (Amenity amenity: activeVenue.getAmenities().getAll()) {
            ArrayList<Waypoint> waypoints = new ArrayList<>();
            for (Location location: amenity.getLocations()) {
                for (int localWaypointId: location.getWaypointIds()) {
                    Map map = activeVenue.getMaps().getById(location.getMapId());
                    if (map != null) {
                        Waypoint waypoint = map.getWaypoints().getById(localWaypointId);
                        if (waypoint != null) {
                            waypoints.add(waypoint);
                        }
                    }
                }
            }
            amenity.loadWaypoints(waypoints.toArray(new Waypoint[waypoints.size()]));
        }
    }

    /**
     * Load corresponding Map object to Floor object.
     *
     * @param activeVenue
     * @param building
     */
    private void attachMaps(ActiveVenue activeVenue, Building building) {

        // Floors without a map are skipped. For example, a building with three floors where one
        // has no map yields a collection of two maps.
        ArrayList<Map> maps = new ArrayList<>();
        for (Floor floor: building.getFloors().getAll()) {
            if(floor.getMap() != null) {
                maps.add(floor.getMap());
            }
        }
        // The venue is handed a new collection built only from this building's floors.
        activeVenue.loadMapCollection(new MapCollection(maps.toArray(new Map[maps.size()])));
    }

    /**
     * Download the desired url
     *
     * @param initializationUrl JAC-S GET request url without the optional parameters
     * @param downloadCallbacks for success/error callbacks
     */
    private void download(String initializationUrl, HttpClient.DownloadCallbacks downloadCallbacks) {
        // Unlike getRequest, the URL is sent as given without passing through JacsApi.getRequest.
        // Only the cache-refresh flag from the options is applied.
        HttpClient.downloadUrl(context, initializationUrl, downloadCallbacks, coreOptions.shouldRefreshCache());
    }

    /**
     * Returns a fixed string compiled into the class; it is not read from the server.
     */
    public static String getSDKVersion() {
        return "6.0.4";
    }

    /**
     * Returns a fixed string compiled into the class; no request is made.
     */
    public static String getServerVersion() {
        return "4.12";
    }

    /**
     * Clear all cached data.
     *
     * @return
     */
    public boolean clearAllCache() {
        // Returns the storage layer's result. An IOException is printed and turned into false, so
        // callers see the same value for an exception as for a failed delete.
        try {
            return InternalStorage.deleteAllFiles(context);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }

    /**
     * Remove the cached venue by venue ID
     * @param venueId
     * @return
     */
    public boolean clearCacheByVenueId(int venueId) {
        // Deletes only the cached file keyed by this venue ID. An IOException is printed and
        // reported as false.
        try {
            return InternalStorage.deleteFileByVenueId(context, venueId);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }

    public void destroyActiveVenue() {
        // Clears the active venue only. coreOptions, set once by the constructor, is kept, since
        // every request method and populate call reads it.
        activeVenue = null;
    }

    /**
     * Clears the multi-venue collection, so the next populateVenuesWithDefaultBuilding call starts
     * from an empty list.
     */
    public void destroyMultiActiveVenue() {
        for(ActiveVenue activeVenue : multiActiveVenues.getActiveVenues()) {
        }
        multiActiveVenues = null;
    }

    /**
     * Returns the options object given to the constructor, so changes made to it affect later
     * requests.
     */
    public JCoreOptions getCoreOptions() {
        return coreOptions;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void getGoogleMapDirections(Double[] fromCoordinate, Double[] toCoordinate, String mode,
                                       final OnGoogleMapDirectionsReadyCallback callback) {

        // The directions URL is built from the coordinates and mode alone, without the host URL or
        // customer ID.
        String url = JacsApi.getGoogleMapDirectionsUrl(fromCoordinate, toCoordinate, mode);
        // Sent without the core options appended, and the raw response string is passed to the
        // caller unparsed.
        getRequestWithoutOptions(url, new HttpClient.DownloadCallbacks() {
            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    public String getHostUrl() {
        return hostUrl;
    }

    /**
     * Reflects the flag set during building population or by the setter.
     */
    public boolean getIsGeoJsonEnabled() {
        return geoJsonEnabled;
    }

    /**
     * Null until getLocales has succeeded.
     */
    public LocaleCollection getLocaleCollection() {
        return localeCollection;
    }

    /**
     * Get all locales available to the customer
     *
     * @param callback
     */
    public void getLocales(final OnLocalesReadyCallback callback) {

        // With no callback there is nobody to report to, so the problem is only logged and no
        // request is made.
        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        String historyUrl = JacsApi.getLocalesFullCallUrl(hostUrl, customerId, coreOptions);
        getRequest(historyUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Replaces the stored collection on each successful reply before the caller is
                // notified, so getLocaleCollection agrees with what the callback received.
                localeCollection = gson.fromJson(result, LocaleCollection.class);
                callback.onSuccess(localeCollection);
            }
        });
    }

    /**
     * Null until getMapProfiles has succeeded.
     */
    public MapProfileCollection getMapProfileCollection() {
        return mapProfileCollection;
    }

    /**
     * Get all map profiles available to the customer
     *
     * @param callback
     */
    public void getMapProfiles(final OnMapProfilesReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        String profilesUrl = JacsApi.getMapProfilesFullCallUrl(hostUrl, customerId, coreOptions);
        getRequest(profilesUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Stored before the callback runs, so getMapProfileCollection returns the same
                // object the callback received.
                mapProfileCollection = gson.fromJson(result, MapProfileCollection.class);
                callback.onSuccess(mapProfileCollection);
            }
        });
    }

    /**
     * Get MapTemplate from the current host url
     *
     * @param templateId
     * @param callback
     */
    public void getMapTemplateFromId(String templateId, final OnMapTemplateReadyCallback callback) {

        // The template ID goes into the URL as given; getRequest then appends the core options.
        String mapTemplatesUrl = JacsApi.getMapTemplatesFullCallUrl(hostUrl, customerId, templateId);
        getRequest(mapTemplatesUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                //Returns the template JSON as a string.
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Lets JacsApi add the core options to the URL before download. The parameter is reassigned,
     * so the caller's string is unchanged.
     */
    public void getRequest(String request, HttpClient.DownloadCallbacks callback) {
        request = JacsApi.getRequest(request, coreOptions);
        HttpClient.downloadUrl(context, request, callback, coreOptions.shouldRefreshCache());
    }

    /**
     * Sends the URL exactly as given. Only the cache-refresh flag from the options is used.
     */
    public void getRequestWithoutOptions(String request, HttpClient.DownloadCallbacks callback) {
        HttpClient.downloadUrl(context, request, callback, coreOptions.shouldRefreshCache());
    }

    /**
     * Null until getVenues or getVenuesWithExternalIds has succeeded.
     */
    public VenueCollection getVenueCollection() {
        return venueCollection;
    }

    /**
     * Get a collection of venues available to the customer
     *
     * @param callback
     */
    public void getVenues(final OnVenueCollectionReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        // The customer initialization reply holds the venue list under the "venues" key.
        String fullCallUrl = JacsApi.getCustomerInitializationFullCallUrl(hostUrl, customerId, coreOptions);
        getRequest(fullCallUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Parses the reply as a JCore so the "venues" key fills venueCollection through
                // its SerializedName. Only that collection is taken from the parsed instance; its
                // other fields are not used.
                JCore jCore = gson.fromJson(result, JCore.class);
                venueCollection = jCore.getVenueCollection();
                callback.onSuccess(venueCollection);
            }
        });
    }

    /**
     * Get a collection of venues based on the list of external IDs passed-in.
     *
     * @param externalIds for mapping with venue records in the customer's external system
     * @param callback
     */
    public void getVenuesWithExternalIds(String[] externalIds, final OnVenueCollectionReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        // The options are passed to the URL builder here, and the request goes through download,
        // which does not append them a second time.
        String fullCallUrl = JacsApi.getVenuesWithExternalIdsFullCallUrl(hostUrl, customerId, externalIds, coreOptions);
        download(fullCallUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Same parsing as getVenues: the temporary JCore only carries the venue collection
                // out of the reply.
                JCore jCore = gson.fromJson(result, JCore.class);
                venueCollection = jCore.getVenueCollection();
                callback.onSuccess(venueCollection);
            }
        });
    }

    /**
     * Populate targeted building and set the map collection.
     *
     * @param activeVenue
     * @param building (already without the floors and map lists being populated)
     * @param callback
     */
    public void populateBuildingInVenue(final ActiveVenue activeVenue, final Building building, final OnBuildingReadyCallback callback) {

        // Checks run in a fixed order: callback, venue, then building. Only the first check merely
        // logs, because it has no callback to report to.
        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        if (activeVenue == null) {
            callback.onError("Invalid active venue passed.");
            return;
        }

        if (building == null) {
            callback.onError("Building ID does not exist. Please try again with a different ID.");
            return;
        }

        // The building must belong to the given venue, since both IDs go into the same request
        // URL.
        String requestUrl = JacsApi.getBuildingInitializationFullCallUrl(hostUrl, customerId, activeVenue.getId(), building.getId(), coreOptions);

        getRequest(requestUrl, new HttpClient.DownloadCallbacks() {
            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                try {
                    Building buildingInformation = gson.fromJson(result, Building.class);

                    if (buildingInformation == null) {
                        callback.onError("Error parsing building id:" + building.getId());
                        return;
                    }

                    // Only switches the flag on; a later call with GeoJSON off leaves it true.
                    if (coreOptions.isGeoJson()) {
                        setIsGeoJsonEnabled(true);
                    }

                    // Order matters here: floors are loaded first so attachMaps can collect their
                    // maps, waypoint lookup needs that map collection, and the KD tree is built
                    // once both are in place.
                    building.loadFloors(buildingInformation);
                    attachMaps(activeVenue, building);
                    attachWaypoints(activeVenue);
                    activeVenue.loadKDTree();

                    // Counts floors across all buildings of the venue, so this succeeds if any
                    // building has floors, not only the one just loaded.
                    if (activeVenue.getBuildings().getAllFloors().length > 0) {
                        callback.onSuccess(activeVenue);
                    }
                    else {
                        callback.onError("No floors to populate or building has not been populated yet.");
                    }
                }
                catch (Exception e) {
                    // Any exception during parsing or attachment is printed and sent to the caller
                    // as its string form, so the callback still fires once.
                    e.printStackTrace();
                    callback.onError(e.toString());
                }
            }
        });
    }

    /**
     * Returns a collection of destinations for the venues
     *
     * @param venueIds
     * @param callback
     *
     */
    public void populateDestinationsForVenues(String[] venueIds, final OnVenueDestinationReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        // Builds the destination URL from the customer ID and the venue IDs without appending the
        // core options.
        String fullCallUrl = JacsApi.getVenueDestinationsUrl("https://mapping-sdk.example", customerId, venueIds);
        getRequestWithoutOptions(fullCallUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Stored before the callback runs, so later reads of the field see the same
                // collection.
                venueDestinationCollection = gson.fromJson(result, VenueDestinationCollection.class);
                callback.onSuccess(venueDestinationCollection);
            }
        });
    }

    /**
     * Populate the venue by the ID of the passed venue.
     *
     * @param activeVenue
     * @param callback
     */
    public void populateVenue(final Venue activeVenue, final OnVenueReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        // A null venue is reported through the callback; otherwise only its ID is used and the
        // venue is fetched fresh.
        if (activeVenue == null) {
            callback.onError("Invalid active venue passed.");
            return;
        }

        populateVenueByVenueId(activeVenue.getId(), callback);
    }

    /**
     * Populate the venue by venue ID.
     *
     * @param activeVenueId
     * @param callback
     */
    public void populateVenueByVenueId(int activeVenueId, final OnVenueReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        // Only the host, customer and venue ID form this URL; getRequest then appends the core
        // options.
        String fullCallUrl = JacsApi.getVenueFullCallUrl(hostUrl, customerId, activeVenueId);
        getRequest(fullCallUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Assigns the activeVenue field, since this method has no parameter or local of
                // that name. Each successful call therefore replaces the current active venue.
                activeVenue = gson.fromJson(result, ActiveVenue.class);

                if (activeVenue == null) {
                    callback.onError("Error deserializing active venue.");
                    return;
                }

                // These settings are static, so they are shared by every map view and drawable,
                // and the most recently populated venue decides them for all.
                MapView.labelType = activeVenue.getLabelType();
                MapDrawable.labelType = activeVenue.getLabelType();

                MapView.isClustering = activeVenue.isClustering();
                MapDrawable.isClustering = activeVenue.isClustering();

                if (activeVenue.getDefaultMapTemplateId() != null) {
                    // The template is fetched separately and is not awaited. It may arrive after
                    // the caller's onSuccess below has already run, and its errors are only
                    // logged, never passed to the caller.
                    getMapTemplateFromId(activeVenue.getDefaultMapTemplateId(), new OnMapTemplateReadyCallback() {
                        @Override
                        public void onError(String errorMsg) {
                            Log.e("Getting template", errorMsg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new Gson();
                            JStyleConfig styleConfig = gson.fromJson(result, JStyleConfig.class);
                            if (styleConfig == null) {
                                Log.e("JMap Error", "Invalid JSON syntax or format, please fix and try again.");
                                return;
                            }

                            // Attaches the template to whatever venue the field holds when the
                            // reply arrives.
                            activeVenue.setDefaultMapTemplate(styleConfig);
                        }
                    });
                }

                // A venue with zero buildings is reported as an error, even though the field and
                // the static label settings have already been updated.
                if (activeVenue.getBuildings().getCount() > 0) {
                    callback.onSuccess(activeVenue);
                } else {
                    callback.onError("No buildings to populate.");
                }
            }
        });
    }

    /**
     * Populate targeted building and set the map collection.
     *
     * @param activeVenueId
     * @param buildingId
     * @param callback
     */
    public void populateVenueWithBuilding(int activeVenueId, final int buildingId, final OnVenueReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        // Fetches the venue without touching the activeVenue field or the static label settings;
        // the venue stays local to this call.
        String fullCallUrl = JacsApi.getVenueFullCallUrl(hostUrl, customerId, activeVenueId);
        getRequest(fullCallUrl, new HttpClient.DownloadCallbacks() {

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                final ActiveVenue venue = gson.fromJson(result, ActiveVenue.class);

                if (venue == null) {
                    callback.onError("Error deserializing active venue.");
                    return;
                }

                // The building is looked up in the freshly parsed venue, so buildingId must belong
                // to activeVenueId.
                if (venue.getBuildings().getCount() > 0) {
                    final com.zentario.jmapandroidsdk.components.Building building = venue.getBuildings().getById(buildingId);

                    if (building == null) {
                        callback.onError("Building ID does not exist. Please try again with a different ID.");
                        return;
                    }

                    // The second request runs only after the venue reply has arrived, because the
                    // building object it fills comes from that reply.
                    String requestUrl = JacsApi.getBuildingInitializationFullCallUrl(hostUrl, customerId, venue.getId(), building.getId(), coreOptions);
                    getRequest(requestUrl, new HttpClient.DownloadCallbacks() {

                        @Override
                        public void onError(String errorMsg) {
                            callback.onError(errorMsg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Building buildingInformation = gson.fromJson(result, Building.class);

                            if (buildingInformation == null) {
                                callback.onError("Error parsing building id:" + building.getId());
                                return;
                            }

                            // Fills the floors before the maps are collected from them below.
                            building.loadFloors(buildingInformation);

                            ArrayList<Map> maps = new ArrayList<>();
                            for (Floor floor: building.getFloors().getAll()) {
                                if(floor.getMap() != null) {
                                    maps.add(floor.getMap());
                                }
                            }
                            // Only the maps of this building's floors go into the venue's
                            // collection; floors without a map are skipped.
                            venue.loadMapCollection(new MapCollection(maps.toArray(new Map[maps.size()])));
                            // Built after the map collection is set. Waypoints are not attached in
                            // this method.
                            venue.loadKDTree();

                            if (venue.getBuildings().getAllFloors().length > 0) {
                                callback.onSuccess(venue);
                            }
                            else {
                                callback.onError("No floors to populate or building has not been populated yet.");
                            }
                        }
                    });
                } else {
                    callback.onError("No buildings to populate.");
                }
            }
        });
    }

    /**
     *  Populate the venue by venue ID and populate its default building.
     *
     * @param activeVenueId
     * @param callback
     */
    public void populateVenueWithDefaultBuilding(int activeVenueId, final OnVenueReadyCallback callback) {

        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        // Reuses populateVenueByVenueId, so the activeVenue field, the static label settings and
        // the template fetch are all set up before the default building is requested.
        populateVenueByVenueId(activeVenueId, new OnVenueReadyCallback() {
            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onSuccess(final ActiveVenue venue) {
                if (venue != null) {
                    if (venue.getBuildings() != null && venue.getBuildings().getCount() > 0) {

                        // The default building is the one the building collection reports; no ID
                        // is supplied by the caller.
                        final Building building = venue.getBuildings().getDefault();
                        String requestUrl = JacsApi.getBuildingInitializationFullCallUrl(hostUrl, customerId, venue.getId(), building.getId(), coreOptions);
                        getRequest(requestUrl, new HttpClient.DownloadCallbacks() {
                            @Override
                            public void onError(String errorMsg) {
                                callback.onError(errorMsg);
                            }

                            @Override
                            public void onSuccess(String result) {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                Building buildingInformation = gson.fromJson(result, Building.class);

                                if (buildingInformation == null) {
                                    callback.onError("Error parsing building id:" + building.getId());
                                    return;
                                }

                                // Same order as populateBuildingInVenue: floors, then maps, then
                                // waypoints, then the KD tree.
                                building.loadFloors(buildingInformation);
                                attachMaps(venue, building);
                                attachWaypoints(venue);
                                venue.loadKDTree();

                                // Unlike the venue-wide floor count in populateBuildingInVenue,
                                // this checks only the floors of the building just loaded.
                                if (venue.getBuildings().getById(building.getId()).getFloors().getCount() > 0) {
                                    callback.onSuccess(venue);
                                }
                                else {
                                    callback.onError("No floors to populate or building has not been populated yet.");
                                }
                            }
                        });
                    } else {
                       callback.onError("No buildings to populate.");
                    }
                }
            }
        });
    }

    /**
     *  Populate the default building of each passed venue ID that is not loaded yet
     * and collect the venues into the multi-venue collection.
     *
     * @param activeVenueIds
     * @param callback
     */
    public void populateVenuesWithDefaultBuilding(int[] activeVenueIds, final OnMultiVenueReadyCallback callback) {
        // A single worker runs the queued venues one after another, and each waits for its own
        // reply before the next starts.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Starts with zero permits. Each finished venue, whether it succeeded or failed, releases
        // one permit, and the calling thread waits for one per scheduled venue.
        final Semaphore semaphore = new Semaphore(0);
        final ArrayList<ActiveVenue> activeVenues = new ArrayList<>();
        int runnableCounter = 0;

        // If the list exists, prepopulate the venues array with the existing ones.
        if (multiActiveVenues != null) {
            // Venues already loaded are copied in first so the final collection keeps them
            // alongside the new ones.
            for (ActiveVenue activeVenue: multiActiveVenues.getActiveVenues()) {
                activeVenues.add(activeVenue);
            }
        }

        // For each venue id passed.
        for (final int venueId: activeVenueIds) {
            // Skip calls if venue exists.
            if (multiActiveVenues == null || multiActiveVenues.getVenueById(venueId) == null) {
                Runnable worker;
                executorService.execute(worker = new Runnable() {
                    // Load calls for each venue and wait for a response so we can
                    // serially populate the collection.
                    @Override
                    public void run() {
                        // Holds this worker until the venue's callback fires, so the next venue is
                        // not started early.
                        final CountDownLatch latch = new CountDownLatch(1);
                        populateVenueWithDefaultBuilding(venueId, new OnVenueReadyCallback() {
                            @Override
                            public void onError(String errorMsg) {
                                // A failed venue still releases its permit, so the caller is not
                                // blocked; that venue is simply left out of the result.
                                semaphore.release();
                                latch.countDown();
                            }

                            @Override
                            public void onSuccess(ActiveVenue activeVenue) {
                                // Only successful venues are added, in the order their replies
                                // arrive.
                                activeVenues.add(activeVenue);
                                semaphore.release();
                                latch.countDown();
                            }
                        });

                        // Use count down latches to temporarily block the thread from progressing further.
                        // Make sure you release or countdown the latch always to prevent deadlocks.

                        try {
                            // Waits up to 60 seconds, then lets the worker move on whether or not
                            // the callback has fired. The return value is not checked.
                            latch.await(60, TimeUnit.SECONDS);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                });
                runnableCounter++;
            }
        }

        final int asyncCount = runnableCounter;

        // Use semaphore to block the calling thread until every scheduled
        // venue call has finished.
        try {
            // Blocks until one release per scheduled venue. For example, with IDs 3, 5 and 7 where
            // 5 is already loaded, two runnables are queued and this waits for two permits. With
            // nothing new to load, the count is zero and it returns at once.
            semaphore.acquire(asyncCount);

            if (multiActiveVenues == null){
                // The first call creates the collection; later calls replace its venue list with
                // the combined old and new venues.
                multiActiveVenues = new MultiActiveVenues(activeVenues.toArray(new ActiveVenue[activeVenues.size()]));
            }
            else {
                multiActiveVenues.setActiveVenues(activeVenues.toArray(new ActiveVenue[activeVenues.size()]));
            }

            // Recomputes the wayfinding data across all held venues before the caller is notified.
            multiActiveVenues.updateMultiVenueWayfindData();
            callback.onSuccess(multiActiveVenues);
            // Stops the worker thread once the result has been delivered.
            executorService.shutdownNow();

        } catch (InterruptedException ie) {
            Log.i("JMap Error", ie.toString());
            // Interruption while waiting is reported through the callback instead of a result.
            callback.onError(ie.toString());
        }

    }

    /**
     * Public setter for the flag that populateBuildingInVenue only ever switches on.
     */
    public void setIsGeoJsonEnabled(boolean isGeoJsonEnabled) {
        geoJsonEnabled = isGeoJsonEnabled;
    }

    /**
     * Receives the raw directions response string, or an error message.
     */
    public interface OnGoogleMapDirectionsReadyCallback {
        void onError(String errorMessage);
        void onSuccess(String response);
    }

    /**
     * Receives the template JSON as a string; populateVenueByVenueId parses it into a style
     * configuration.
     */
    public interface OnMapTemplateReadyCallback {
        void onError(String errorMessage);
        void onSuccess(String response);
    }

    /**
     * Receives the parsed locales, which are also stored on this object.
     */
    public interface OnLocalesReadyCallback {
        void onError(String errorMessage);
        void onSuccess(LocaleCollection localeCollection);
    }

    /**
     * Receives the parsed map profiles, which are also stored on this object.
     */
    public interface OnMapProfilesReadyCallback {
        void onError(String errorMessage);
        void onSuccess(MapProfileCollection mapProfileCollection);
    }

    /**
     * Receives the shared multi-venue collection, which includes venues loaded by earlier calls.
     */
    public interface OnMultiVenueReadyCallback {
        void onError(String errorMessage);
        void onSuccess(MultiActiveVenues multiActiveVenues);
    }

    /**
     * Receives the populated venue, or the first error met along the request chain.
     */
    public interface OnVenueReadyCallback {
        void onError(String errorMessage);
        void onSuccess(ActiveVenue activeVenue);
    }

    /**
     * On success it receives the whole venue, not the building alone.
     */
    public interface OnBuildingReadyCallback {
        void onError(String errorMessage);
        void onSuccess(ActiveVenue activeVenue);
    }

    /**
     * Receives the destination collection for the requested venue IDs.
     */
    public interface OnVenueDestinationReadyCallback {
        void onError(String errorMessage);
        void onSuccess(VenueDestinationCollection destinationCollection);
    }

    /**
     * Receives the venue collection parsed from the "venues" key of the reply.
     */
    public interface OnVenueCollectionReadyCallback {
        void onError(String errorMessage);
        void onSuccess(VenueCollection locationsCollection);
    }
}
