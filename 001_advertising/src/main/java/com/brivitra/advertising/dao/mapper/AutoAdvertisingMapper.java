/*
 * Extends the base advert mapper with a count of same-named undeleted adverts, leaving out the
 * given id.
 */
package com.brivitra.advertising.dao.mapper;

import org.apache.ibatis.annotations.Param;

public interface AutoAdvertisingMapper extends AutoAdvertisingBaseMapper {

    /**
     * 同名的未删除广告数，不含id自身
     */
    long countByName(@Param("name") String name, @Param("id") Long id);
}
