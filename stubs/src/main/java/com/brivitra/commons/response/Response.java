// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** The JSON answer: code, message and data. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Response {
    private String code;
    private String msg;
    private Object data;
}
