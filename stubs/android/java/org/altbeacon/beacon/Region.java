// Stand-in for AltBeacon's Region (the AltBeacon library is not served): the beacons a ranging
// request is for; a null identifier matches any value.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Region {

    private final String uniqueId;
    private final List<Identifier> identifiers;

    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        this(uniqueId, new ArrayList<>(Arrays.asList(id1, id2, id3)));
    }

    public Region(String uniqueId, List<Identifier> identifiers) {
        this.uniqueId = uniqueId;
        this.identifiers = identifiers;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Identifier getId1() {
        return identifiers.size() > 0 ? identifiers.get(0) : null;
    }

    /**
     * Compares identifiers only, whereas AltBeacon's Region also checks a set Bluetooth address
     * and that the beacon has an identifier at each index.
     */
    public boolean matchesBeacon(Beacon beacon) {
        for (int i = 0; i < identifiers.size(); i++) {
            Identifier wanted = identifiers.get(i);
            if (wanted != null && !wanted.equals(beacon.getIdentifier(i))) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).uniqueId.equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
