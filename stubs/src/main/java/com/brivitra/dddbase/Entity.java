// Stand-in for the maker's shared dddbase library: only the members this service calls.
package com.brivitra.dddbase;

import com.brivitra.dddbase.domain.shared.Timestamp;

/** Base of domain entities: an identity and create/update times. */
public class Entity<ID> {

    private ID id;
    private Timestamp timestamp;

    public Entity() {
    }

    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
