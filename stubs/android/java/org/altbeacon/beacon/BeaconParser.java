// Stand-in for AltBeacon's BeaconParser (the AltBeacon library is not served): the advertisement
// layout a scan decodes. The stand-in keeps the layout; it decodes no radio packets.
package org.altbeacon.beacon;

public class BeaconParser {

    public static final String ALTBEACON_LAYOUT = "m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25";

    private String layout;

    public BeaconParser setBeaconLayout(String layout) {
        this.layout = layout;
        return this;
    }

    public String getLayout() {
        return layout;
    }
}
