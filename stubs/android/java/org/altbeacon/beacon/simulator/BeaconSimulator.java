// Stand-in for AltBeacon's BeaconSimulator (the AltBeacon library is not served): the beacons a
// simulated scan "sees".
package org.altbeacon.beacon.simulator;

import org.altbeacon.beacon.Beacon;

import java.util.List;

public interface BeaconSimulator {
    List<Beacon> getBeacons();
}
