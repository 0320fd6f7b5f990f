package metadata;

import android.graphics.PointF;

import com.zentario.jmapandroidsdk.components.Map;

import java.util.ArrayList;
import java.util.List;

/**
 * What to look for around a point of a route: the map and origin, the heading (degrees, 0 = east),
 * the view cone's span to the left (width) and right (height) of the heading, how far to look
 * (max distance), and the map layers whose shapes count as surroundings.
 */
public class PathRequest {
    private final Map map;
    private final PointF origin;
    private float heading;
    private float width;
    private float height;
    private float maxDistance;
    private final List<String> allowedLayers = new ArrayList<>();
    private final List<String> obstacleLayers = new ArrayList<>();

    public PathRequest(Map map, PointF origin) {
        this.map = map;
        this.origin = origin;
    }

    public Map getMap() { return map; }
    public PointF getOrigin() { return origin; }
    public float getHeading() { return heading; }
    public void setHeading(float heading) { this.heading = heading; }
    public void setWidth(float width) { this.width = width; }
    public void setHeight(float height) { this.height = height; }
    public void setMaxDistance(float maxDistance) { this.maxDistance = maxDistance; }
    public float getLeftAngle() { return width; }
    public float getRightAngle() { return height; }
    public float getRadius() { return maxDistance; }

    /** Adds layer names to look in. */
    public void addAll(List<?> layers) {
        for (Object layer : layers) if (layer != null) allowedLayers.add(layer.toString());
    }

    public void addObstacleLayer(String layer) { obstacleLayers.add(layer); }
    public List<String> getAllowedLayers() { return allowedLayers; }
    public List<String> getObstacleLayers() { return obstacleLayers; }
}
