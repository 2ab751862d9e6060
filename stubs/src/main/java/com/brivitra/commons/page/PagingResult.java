// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons.page;

import java.util.ArrayList;
import java.util.List;

/** One page of results plus the total count. */
public class PagingResult<T> {

    private long total;
    private List<T> items = new ArrayList<>();

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
