/*
 * Extends the base serve mapper with four operations: a count of same-named undeleted serves that
 * leaves out the given id, a listing ordered by serve start time newest first, an approval update
 * that sets the status to serving, and the insertion of an audit record from the command object.
 */
package com.brivitra.advertising.dao.mapper;

import com.brivitra.advertising.application.command.AdvertisingAuditRecordeCommand;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingServe;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingServeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AutoAdvertisingServeMapper extends AutoAdvertisingServeBaseMapper {

    /**
     * 同名的未删除投放数，不含id自身
     */
    long selectCountByName(@Param("name") String name, @Param("id") Long id);

    /**
     * 按投放开始时间倒序查询
     */
    List<AutoAdvertisingServe> selectByAdTimeDesc(AutoAdvertisingServeExample example);

    /**
     * 审核通过，投放状态改为投放中
     */
    void updateStatusById(Long id);

    /**
     * 新增审核记录
     */
    void insertAuditRecord(AdvertisingAuditRecordeCommand command);
}
