// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons.request;

import lombok.Data;

/** Paging asked for by a request: page number (from 1) and page size. */
@Data
public class Page {
    private Integer currentPage;
    private Integer pageSize;
}
