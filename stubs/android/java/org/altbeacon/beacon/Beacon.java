// Stand-in for AltBeacon's Beacon (the AltBeacon library is not served): a beacon seen in a scan,
// with its identifiers (id1 UUID, id2 major, id3 minor), signal strength and estimated distance.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Beacon {

    private final List<Identifier> identifiers;
    private final int rssi;
    private final int txPower;

    private Beacon(List<Identifier> identifiers, int rssi, int txPower) {
        this.identifiers = identifiers;
        this.rssi = rssi;
        this.txPower = txPower;
    }

    public Identifier getIdentifier(int i) {
        return i < identifiers.size() ? identifiers.get(i) : null;
    }

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public Identifier getId1() {
        return getIdentifier(0);
    }

    public Identifier getId2() {
        return getIdentifier(1);
    }

    public Identifier getId3() {
        return getIdentifier(2);
    }

    public int getRssi() {
        return rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    /** Estimated distance in metres from the signal strength and the calibrated 1 m power. */
    public double getDistance() {
        if (rssi == 0) return -1.0;
        // Distance comes from this one rssi reading through a fixed curve, whereas AltBeacon uses
        // a running average of readings when it has one and a configurable distance calculator.
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) return Math.pow(ratio, 10);
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }

    @Override
    public String toString() {
        return "id1: " + getId1() + " id2: " + getId2() + " id3: " + getId3();
    }

    public static class Builder {
        private final List<Identifier> ids = new ArrayList<>(Arrays.asList(null, null, null));
        private int rssi;
        private int txPower = -59;

        public Builder setId1(String id) {
            ids.set(0, Identifier.parse(id));
            return this;
        }

        public Builder setId2(String id) {
            ids.set(1, Identifier.parse(id));
            return this;
        }

        public Builder setId3(String id) {
            ids.set(2, Identifier.parse(id));
            return this;
        }

        public Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder setTxPower(int txPower) {
            this.txPower = txPower;
            return this;
        }

        public Beacon build() {
            return new Beacon(new ArrayList<>(ids), rssi, txPower);
        }
    }
}
