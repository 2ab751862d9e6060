// Stand-in for the OSS object-storage client library: only the members this service calls.
package com.unnet.oss.entity;

/** Whether the storage accepted a request. */
public class GenericResponse {

    private final boolean acknowledged;

    public GenericResponse(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
