// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons;

import lombok.Data;

/** Paging part of a query: SQL LIMIT / OFFSET. Query classes extend it. */
@Data
public class QueryCondition {
    private Integer offset;
    private Integer limit;
}
