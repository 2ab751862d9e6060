// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons;

import com.brivitra.commons.request.Page;

/** Turns a request page (currentPage, pageSize) into offset / limit. */
public final class PageUtils {

    private static final int DEFAULT_PAGE = 1;
    private static final int DEFAULT_SIZE = 10;

    private PageUtils() {
    }

    public static void copyPage(QueryCondition condition, Page page) {
        int current = DEFAULT_PAGE;
        int size = DEFAULT_SIZE;
        if (page != null) {
            if (page.getCurrentPage() != null && page.getCurrentPage() >= 1) {
                current = page.getCurrentPage();
            }
            if (page.getPageSize() != null && page.getPageSize() >= 1) {
                size = page.getPageSize();
            }
        }
        condition.setOffset((current - 1) * size);
        condition.setLimit(size);
    }
}
