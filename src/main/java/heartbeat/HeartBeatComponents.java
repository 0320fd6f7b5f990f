/*
 * createComponent hands an empty anonymous HeartBeatRegistrar and its class to c_2.l, returning
 * that result.
 */
package heartbeat;

import e4.c_2;

public abstract class HeartBeatComponents {
    public static c_2 createComponent() {
        return c_2.l(new HeartBeatRegistrar() {
        }, HeartBeatRegistrar.class);
    }
}
