// Stand-in for the maker's shared dddbase library: only the members this service calls.
package com.brivitra.dddbase;

/** Loads and stores entities of type T by identity ID. */
public interface Repository<T, ID> {

    T fromId(ID id);

    void update(T t);

    void save(T t);
}
