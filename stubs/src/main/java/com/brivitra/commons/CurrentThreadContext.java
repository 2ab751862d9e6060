// Stand-in for the maker's shared commons library: only the members this service calls.
package com.brivitra.commons;

/** Holds the logged-in user for the current request thread. */
public final class CurrentThreadContext {

    private static final ThreadLocal<UserLoginInfoResponse> CURRENT_USER = new ThreadLocal<>();

    private CurrentThreadContext() {
    }

    public static void setCurrentUser(UserLoginInfoResponse user) {
        CURRENT_USER.set(user);
    }
}
