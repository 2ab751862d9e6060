// Stand-in for the OSS object-storage client library: only the members this service calls.
package com.unnet.oss.entity.object;

/** Object metadata; the local stand-in stores none. */
public class ObjectMetadata {

    public ObjectMetadata() {
    }
}
