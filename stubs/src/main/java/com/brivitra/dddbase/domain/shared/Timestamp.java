// Stand-in for the maker's shared dddbase library: only the members this service calls.
package com.brivitra.dddbase.domain.shared;

import java.util.Date;

/** Create and update times of an entity. */
public class Timestamp {

    private final Date createTime;
    private final Date updateTime;

    public Timestamp(Date createTime, Date updateTime) {
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
