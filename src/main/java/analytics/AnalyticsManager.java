package analytics;

import com.zentario.jmapandroidsdk.analytics_kit.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects the map SDK's analytics events (map shown, route generated, ...) and hands each to the
 * registered listeners; the last events are kept for reading back.
 */
public class AnalyticsManager {

    public interface Listener {
        void onEvent(AnalyticsEvent event);
    }

    private static final int KEPT = 50;
    private static final AnalyticsManager instance = new AnalyticsManager();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsEvent> recent = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized List<AnalyticsEvent> getRecentEvents() {
        return new ArrayList<>(recent);
    }

    public void logEvent(AnalyticsEvent event) {
        synchronized (this) {
            recent.add(event);
            if (recent.size() > KEPT) recent.remove(0);
        }
        for (Listener listener : listeners) listener.onEvent(event);
    }
}
