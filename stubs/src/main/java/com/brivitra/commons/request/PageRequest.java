// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons.request;

import lombok.Data;

/** Base of paged request bodies: {"page":{"currentPage":1,"pageSize":10}}. */
@Data
public class PageRequest {
    private Page page;
}
