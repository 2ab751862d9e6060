/*
 * Looks up advertising source rows through the generated mapper's example criteria, either listing
 * all sources of one type as id-and-name DTOs or reading the name for one id. Each call builds a
 * fresh example and runs one query, and the class holds no state besides the injected mapper.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.dao.mapper.AutoAdvertisingSourceMapper;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingSource;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingSourceExample;
import com.brivitra.advertising.query.dto.AdvertisingSourceConciseDTO;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 广告源query
 *
 */
@Component
public class AdvertisingSourceQuery {

    @Autowired
    private AutoAdvertisingSourceMapper autoAdvertisingSourceMapper;

    /**
     * 获取简单数据
     * @param type
     * @return
     */
    public List<AdvertisingSourceConciseDTO> advertisingConciseList(Integer type){
        AutoAdvertisingSourceExample example = new AutoAdvertisingSourceExample();
        example.createCriteria().andTypeEqualTo(type);
        List<AutoAdvertisingSource> autoList = autoAdvertisingSourceMapper.selectByExample(example);
        // This check only catches a mapper that returns null. An empty result goes on to the
        // stream and becomes an empty list, so callers must handle both null and empty.
        if (Objects.equals(autoList,null)){
            return null;
        }
        // Each row is reduced to its id and name, stored as thirdSourceId and thirdSourceName, in
        // the order the mapper returned the rows.
        return autoList.stream().map(auto ->{
            AdvertisingSourceConciseDTO dto = new AdvertisingSourceConciseDTO();
            dto.setThirdSourceId(auto.getId());
            dto.setThirdSourceName(auto.getName());
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * 通过id获取广告源名称
     * @param id
     * @return
     */
    public String getAdvertisingThirdSourceName(Long id) {
        AutoAdvertisingSourceExample example = new AutoAdvertisingSourceExample();
        example.createCriteria().andIdEqualTo(id);
        List<AutoAdvertisingSource> autoList = autoAdvertisingSourceMapper.selectByExample(example);
        // If several rows match the id, the first row's name wins. No match, or a null list, gives
        // null.
        if (autoList != null && autoList.size()>0){
            return autoList.get(0).getName();
        }
        return null;
    }
}
