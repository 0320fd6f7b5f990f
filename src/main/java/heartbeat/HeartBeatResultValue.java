/*
 * Holds the value form of HeartBeatResult. The constructor rejects nulls, and equals, hashCode and
 * toString are computed from the user agent and the used-dates list.
 */
package heartbeat;

import java.util.List;

final class HeartBeatResultValue extends HeartBeatResult {
    private final String userAgent;
    private final List usedDates;

    /**
     * userAgent is checked first, so when both are null the message names userAgent. The list
     * reference is kept as given, so later changes by the caller show through getUsedDates.
     */
    HeartBeatResultValue(String userAgent, List usedDates) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            if (usedDates != null) {
                this.usedDates = usedDates;
                return;
            }
            throw new NullPointerException("Null usedDates");
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override // heartbeat.HeartBeatResult
    public List getUsedDates() {
        return this.usedDates;
    }

    @Override // heartbeat.HeartBeatResult
    public String getUserAgent() {
        return this.userAgent;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any HeartBeatResult through its getters, so another subclass with equal
        // fields counts as equal.
        if (!(obj instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
        if (this.userAgent.equals(heartBeatResult.getUserAgent()) && this.usedDates.equals(heartBeatResult.getUsedDates())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003; int overflow simply wraps.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
