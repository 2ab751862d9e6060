/*
 * Extends the base tactic mapper with a count of same-named undeleted tactics, leaving out the
 * given id.
 */
package com.brivitra.advertising.dao.mapper;

import org.apache.ibatis.annotations.Param;

public interface AutoAdvertisingTacticsMapper extends AutoAdvertisingTacticsBaseMapper {

    /**
     * 同名的未删除策略数，不含id自身
     */
    long countByName(@Param("name") String name, @Param("id") Long id);
}
