/*
 * Value wrapper around a session id string, compared and hashed by that id.
 */
package app.session.dependency;

import zc.ApiService;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        boolean equal;
        if (object instanceof SessionDetails) {
            SessionDetails other = (SessionDetails)object;
            if (ApiService.areEqual(this.sessionId, other.sessionId)) {
                equal = true;
            } else {
                equal = false;
            }
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // sessionId is dereferenced here, so hashing needs a non-null id.
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ")";
    }
}
