/*
 * Holds five nullable session settings: an enabled flag, a sampling rate, a restart timeout, a
 * cache duration and a cache update time. Equality, hashing and the text form all cover the same
 * five fields in constructor order, so instances built from equal values compare and hash alike.
 */
package session;

public final class SessionConfigs {
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;
    public final Boolean sessionEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;

    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Equal only when all five fields match one by one, in constructor order.
        return zc.h_2.a(this.sessionEnabled, sessionConfigs.sessionEnabled) && zc.h_2.a(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate) && zc.h_2.a(this.sessionRestartTimeout, sessionConfigs.sessionRestartTimeout) && zc.h_2.a(this.cacheDuration, sessionConfigs.cacheDuration) && zc.h_2.a(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    public final int hashCode() {
        Boolean enabled = this.sessionEnabled;
        // A null field adds 0 before the running total is multiplied by 31. For example, all
        // fields null gives 0, and only sessionEnabled = true gives 1231 * 31^4 = 1136854351.
        int hashCode = (enabled == null ? 0 : enabled.hashCode()) * 31;
        Double samplingRate = this.sessionSamplingRate;
        int hashCode2 = (hashCode + (samplingRate == null ? 0 : samplingRate.hashCode())) * 31;
        Integer restartTimeout = this.sessionRestartTimeout;
        int hashCode3 = (hashCode2 + (restartTimeout == null ? 0 : restartTimeout.hashCode())) * 31;
        Integer duration = this.cacheDuration;
        int hashCode4 = (hashCode3 + (duration == null ? 0 : duration.hashCode())) * 31;
        Long updatedTime = this.cacheUpdatedTime;
        return hashCode4 + (updatedTime != null ? updatedTime.hashCode() : 0);
    }

    public final String toString() {
        // Null fields print as "null", as in SessionConfigs(sessionEnabled=true,
        // sessionSamplingRate=null, ...).
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
