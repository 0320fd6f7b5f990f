// Stand-in for the indoor-map SDK's HTTP client (the vendor's map data server is not available):
// it answers the SDK core's requests from the map data bundled with the app as raw resources:
//   .../venues/<id>/full                    -> res/raw/jmap_venue_<id>.json
//   .../venues/<id>/buildings/<id>/full     -> res/raw/jmap_building_<id>.json
//   .../venues                              -> res/raw/jmap_venues.json
// Anything else (or data not bundled) is answered with an error, as a 404 would be. Answers are
// posted to the main thread, as the real client delivers them.
package com.zentario.jmapandroidsdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpClient {

    public interface DownloadCallbacks {
        void onError(String errorMsg);

        void onSuccess(String result);
    }

    private static final Pattern BUILDING = Pattern.compile("/venues/(\\d+)/buildings/(\\d+)/full");
    private static final Pattern VENUE = Pattern.compile("/venues/(\\d+)/full");
    private static final Pattern VENUES = Pattern.compile("/venues(\\?|$)");

    public static void downloadUrl(final Context context, final String url, final DownloadCallbacks callbacks, boolean refreshCache) {
        String resource = null;
        Matcher m;
        if ((m = BUILDING.matcher(url)).find()) resource = "jmap_building_" + m.group(2);
        else if ((m = VENUE.matcher(url)).find()) resource = "jmap_venue_" + m.group(1);
        else if (VENUES.matcher(url).find()) resource = "jmap_venues";

        final String body = resource != null ? read(context, resource) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (body != null) callbacks.onSuccess(body);
                else callbacks.onError("404 Not Found: " + url);
            }
        });
    }

    private static String read(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) return null;
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
