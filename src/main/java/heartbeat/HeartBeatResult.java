/*
 * Pairs a user agent with a list of used dates; create builds the single concrete
 * HeartBeatResultValue form.
 */
package heartbeat;

import java.util.List;

public abstract class HeartBeatResult {
    public static HeartBeatResult create(String userAgent, List usedDates) {
        return new HeartBeatResultValue(userAgent, usedDates);
    }

    public abstract List getUsedDates();

    public abstract String getUserAgent();
}
