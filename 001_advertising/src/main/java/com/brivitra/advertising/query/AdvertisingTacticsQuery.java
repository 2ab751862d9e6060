/*
 * Builds read-side views of advertising tactics from flat rule rows. For each tactics ID, the rows
 * are loaded through the DAL mapper and grouped by tactics type ID. They then become either
 * display strings for the paged list or nested region, agent, merchant, pay-entry and period
 * structures for the detail view. While grouping, region names come from the region mapper and
 * agent and merchant names from the agent query; multi-row groups are then passed to
 * periodResolve. Each resolve call builds its own maps and lists, so the component holds no state
 * beyond its injected collaborators.
 */
package com.brivitra.advertising.query;

import com.alibaba.fastjson.JSON;
import com.brivitra.advertising.domain.model.AdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingTactics;
import com.brivitra.advertising.domain.model.AdvertisingTacticsRepository;
import com.brivitra.advertising.exception.AdvertisingTacticsException;
import com.brivitra.advertising.model.AdvertisingDateUtils;
import com.brivitra.advertising.model.AdvertisingDictionary;
import com.brivitra.advertising.model.AdvertisingPayEntry;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.advertising.model.AdvertisingWeek;
import com.brivitra.advertising.query.condition.AdvertisingTacticsListCondition;
import com.brivitra.advertising.query.dal.mapper.AdvertisingRegionMapper;
import com.brivitra.advertising.query.dal.mapper.AdvertisingServeDalMapper;
import com.brivitra.advertising.query.dal.mapper.AdvertisingTacticsDalMapper;
import com.brivitra.advertising.query.dto.AdvertisingAgentDTO;
import com.brivitra.advertising.query.dto.AdvertisingMerchantNameDTO;
import com.brivitra.advertising.query.dto.AdvertisingRegionDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsConciseListDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsInfoDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsListDTO;
import com.brivitra.advertising.query.dto.AdvertisingTacticsResolveDTO;
import com.brivitra.advertising.query.dto.PeriodResolveTimeDTO;
import com.brivitra.commons.QueryCondition;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.partner.platform.model.InAdvertisingServe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component whose collaborators are injected through the constructor into final fields, so
 * an instance carries no per-request data.
 */
@Slf4j
@Component
public class AdvertisingTacticsQuery {

    private final AdvertisingTacticsDalMapper advertisingTacticsDalMapper;

    private final AdvertisingTacticsRepository advertisingTacticsRepository;

    private final AdvertisingRegionMapper advertisingRegionMapper;

    private final AdvertisingServeDalMapper advertisingServeDalMapper;

    private final AdvertisingAgentQuery advertisingAgentQuery;

    @Autowired
    public AdvertisingTacticsQuery(AdvertisingTacticsDalMapper advertisingTacticsDalMapper, AdvertisingTacticsRepository advertisingTacticsRepository, AdvertisingRegionMapper advertisingRegionMapper, AdvertisingServeDalMapper advertisingServeDalMapper, AdvertisingAgentQuery advertisingAgentQuery) {
        this.advertisingTacticsDalMapper = advertisingTacticsDalMapper;
        this.advertisingTacticsRepository = advertisingTacticsRepository;
        this.advertisingRegionMapper = advertisingRegionMapper;
        this.advertisingServeDalMapper = advertisingServeDalMapper;
        this.advertisingAgentQuery = advertisingAgentQuery;
    }


