// Stand-in for AltBeacon's RangeNotifier (the AltBeacon library is not served): told, once per
// scan cycle, the beacons of a ranged region seen in that cycle.
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
