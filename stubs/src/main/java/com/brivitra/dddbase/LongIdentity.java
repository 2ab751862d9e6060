// Stand-in for the maker's shared dddbase library: only the members this service calls.
package com.brivitra.dddbase;

import java.io.Serializable;

/** An entity identity holding a long. Equal when same class and same id. */
public class LongIdentity implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;

    public LongIdentity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        return id == ((LongIdentity) o).id;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + Long.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
