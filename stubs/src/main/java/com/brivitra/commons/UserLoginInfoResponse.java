// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/** The logged-in user, as answered by the login service (JSON) and kept in the HTTP session. */
@Data
@NoArgsConstructor
public class UserLoginInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;
    private String userName;
}