    /**
     * 策略列表
     */
    public PagingResult<AdvertisingTacticsListDTO> advertisingTacticsList(AdvertisingTacticsListCondition advertisingTacticsListCondition) {
        // When the count is zero the page query is skipped and the result is returned with neither
        // total nor items set by this method.
        PagingResult<AdvertisingTacticsListDTO> pagingResult = new PagingResult<>();
        Integer count = advertisingTacticsDalMapper.countAdvertisingTacticsAll(advertisingTacticsListCondition);
        if (count > 0) {
            pagingResult.setTotal(count);
            List<AdvertisingTacticsListDTO> advertisingTacticsLists = advertisingTacticsDalMapper.searchAdvertisingTacticsByPage(advertisingTacticsListCondition);
            List<AdvertisingTacticsListDTO> advertisingTacticsListDTOS = new ArrayList<>();
            // For every row on the page a full resolve runs plus one serve query, so database work
            // grows with page size. The resolved DTO is a fresh object whose id and name are then
            // copied from the page row.
            advertisingTacticsLists.forEach(advertisingTactics -> {
                AdvertisingTacticsListDTO advertisingTacticsListDTO = advertisingTacticsListResolve(advertisingTactics.getAdvertisingTacticsId());
                advertisingTacticsListDTO.setAdvertisingTacticsId(advertisingTactics.getAdvertisingTacticsId());
                advertisingTacticsListDTO.setName(advertisingTactics.getName());
                // Status is derived rather than read: START when at least one serve row exists for
                // this tactics ID, STOP when the mapper returns null or an empty list.
                List<InAdvertisingServe> inAdvertisingServes = advertisingServeDalMapper.getServeByTacticsId(advertisingTacticsListDTO.getAdvertisingTacticsId());
                if (inAdvertisingServes != null && inAdvertisingServes.size() > 0) {
                    advertisingTacticsListDTO.setStatus(AdvertisingServe.Status.START.getCode());
                } else {
                    advertisingTacticsListDTO.setStatus(AdvertisingServe.Status.STOP.getCode());
                }
                advertisingTacticsListDTOS.add(advertisingTacticsListDTO);
            });


            pagingResult.setItems(advertisingTacticsListDTOS);
        }
        return pagingResult;

    }

