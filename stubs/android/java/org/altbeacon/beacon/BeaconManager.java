// Stand-in for AltBeacon's BeaconManager (the AltBeacon library is not served; there is no
// Bluetooth radio to scan with). It keeps the ranged regions, parsers and range notifiers like
// the real manager and runs a scan cycle on the main looper every scan period; a cycle sees no
// beacons unless a BeaconSimulator is set (BeaconManager.setBeaconSimulator, as in the real
// library), in which case the simulator's beacons that match each region are reported.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.altbeacon.beacon.simulator.BeaconSimulator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {

    public static final long DEFAULT_FOREGROUND_SCAN_PERIOD = 1100;
    public static final long DEFAULT_FOREGROUND_BETWEEN_SCAN_PERIOD = 0;

    private static BeaconManager instance;
    private static BeaconSimulator beaconSimulator;

    private final Context context;
    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<>();
    private final Set<RangeNotifier> rangeNotifiers = new CopyOnWriteArraySet<>();
    private final Set<Region> rangedRegions = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long scanPeriod = DEFAULT_FOREGROUND_SCAN_PERIOD;
    private long betweenScanPeriod = DEFAULT_FOREGROUND_BETWEEN_SCAN_PERIOD;
    private final Runnable scanCycle = new Runnable() {
        @Override
        public void run() {
            deliverCycle();
            // The next cycle is queued only while some region is ranged, and the two periods are
            // read each time it is queued, so new periods apply from the following cycle without
            // the updateScanPeriods call AltBeacon needs while scanning.
            if (!rangedRegions.isEmpty()) handler.postDelayed(this, scanPeriod + betweenScanPeriod);
        }
    };

    protected BeaconManager(Context context) {
        this.context = context;
        beaconParsers.add(new BeaconParser().setBeaconLayout(BeaconParser.ALTBEACON_LAYOUT));
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) instance = new BeaconManager(context.getApplicationContext());
        return instance;
    }

    public static void setBeaconSimulator(BeaconSimulator simulator) {
        beaconSimulator = simulator;
    }

    public static BeaconSimulator getBeaconSimulator() {
        return beaconSimulator;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public void removeRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.remove(notifier);
    }

    public void removeAllRangeNotifiers() {
        rangeNotifiers.clear();
    }

    public Collection<Region> getRangedRegions() {
        return new ArrayList<>(rangedRegions);
    }

    public void setForegroundScanPeriod(long period) {
        scanPeriod = period;
    }

    public void setForegroundBetweenScanPeriod(long period) {
        betweenScanPeriod = period;
    }

    public void startRangingBeacons(Region region) {
        boolean wasIdle = rangedRegions.isEmpty();
        rangedRegions.add(region);
        if (wasIdle) handler.postDelayed(scanCycle, scanPeriod);
    }

    public void stopRangingBeacons(Region region) {
        rangedRegions.remove(region);
        if (rangedRegions.isEmpty()) handler.removeCallbacks(scanCycle);
    }

    private void deliverCycle() {
        // The simulator's beacons are used in any build, whereas AltBeacon ignores a simulator
        // unless the app is debuggable.
        List<Beacon> seen = beaconSimulator != null && beaconSimulator.getBeacons() != null
                ? beaconSimulator.getBeacons() : new ArrayList<Beacon>();
        for (Region region : rangedRegions) {
            List<Beacon> inRegion = new ArrayList<>();
            for (Beacon beacon : seen)
                if (region.matchesBeacon(beacon)) inRegion.add(beacon);
            for (RangeNotifier notifier : rangeNotifiers)
                notifier.didRangeBeaconsInRegion(inRegion, region);
        }
    }
}
