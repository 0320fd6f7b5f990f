package com.zentario.jmapandroidsdk.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.Log;

import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Geometry helpers of the map SDK.
 */
public class Utilities {

    private static final double EARTH_RADIUS = 6378137.0;

    private Utilities() {
    }

    /** Euclidean distance between two points. */
    public static float distanceBetweenPoints(PointF a, PointF b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Projects a point given as longitude (x) / latitude (y) in degrees to spherical Mercator
     * metres, in place.
     */
    public static void convertEpsg4326ToEpsg3857(PointD point) {
        double lon = point.x;
        double lat = Math.max(-85.05112878, Math.min(85.05112878, point.y));
        point.x = EARTH_RADIUS * Math.toRadians(lon);
        point.y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    /** Inverse of convertEpsg4326ToEpsg3857, in place. */
    public static void convertEpsg3857ToEpsg4326(PointD point) {
        double x = point.x;
        double y = point.y;
        point.x = Math.toDegrees(x / EARTH_RADIUS);
        point.y = Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
    }

    /**
     * Converts a coordinate between the geographic formats "EPSG:4326" (lon/lat degrees) and
     * "EPSG:3857" (spherical Mercator metres), in place. Other pairs are left as they are.
     */
    public static void convertCoordinate(PointD coordinate, String originFormat, String targetFormat, ActiveVenue venue) {
        if (coordinate == null || originFormat == null || targetFormat == null || originFormat.equalsIgnoreCase(targetFormat)) return;
        if (originFormat.equalsIgnoreCase("EPSG:4326") && targetFormat.equalsIgnoreCase("EPSG:3857")) {
            convertEpsg4326ToEpsg3857(coordinate);
        } else if (originFormat.equalsIgnoreCase("EPSG:3857") && targetFormat.equalsIgnoreCase("EPSG:4326")) {
            convertEpsg3857ToEpsg4326(coordinate);
        } else {
            Log.e("JMap Error", "Unsupported coordinate conversion " + originFormat + " -> " + targetFormat);
        }
    }

    /** Shortest distance from p to the segment a-b. */
    public static float distanceFromPointToLine(PointF p, PointF a, PointF b) {
        return distanceBetweenPoints(p, getIntersectBetweenPointAndLine(p, a, b));
    }

    /** The point of segment a-b nearest to p. */
    public static PointF getIntersectBetweenPointAndLine(PointF p, PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float lengthSquared = dx * dx + dy * dy;
        if (lengthSquared == 0) return new PointF(a.x, a.y);
        float t = ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return new PointF(a.x + t * dx, a.y + t * dy);
    }

    /** Now as an ISO-8601 local date and time, as the analytics events carry it. */
    public static String getCurrentDateAndTimeFormatted() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }

    /** Where a background image comes from: an "asset:" path, a "file:" path or a plain file path. */
    public static PathMetaData getPathMetaData(String imagePath) {
        if (imagePath.startsWith("asset:")) return new PathMetaData(PathMetaData.ASSET, imagePath.substring(6).replaceFirst("^/+", ""));
        if (imagePath.startsWith("file:")) return new PathMetaData(PathMetaData.FILE, imagePath.substring(5));
        return new PathMetaData(PathMetaData.FILE, imagePath);
    }

    /** Loads the background image; null when it cannot be read. */
    public static Bitmap getBackgroundBitmap(Context context, PathMetaData metaData, MapDrawable drawable) {
        if (metaData.getSource() == PathMetaData.ASSET) {
            try (InputStream in = context.getAssets().open(metaData.getPath())) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("JMap Error", "Background image not found: " + metaData.getPath());
                return null;
            }
        }
        return BitmapFactory.decodeFile(metaData.getPath());
    }
}