    /**
     * 对策略列表进行转换
     */
    private AdvertisingTacticsListDTO advertisingTacticsListResolve(Long advertisingTacticsId) {
        // Rows are used in the order the mapper returns them; that order decides which row of a
        // type ID comes first and is therefore translated.
        List<AdvertisingTacticsResolveDTO> advertisingTacticsResolveDTOS = advertisingTacticsDalMapper.searchAdvertisingTacticsResolve(advertisingTacticsId);
        // Keyed by tactics type ID. A key seen for the first time creates its group and triggers
        // the SIMPLE checks, while later rows with the same key are only appended to the group.
        Map<Long, List<AdvertisingTacticsResolveDTO>> resolveMap = new HashMap<>();
        AdvertisingTacticsListDTO advertisingTacticsListDTO = new AdvertisingTacticsListDTO();
        //地域临时容器，用来存储省份和城市
        Map<String, String> regionMap = new HashMap<>();
        //代理商临时容器
        List<AdvertisingTacticsInfoDTO.AgentResponse> agents = new ArrayList<>();
        //是否选择了商户
        boolean isMerchant = false;
        //投放范围
        String scopeType = "ALL";
        //投放时间周数临时容器
        List<String> weekList = new ArrayList<>();
        //拼接时间段字符串
        StringBuilder time = new StringBuilder();
        //投放入口
        StringBuilder payEntry = new StringBuilder();
        //根据策略类型ID进行分组
        resolveLoop:
        for (AdvertisingTacticsResolveDTO resolveDTO : advertisingTacticsResolveDTOS) {
            List<AdvertisingTacticsResolveDTO> tempList = resolveMap.get(resolveDTO.getAdvertisingTacticsTypeId());
            // A SIMPLE row whose type ID was already seen is never translated, so region, agent,
            // merchant and pay entry rules each rely on having a type ID of their own.
            if (tempList == null) {
                tempList = new ArrayList<>();
                tempList.add(resolveDTO);
                resolveMap.put(resolveDTO.getAdvertisingTacticsTypeId(), tempList);
                //判断类型数据进行转义
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "REGION".equals(resolveDTO.getAdTacticsType())) {
                    // The content holds a region ID; only the first returned region is used, and a
                    // null or empty result leaves the row untranslated.
                    List<AdvertisingRegionDTO> advertisingRegionInfos = advertisingRegionMapper.advertisingRegionInfoByPid(Long.valueOf(resolveDTO.getAdTacticsContent()));
                    if (advertisingRegionInfos != null && advertisingRegionInfos.size() > 0) {
                        AdvertisingRegionDTO advertisingRegionInfo = advertisingRegionInfos.get(0);
                        // National and province regions become map keys with a null value, which
                        // later renders as the bare name.
                        if (AdvertisingDictionary.NATIONAL_LENGTH.equals(advertisingRegionInfo.getLevel()) ||
                                AdvertisingDictionary.PROVINCE_LENGTH.equals(advertisingRegionInfo.getLevel())) {
                            regionMap.put(advertisingRegionInfo.getName(), null);
                        } else if (AdvertisingDictionary.CITY_LENGTH.equals(advertisingRegionInfo.getLevel())) {
                            // A city is filed under its parent region's name, with city names
                            // joined by "、": cities A then B under province P give the value "A、B"
                            // and later render as "P:A、B".
                            AdvertisingRegionDTO advertisingRegionDTO = advertisingRegionMapper.advertisingUpperRegionByPid(advertisingRegionInfo.getRegionId());
                            String city = regionMap.get(advertisingRegionDTO.getName());
                            if (city == null) {
                                city = advertisingRegionInfo.getName();
                            } else {
                                city = city + "、" + advertisingRegionInfo.getName();
                            }
                            regionMap.put(advertisingRegionDTO.getName(), city);
                        }
                    }
                }
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "AGENT_ID".equals(resolveDTO.getAdTacticsType())) {
                    AdvertisingTacticsInfoDTO.AgentResponse agentResponse = new AdvertisingTacticsInfoDTO.AgentResponse();
                    // An agent ID of zero stands for all merchants and is added as a placeholder
                    // with id 0; it leaves scopeType unchanged.
                    if (Long.valueOf(resolveDTO.getAdTacticsContent()) == 0) {
                        agentResponse.setId(0L);
                        agentResponse.setName("全部商户");
                        agents.add(agentResponse);
                    } else {
                        // Any non-zero agent ID switches the scope to agent scope, even when the
                        // lookup below returns null.
                        scopeType = "AGENT-SCOPE";
                        AdvertisingAgentDTO advertisingAgentDTO = advertisingAgentQuery.getAgentById(Long.valueOf(resolveDTO.getAdTacticsContent()));
                        if (advertisingAgentDTO != null) {
                            if (AdvertisingDictionary.AGENT_LEVEL.equals(advertisingAgentDTO.getLevel())
                                    || AdvertisingDictionary.HIGH_AGENT_LEVEL.equals(advertisingAgentDTO.getLevel())) {

                                //已存在的代理商不重复添加
                                for (AdvertisingTacticsInfoDTO.AgentResponse agentInList : agents) {
                                    if (agentInList.getId().equals(advertisingAgentDTO.getId())) {
                                        continue resolveLoop;
                                    }
                                }
                                agentResponse.setId(advertisingAgentDTO.getId());
                                agentResponse.setName(advertisingAgentDTO.getName());
                                agents.add(agentResponse);


                            } else if (AdvertisingDictionary.SUBAGENT_LEVEL.equals(advertisingAgentDTO.getLevel())) {
                                // Reuses the parent entry if it is already listed; otherwise
                                // agentResponse is still the fresh object with a null id, which
                                // the next check detects.
                                for (AdvertisingTacticsInfoDTO.AgentResponse agentInList : agents) {
                                    if (agentInList.getId().equals(advertisingAgentDTO.getPId())) {
                                        agentResponse = agentInList;
                                    }
                                }

                                if (agentResponse.getId() == null) {
                                    // The parent is fetched by the sub-agent's ID and appended, so
                                    // later sub-agents of the same parent attach to this same
                                    // entry.
                                    AdvertisingAgentDTO parentAgentDTO = advertisingAgentQuery.getAgentBySubAgent(Long.valueOf(resolveDTO.getAdTacticsContent()));
                                    agentResponse.setId(parentAgentDTO.getId());
                                    agentResponse.setName(parentAgentDTO.getName());
                                    agents.add(agentResponse);
                                }

                                AdvertisingTacticsInfoDTO.SubAgentResponse subAgentResponse = new AdvertisingTacticsInfoDTO.SubAgentResponse();
                                subAgentResponse.setId(advertisingAgentDTO.getId());
                                subAgentResponse.setName(advertisingAgentDTO.getName());
                                // The sub-agent is nested under its parent rather than listed on
                                // its own.
                                agentResponse.getChildren().add(subAgentResponse);
                            }
                        }
                    }
                }
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "MERCHANT_ID".equals(resolveDTO.getAdTacticsType())) {
                    // Merchants share the agents list in this view; the flag makes the later pass
                    // drop the all-merchants placeholder and switch the scope.
                    isMerchant = true;
                    AdvertisingMerchantNameDTO advertisingMerchantNameDTO = advertisingAgentQuery.getMerchantId(Long.valueOf(resolveDTO.getAdTacticsContent()));
                    if (advertisingMerchantNameDTO != null) {
                        AdvertisingTacticsInfoDTO.AgentResponse agentResponse = new AdvertisingTacticsInfoDTO.AgentResponse();
                        agentResponse.setId(advertisingMerchantNameDTO.getId());
                        agentResponse.setName(advertisingMerchantNameDTO.getName());
                        agents.add(agentResponse);
                    }
                }
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "PAY_ENTRY".equals(resolveDTO.getAdTacticsType())) {
                    if (resolveDTO.getAdTacticsContent() != null) {
                        // Each pay entry code is mapped to its display name through
                        // AdvertisingPayEntry and followed by "、"; rows with null content add
                        // nothing.
                        payEntry.append(AdvertisingPayEntry.getPayEntry(resolveDTO.getAdTacticsContent()).name);
                        payEntry.append("、");
                    }
                }
            } else {
                tempList.add(resolveDTO);
            }
        }

        // Maps a weekday string to the "start-end、" pieces of every period group with that
        // weekday; the key is null when a group has no weekday row, which HashMap allows.
        Map<String, List<String>> resolveTimeMap = new HashMap<>();

        Iterator resolveIterator = resolveMap.entrySet().iterator();
        while (resolveIterator.hasNext()) {
            Map.Entry resolveEntry = (Map.Entry) resolveIterator.next();
            List<AdvertisingTacticsResolveDTO> advertisingTacticsResolve = (List<AdvertisingTacticsResolveDTO>) resolveEntry.getValue();
            // Single-row groups are the SIMPLE rules already handled above, so only multi-row
            // groups are read as periods.
            if (advertisingTacticsResolve.size() > 1) {
                PeriodResolveTimeDTO periodResolveTimeDTO = periodResolve(advertisingTacticsResolve);
                List<String> times = resolveTimeMap.get(periodResolveTimeDTO.getWeeks());
                if (times == null) {
                    times = new ArrayList<>();
                    resolveTimeMap.put(periodResolveTimeDTO.getWeeks(), times);
                    // A weekday name is collected once per distinct non-null weekday key, because
                    // this branch runs only when that key is first seen.
                    if (periodResolveTimeDTO.getWeeks() != null) {
                        weekList.add(AdvertisingWeek.getWeek(periodResolveTimeDTO.getWeeks()).name);
                    }
                    // Example: start 08:30 and end 12:00 produce the piece "08:30-12:00、".
                    StringBuilder timeInitialization = new StringBuilder();
                    timeInitialization.append(periodResolveTimeDTO.getStartTime());
                    timeInitialization.append("-");
                    timeInitialization.append(periodResolveTimeDTO.getEndTime());
                    timeInitialization.append("、");
                    times.add(timeInitialization.toString());
                } else {
                    StringBuilder timeInitialization = new StringBuilder();
                    timeInitialization.append(periodResolveTimeDTO.getStartTime());
                    timeInitialization.append("-");
                    timeInitialization.append(periodResolveTimeDTO.getEndTime());
                    timeInitialization.append("、");
                    times.add(timeInitialization.toString());
                }
            }
        }

        // When any group's weekday is ALL_DAY no period text is built, so periodTimes stays unset.
        if (resolveTimeMap != null && resolveTimeMap.size() > 0 && !resolveTimeMap.containsKey("ALL_DAY")) {
            Iterator resolveTimeMapIterator = resolveTimeMap.entrySet().iterator();
            while (resolveTimeMapIterator.hasNext()) {
                Map.Entry resolveTimeMapEntry = (Map.Entry) resolveTimeMapIterator.next();
                List<String> temps = (List<String>) resolveTimeMapEntry.getValue();
                for (String resolveTimes : temps) {
                    time.append(resolveTimes);
                }
                // time is a local builder and never null, so the loop stops after the first map
                // entry, and only that entry's pieces are appended, in HashMap iteration order.
                if (time != null) {
                    break;
                }
            }
        }
        // weekSort orders the collected weekday names; the last character of its result is removed
        // further down as a trailing separator.
        StringBuilder week = AdvertisingDateUtils.weekSort(weekList);

        // Each region key renders as its name, or as name:cities when cities were collected,
        // joined by ","; the final comma is deleted before the value is set.
        if (regionMap.size() != 0) {
            StringBuffer regions = new StringBuffer();
            Set<String> provinceSet = regionMap.keySet();
            for (String province : provinceSet) {
                regions.append(province);
                if (regionMap.get(province) != null) {
                    regions.append(":" + regionMap.get(province));
                }
                regions.append(",");
            }
            advertisingTacticsListDTO.setRegions(regions.deleteCharAt(regions.length() - 1).toString());
        }

        // The scope type and agents string are only set when at least one agent, sub-agent parent
        // or merchant entry exists; otherwise the DTO keeps its defaults for both.
        if (agents.size() != 0) {
            log.info("before:" + JSON.toJSONString(agents));
            if (isMerchant) {
                // Removes the id-0 placeholder through the iterator so the list can be changed
                // while it is being walked.
                for (Iterator<AdvertisingTacticsInfoDTO.AgentResponse> iterator = agents.iterator(); iterator.hasNext(); ) {
                    AdvertisingTacticsInfoDTO.AgentResponse agentResponse = iterator.next();
                    if (agentResponse.getId() == 0) {
                        iterator.remove();
                    }
                }
                scopeType = "MERCHANT-SCOPE";
            }
            log.info("after:" + JSON.toJSONString(agents));
            advertisingTacticsListDTO.setScopeType(scopeType);


            // Example: agent A with sub-agents X and Y, then agent B with none, build "A:X、Y,B,"
            // and are trimmed to "A:X、Y,B".
            StringBuilder agentstr = new StringBuilder();
            for (AdvertisingTacticsInfoDTO.AgentResponse agent : agents) {
                agentstr.append(agent.getName());
                if (agent.getChildren() != null || agent.getChildren().size() != 0) {
                    agentstr.append(":");
                    for (AdvertisingTacticsInfoDTO.SubAgentResponse subAgentResponse : agent.getChildren()) {
                        agentstr.append(subAgentResponse.getName()).append("、");
                    }
                }
                // Removes the "、" after the last child, or the bare colon when the child list is
                // empty, then adds the separator between agents.
                agentstr.deleteCharAt(agentstr.length() - 1).append(",");
            }

            if (agentstr.length() > 0) {
                advertisingTacticsListDTO.setAgents(agentstr.deleteCharAt(agentstr.length() - 1).toString());
            } else {
                advertisingTacticsListDTO.setAgents(agentstr.toString());
            }

        }
        // Pay entries, weeks and periods each end with one separator, which is trimmed before the
        // value is set; an empty builder leaves the field unset.
        if (payEntry != null && !"".equals(payEntry.toString())) {
            advertisingTacticsListDTO.setPayEntrys(payEntry.deleteCharAt(payEntry.length() - 1).toString());
        }
        if (week != null && !"".equals(week.toString())) {
            advertisingTacticsListDTO.setWeeks(week.deleteCharAt(week.length() - 1).toString());
        }

        if (time != null && !"".equals(time.toString())) {
            advertisingTacticsListDTO.setPeriodTimes(time.deleteCharAt(time.length() - 1).toString());
        }


        return advertisingTacticsListDTO;
    }

    /**
     * 转换时间范围
     */
    private PeriodResolveTimeDTO periodResolve(List<AdvertisingTacticsResolveDTO> advertisingTacticsResolveDTOS) {
        PeriodResolveTimeDTO periodResolveTimeDTO = new PeriodResolveTimeDTO();
        advertisingTacticsResolveDTOS.forEach(resolve -> {
            if ("PERIOD_WEEK".equals(resolve.getAdTacticsContentType())
                    && "PERIOD".equals(resolve.getAdTacticsType())) {
                periodResolveTimeDTO.setWeeks(resolve.getAdTacticsContent());
            } else if ("PERIOD_STARTTIME".equals(resolve.getAdTacticsContentType())
                    && "PERIOD".equals(resolve.getAdTacticsType())) {
                periodResolveTimeDTO.setStartTime(resolve.getAdTacticsContent().substring(0, 5));
            } else if ("PERIOD_ENDTIME".equals(resolve.getAdTacticsContentType())
                    && "PERIOD".equals(resolve.getAdTacticsType())) {
                periodResolveTimeDTO.setEndTime(resolve.getAdTacticsContent().substring(0, 5));
            }
        });

        return periodResolveTimeDTO;
    }

    /**
     * @Description 对策略进行转换
     **/
    private AdvertisingTacticsInfoDTO advertisingTacticsInfoResolve(Long advertisingTacticsId) {
        // Row order from the mapper again decides which row of each type ID is translated.
        List<AdvertisingTacticsResolveDTO> advertisingTacticsResolveDTOS = advertisingTacticsDalMapper.searchAdvertisingTacticsResolve(advertisingTacticsId);
        Map<Long, List<AdvertisingTacticsResolveDTO>> resolveMap = new HashMap<>();
        AdvertisingTacticsInfoDTO advertisingTacticsInfoDTO = new AdvertisingTacticsInfoDTO();
        //地域转义
        List<AdvertisingTacticsInfoDTO.ProvinceResponse> regions = new ArrayList<>();
        //代理商，店铺集合转义
        List<AdvertisingTacticsInfoDTO.AgentResponse> agents = new ArrayList<>();
        //商户集合转义
        List<AdvertisingTacticsInfoDTO.AgentResponse> merchants = new ArrayList<>();
        //是否选择了商户
        boolean isMerchant = false;
        //投放范围
        String scopeType = "ALL";
        //投放入口
        List<String> payEntrys = new ArrayList<>();
        //以策略类型id进行分组
        resolveLoop:
        for (AdvertisingTacticsResolveDTO resolveDTO : advertisingTacticsResolveDTOS) {
            List<AdvertisingTacticsResolveDTO> tempList = resolveMap.get(resolveDTO.getAdvertisingTacticsTypeId());
            if (tempList == null) {
                tempList = new ArrayList<>();
                tempList.add(resolveDTO);
                resolveMap.put(resolveDTO.getAdvertisingTacticsTypeId(), tempList);
                //判断类型数据进行转义
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "REGION".equals(resolveDTO.getAdTacticsType())) {
                    AdvertisingTacticsInfoDTO.ProvinceResponse provinceResponse = new AdvertisingTacticsInfoDTO.ProvinceResponse();
                    List<AdvertisingRegionDTO> advertisingRegionInfos = advertisingRegionMapper.advertisingRegionInfoByPid(Long.valueOf(resolveDTO.getAdTacticsContent()));
                    if (advertisingRegionInfos != null && advertisingRegionInfos.size() > 0) {
                        AdvertisingRegionDTO advertisingRegionInfo = advertisingRegionInfos.get(0);
                        if (AdvertisingDictionary.NATIONAL_LENGTH.equals(advertisingRegionInfo.getLevel()) ||
                                AdvertisingDictionary.PROVINCE_LENGTH.equals(advertisingRegionInfo.getLevel())) {
                            //已存在的省份不重复添加
                            for (AdvertisingTacticsInfoDTO.ProvinceResponse province : regions) {
                                if (province.getId().equals(advertisingRegionInfo.getRegionId())) {
                                    continue resolveLoop;
                                }
                            }
                            provinceResponse.setId(advertisingRegionInfo.getRegionId());
                            provinceResponse.setName(advertisingRegionInfo.getName());
                            regions.add(provinceResponse);
                        } else if (AdvertisingDictionary.CITY_LENGTH.equals(advertisingRegionInfo.getLevel())) {
                            // Looks up the parent by the city's pId; if nothing matches,
                            // provinceResponse is still the fresh object with a null id.
                            for (AdvertisingTacticsInfoDTO.ProvinceResponse province : regions) {
                                if (province.getId().equals(advertisingRegionInfo.getPId())) {
                                    provinceResponse = province;
                                }
                            }

                            if (provinceResponse.getId() == null) {
                                // The parent's name is fetched by the city's region ID, while its
                                // id is taken from the city's pId.
                                AdvertisingRegionDTO advertisingRegionDTO = advertisingUpperRegionByPid(advertisingRegionInfo.getRegionId());
                                provinceResponse.setId(advertisingRegionInfo.getPId());
                                provinceResponse.setName(advertisingRegionDTO.getName());
                                regions.add(provinceResponse);
                            }

                            AdvertisingTacticsInfoDTO.CityResponse cityResponse = new AdvertisingTacticsInfoDTO.CityResponse();
                            cityResponse.setId(advertisingRegionInfo.getRegionId());
                            cityResponse.setName(advertisingRegionInfo.getName());
                            provinceResponse.getChildren().add(cityResponse);
                        }
                    }
                }
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "AGENT_ID".equals(resolveDTO.getAdTacticsType())) {
                    AdvertisingTacticsInfoDTO.AgentResponse agentResponse = new AdvertisingTacticsInfoDTO.AgentResponse();
                    if (Long.valueOf(resolveDTO.getAdTacticsContent()) == 0) {
                        agentResponse.setId(0L);
                        agentResponse.setName("全部商户");
                        agents.add(agentResponse);
                    } else {
                        AdvertisingAgentDTO advertisingAgentDTO = advertisingAgentQuery.getAgentById(Long.valueOf(resolveDTO.getAdTacticsContent()));
                        // The scope is set before the lookup result is checked, so any non-zero
                        // agent ID means agent scope.
                        scopeType = "AGENT-SCOPE";
                        if (advertisingAgentDTO != null) {
                            if (AdvertisingDictionary.AGENT_LEVEL.equals(advertisingAgentDTO.getLevel())
                                    || AdvertisingDictionary.HIGH_AGENT_LEVEL.equals(advertisingAgentDTO.getLevel())) {
                                //已存在的代理商不重复添加
                                for (AdvertisingTacticsInfoDTO.AgentResponse agentInList : agents) {
                                    if (agentInList.getId().equals(advertisingAgentDTO.getId())) {
                                        continue resolveLoop;
                                    }
                                }
                                agentResponse.setId(advertisingAgentDTO.getId());
                                agentResponse.setName(advertisingAgentDTO.getName());
                                agents.add(agentResponse);

                            } else if (AdvertisingDictionary.SUBAGENT_LEVEL.equals(advertisingAgentDTO.getLevel())) {
                                for (AdvertisingTacticsInfoDTO.AgentResponse agentInList : agents) {
                                    if (agentInList.getId().equals(advertisingAgentDTO.getPId())) {
                                        agentResponse = agentInList;
                                    }
                                }

                                if (agentResponse.getId() == null) {
                                    AdvertisingAgentDTO parentAgentDTO = advertisingAgentQuery.getAgentBySubAgent(Long.valueOf(resolveDTO.getAdTacticsContent()));
                                    agentResponse.setId(parentAgentDTO.getId());
                                    agentResponse.setName(parentAgentDTO.getName());
                                    agents.add(agentResponse);
                                }

                                AdvertisingTacticsInfoDTO.SubAgentResponse subAgentResponse = new AdvertisingTacticsInfoDTO.SubAgentResponse();
                                subAgentResponse.setId(advertisingAgentDTO.getId());
                                subAgentResponse.setName(advertisingAgentDTO.getName());
                                agentResponse.getChildren().add(subAgentResponse);
                            }
                        }
                    }

                }
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "MERCHANT_ID".equals(resolveDTO.getAdTacticsType())) {
                    isMerchant = true;
                    // Merchant rows set the scope directly and go to their own list, so an
                    // all-merchants placeholder in agents is kept.
                    scopeType = "MERCHANT-SCOPE";
                    AdvertisingMerchantNameDTO advertisingMerchantNameDTO = advertisingAgentQuery.getMerchantId(Long.valueOf(resolveDTO.getAdTacticsContent()));
                    if (advertisingMerchantNameDTO != null) {

                        AdvertisingTacticsInfoDTO.AgentResponse agentResponse = new AdvertisingTacticsInfoDTO.AgentResponse();
                        agentResponse.setId(advertisingMerchantNameDTO.getId());
                        agentResponse.setName(advertisingMerchantNameDTO.getName());
                        merchants.add(agentResponse);
                    }
                }
                if ("SIMPLE".equals(resolveDTO.getAdTacticsContentType()) &&
                        "PAY_ENTRY".equals(resolveDTO.getAdTacticsType())) {
                    if (resolveDTO.getAdTacticsContent() != null) {
                        payEntrys.add(AdvertisingPayEntry.getPayEntry(resolveDTO.getAdTacticsContent()).name);
                    }
                }
            } else {
                tempList.add(resolveDTO);
            }
        }

        // Groups period rows by weekday string; each multi-row group adds one Time built from its
        // start and end, created as an inner-class instance of this DTO.
        Map<String, List<AdvertisingTacticsInfoDTO.Time>> resolveTimeMap = new HashMap<>();

        Iterator resolveIterator = resolveMap.entrySet().iterator();
        while (resolveIterator.hasNext()) {
            Map.Entry resolveEntry = (Map.Entry) resolveIterator.next();
            List<AdvertisingTacticsResolveDTO> advertisingTacticsResolve = (List<AdvertisingTacticsResolveDTO>) resolveEntry.getValue();
            if (advertisingTacticsResolve.size() > 1) {
                PeriodResolveTimeDTO periodResolveTimeDTO = periodResolve(advertisingTacticsResolve);
                List<AdvertisingTacticsInfoDTO.Time> times = resolveTimeMap.get(periodResolveTimeDTO.getWeeks());
                if (times == null) {
                    times = new ArrayList<>();
                    times.add(advertisingTacticsInfoDTO.new Time(periodResolveTimeDTO.getStartTime(), periodResolveTimeDTO.getEndTime()));
                    resolveTimeMap.put(periodResolveTimeDTO.getWeeks(), times);
                } else {
                    times.add(advertisingTacticsInfoDTO.new Time(periodResolveTimeDTO.getStartTime(), periodResolveTimeDTO.getEndTime()));
                }
            }
        }
        AdvertisingTacticsInfoDTO.PeriodTime periodTime = null;
        StringBuilder week = new StringBuilder();

        List<String> weekList = new ArrayList<>();
        if (resolveTimeMap != null && resolveTimeMap.size() > 0) {
            Iterator resolveTimeMapIterator = resolveTimeMap.entrySet().iterator();
            while (resolveTimeMapIterator.hasNext()) {
                Map.Entry resolveTimeMapEntry = (Map.Entry) resolveTimeMapIterator.next();
                // Collects a display name for each non-null weekday key; a null key contributes no
                // name.
                if (resolveTimeMapEntry.getKey() != null) {
                    weekList.add(AdvertisingWeek.getWeek((String) resolveTimeMapEntry.getKey()).name);
                }
            }

            // week is replaced by the sorted string here; with no periods it stays an empty
            // builder and periodTime stays null.
            week = AdvertisingDateUtils.weekSort(weekList);


            for (String key : resolveTimeMap.keySet()) {
                // periodTime is never null after the constructor, so only the first key in HashMap
                // iteration order supplies the time list, while the week string covers every key.
                // The trailing separator of week is removed exactly once.
                periodTime = new AdvertisingTacticsInfoDTO.PeriodTime(week.deleteCharAt(week.length() - 1).toString(), resolveTimeMap.get(key));
                if (periodTime != null) {
                    break;
                }
            }
        }


        advertisingTacticsInfoDTO.setRegions(regions);
        // An empty agent list is shown as the id-0 all-merchants entry, so the detail view always
        // has at least one agent.
        if (agents.size() == 0) {
            AdvertisingTacticsInfoDTO.AgentResponse agentResponse = new AdvertisingTacticsInfoDTO.AgentResponse();
            agentResponse.setId(0L);
            agentResponse.setName("全部商户");
            agents.add(agentResponse);
        }
        advertisingTacticsInfoDTO.setAgents(agents);
        advertisingTacticsInfoDTO.setMerchants(merchants);
        advertisingTacticsInfoDTO.setPayEntrys(payEntrys);
        advertisingTacticsInfoDTO.setPeriodTime(periodTime);
        advertisingTacticsInfoDTO.setScopeType(scopeType);

        return advertisingTacticsInfoDTO;
    }

    /**
     * 查询策略详情
     */
    public AdvertisingTacticsInfoDTO advertisingTacticsInfo(Long advertisingTacticsId) {
        AdvertisingTactics advertisingTactics = advertisingTacticsRepository.fromId(new AdvertisingTacticsId(advertisingTacticsId));
        if (advertisingTactics == null) {
            throw new AdvertisingTacticsException("策略不存在");
        }
        AdvertisingTacticsInfoDTO advertisingTacticsInfoDTO = advertisingTacticsInfoResolve(advertisingTacticsId);
        advertisingTacticsInfoDTO.setName(advertisingTactics.getAdTacticsName());
        advertisingTacticsInfoDTO.setAdvertisingTacticsId(advertisingTacticsId);
        return advertisingTacticsInfoDTO;
    }

    /**
     * @Description 搜索策略
     **/
    public PagingResult<AdvertisingTacticsConciseListDTO> searchTacticsNameListAll(QueryCondition queryCondition) {
        PagingResult<AdvertisingTacticsConciseListDTO> pagingResult = new PagingResult<>();
        Integer count = advertisingTacticsDalMapper.countTacticsNameListAll();
        if (count > 0) {
            pagingResult.setTotal(count);
            List<AdvertisingTacticsConciseListDTO> advertisingTacticsConciseListDTO = advertisingTacticsDalMapper.searchTacticsNameListAll(queryCondition);
            pagingResult.setItems(advertisingTacticsConciseListDTO);
        }

        return pagingResult;
    }


    /**
     * Returns the region list for the given ID through the same mapper call the resolvers use to
     * find a region's level.
     */
    public List<AdvertisingRegionDTO> getRegionById(Long regionId) {
        return advertisingRegionMapper.advertisingRegionInfoByPid(regionId);
    }

    /**
     * Returns the region record the detail resolve uses as a city's parent, taking its name as the
     * province name.
     */
    public AdvertisingRegionDTO advertisingUpperRegionByPid(Long regionId) {
        return advertisingRegionMapper.advertisingUpperRegionByPid(regionId);
    }
}
