// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons.response;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.commons.request.Page;

/** Builds the standard answers. */
public final class ResponseUtils {

    public static final String SUCCESS_CODE = "000000";
    public static final String SUCCESS_MSG = "success";

    private ResponseUtils() {
    }

    public static Response success() {
        return new Response(SUCCESS_CODE, SUCCESS_MSG, null);
    }

    public static Response success(Object data) {
        return new Response(SUCCESS_CODE, SUCCESS_MSG, data);
    }

    /** data = {"page": page, "total": result.total, key: items}. */
    public static Response successPage(Page page, PagingResult<?> result, String key, List<?> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        data.put("total", result == null ? 0L : result.getTotal());
        data.put(key, items);
        return new Response(SUCCESS_CODE, SUCCESS_MSG, data);
    }

    public static Response error(String code, String msg) {
        return new Response(code, msg, null);
    }
}
