/*
 * Converts advertising serve records between the stored row and the domain object, and freezes the
 * linked advertisement and tactics into two JSON snapshot columns whenever a serve is written.
 * Writes go through convertToIn, then usually addSnapshot, then a mapper insert or update. Reads
 * go through the mapper and then convertToDomain, which parses the two JSON columns back into
 * typed snapshot beans. addSnapshot rebuilds both snapshots from the current advertisement,
 * content, device, tactics, agent and merchant tables. The injected mappers are the only shared
 * state, and nothing is kept between calls.
 */
package com.brivitra.advertising.domain.model;

import com.brivitra.advertising.dao.mapper.AutoAdvertisingDeviceMapper;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingMapper;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingServeMapper;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingTacticsMapper;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertising;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingDevice;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingDeviceExample;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingServe;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingServeExample;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingTactics;
import com.brivitra.advertising.domain.model.constant.AdvertisingServeTypeConstant;
import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.model.AdvertisingDateUtils;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.model.AdvertisingServeId;
import com.brivitra.advertising.model.AdvertisingTacticsId;
import com.brivitra.dddbase.Repository;
import com.brivitra.partner.platform.dao.InAdvertisingContentMapper;
import com.brivitra.partner.platform.dao.InAdvertisingTacticsContentMapper;
import com.brivitra.partner.platform.dao.InAdvertisingTacticsTypeMapper;
import com.brivitra.partner.platform.dao.InMerchantMapper;
import com.brivitra.partner.platform.model.InAdvertisingContent;
import com.brivitra.partner.platform.model.InAdvertisingContentExample;
import com.brivitra.partner.platform.model.InAdvertisingTacticsContent;
import com.brivitra.partner.platform.model.InAdvertisingTacticsContentExample;
import com.brivitra.partner.platform.model.InAdvertisingTacticsType;
import com.brivitra.partner.platform.model.InAdvertisingTacticsTypeExample;
import com.brivitra.partner.platform.model.InMerchant;
import com.cloudrelation.partner.platform.dao.AgentMapper;
import com.cloudrelation.partner.platform.model.Agent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component that implements the generic repository contract keyed by AdvertisingServeId;
 * every mapper is field-injected, so instances only work when created by the Spring context.
 */
@Component
public class AdvertisingServeRepository implements Repository<AdvertisingServe, AdvertisingServeId> {

    @Autowired
    private AutoAdvertisingServeMapper autoAdvertisingServeMapper;

    @Autowired
    private AutoAdvertisingMapper autoAdvertisingMapper;

    @Autowired
    private InAdvertisingContentMapper inAdvertisingContentMapper;

    @Autowired
    private InAdvertisingTacticsTypeMapper inAdvertisingTacticsTypeMapper;

    @Autowired
    private InAdvertisingTacticsContentMapper inAdvertisingTacticsContentMapper;

    @Autowired
    private AutoAdvertisingTacticsMapper autoAdvertisingTacticsMapper;

    @Autowired
    private AutoAdvertisingDeviceMapper autoAdvertisingDeviceMapper;

    @Autowired
    private InMerchantMapper inMerchantMapper;

    @Autowired
    private AgentMapper agentMapper;

    @Override
    public AdvertisingServe fromId(AdvertisingServeId advertisingServeId) {

        // advertisingServeId must be non-null; when no row has this key, convertToDomain receives
        // null and returns null, so callers get null for an unknown id rather than an exception.
        AutoAdvertisingServe inAdvertisingServe = autoAdvertisingServeMapper.selectByPrimaryKey(advertisingServeId.getId());

        return convertToDomain(inAdvertisingServe);
    }

    @Override
    public void update(AdvertisingServe advertisingServe) {
        // The snapshots are recomputed from the live advertisement and tactics tables on every
        // update, so an update also refreshes what the serve records about its ad and targeting.
        AutoAdvertisingServe inAdvertisingServe = convertToIn(advertisingServe);
        addSnapshot(inAdvertisingServe);
        // A selective update writes only non-null properties, so columns that convertToIn or
        // addSnapshot left null (delete flag, snapshots that could not be built) keep their stored
        // values.
        autoAdvertisingServeMapper.updateByPrimaryKeySelective(inAdvertisingServe);
    }

    /**
     * Same as update but without addSnapshot; convertToIn never sets the snapshot properties, so
     * the selective update leaves both stored snapshot columns exactly as they were.
     */
    public void updateNoSnapshot(AdvertisingServe advertisingServe){
        AutoAdvertisingServe inAdvertisingServe = convertToIn(advertisingServe);
        autoAdvertisingServeMapper.updateByPrimaryKeySelective(inAdvertisingServe);
    }

    /**
     * Full-row update: unlike update, every column is written from the converted row, including
     * the delete flag passed by the caller and any property left null.
     */
    public void updateAll(AdvertisingServe advertisingServe, Integer delete){
        AutoAdvertisingServe inAdvertisingServe = convertToIn(advertisingServe);
        addSnapshot(inAdvertisingServe);
        // The delete flag is set here because convertToIn never copies it; it is set after
        // addSnapshot, which does not touch it.
        inAdvertisingServe.setDelete(delete);
        autoAdvertisingServeMapper.updateByPrimaryKey(inAdvertisingServe);
    }

    @Override
    public void save(AdvertisingServe advertisingServe) {

        // A new serve normally has a null id, which convertToIn carries over as a null key so the
        // insert can generate one.
        AutoAdvertisingServe inAdvertisingServe = convertToIn(advertisingServe);

        addSnapshot(inAdvertisingServe);

        // The selective insert skips null properties, so absent snapshot JSON or prices are left
        // to the column defaults.
        autoAdvertisingServeMapper.insertSelective(inAdvertisingServe);

        // Reads the key back from the row after the insert, so this relies on the insert statement
        // filling in the generated id; the domain object has no id until save returns.
        advertisingServe.setId(new AdvertisingServeId(inAdvertisingServe.getId()));
    }

    /**
     * Returns undeleted serves with status 0 of the after-pay serve type, each converted with
     * convertToDomain.
     */
    public List<AdvertisingServe> getList() {
        AutoAdvertisingServeExample autoAdvertisingServeExample = new AutoAdvertisingServeExample();
        autoAdvertisingServeExample.createCriteria()
                .andDeleteEqualTo(0)
                .andStatusEqualTo(0)
                .andAdvertisingTypeEqualTo(AdvertisingServeTypeConstant.AFTER_PAY);
        // The order clause is passed with the criteria into the custom selectByAdTimeDesc
        // statement, which decides how it is applied.
        autoAdvertisingServeExample.setOrderByClause("id desc");
        List<AutoAdvertisingServe> list = this.autoAdvertisingServeMapper.selectByAdTimeDesc(autoAdvertisingServeExample);
        return list.stream().map(inAdvertisingServe -> convertToDomain(inAdvertisingServe)).collect(Collectors.toList());
    }

    /**
     * Delegates entirely to a custom mapper statement; which status value it writes is defined
     * there, not here.
     */
    public void updateStatus(Long id){
        autoAdvertisingServeMapper.updateStatusById(id);
    }

    /**
     * Same filter as getList but for the device serve type, with no order clause and the generic
     * selectByExample query, so rows come back in query order.
     */
    public List<AdvertisingServe> getDeviceADList(){
        AutoAdvertisingServeExample autoAdvertisingServeExample = new AutoAdvertisingServeExample();
        autoAdvertisingServeExample.createCriteria()
                .andDeleteEqualTo(0)
                .andStatusEqualTo(0)
                .andAdvertisingTypeEqualTo(AdvertisingServeTypeConstant.DEVICE);

        List<AutoAdvertisingServe> list = this.autoAdvertisingServeMapper.selectByExample(autoAdvertisingServeExample);
        return list.stream().map(inAdvertisingServe -> convertToDomain(inAdvertisingServe)).collect(Collectors.toList());
    }


    /**
     * Package-private. Both snapshots are parsed only when both JSON columns are present; if
     * either is null, both snapshot arguments stay null in the domain object.
     */
    AdvertisingServe convertToDomain(AutoAdvertisingServe inAdvertisingServe){
        if (inAdvertisingServe == null) {
            return null;
        }
        AdvertisingSnapshot advertisingSnapshot = null;
        AdvertisingTacticsSnapshot advertisingTacticsSnapshot = null;
        if (inAdvertisingServe.getAdvertisingSnapshot() != null && inAdvertisingServe.getAdvertisingTacticsSnapshot() != null) {
            JSONObject jsonObject = JSONObject.fromObject(inAdvertisingServe.getAdvertisingSnapshot());
            // json-lib's toBean does not know the element types of nested lists, so list elements
            // come back as generic beans; each list below is therefore converted again element by
            // element.
            advertisingSnapshot = (AdvertisingSnapshot) JSONObject.toBean(jsonObject, AdvertisingSnapshot.class);

            // Each device media element is re-read through JSONObject.fromObject and mapped to
            // AdvertisingDeviceAdSnapshot; a null list becomes an empty list.
            List deviceMedias = advertisingSnapshot.getDeviceMedias();
            List<AdvertisingDeviceAdSnapshot> deviceMediaSnapshots = new ArrayList<>();
            if (deviceMedias != null) {
                for (Object deviceMedia : deviceMedias) {
                    AdvertisingDeviceAdSnapshot deviceMediaSnapshot = (AdvertisingDeviceAdSnapshot) JSONObject.toBean(JSONObject.fromObject(deviceMedia), AdvertisingDeviceAdSnapshot.class);
                    deviceMediaSnapshots.add(deviceMediaSnapshot);
                }
            }
            // Replacing the list keeps the bean from holding generic elements that would fail when
            // cast to AdvertisingDeviceAdSnapshot later.
            advertisingSnapshot.setDeviceMedias(deviceMediaSnapshots);

            jsonObject = JSONObject.fromObject(inAdvertisingServe.getAdvertisingTacticsSnapshot());
            // The tactics snapshot holds three typed lists (regions, agents, merchants) plus the
            // nested period time, each fixed up the same way below.
            advertisingTacticsSnapshot = (AdvertisingTacticsSnapshot) JSONObject.toBean(jsonObject, AdvertisingTacticsSnapshot.class);

            List regions = advertisingTacticsSnapshot.getRegions();
            List<RegionSnapshot> regionSnapshots = new ArrayList<>();
            if (regions != null) {
                for (Object region : regions) {
                    RegionSnapshot regionSnapshot = (RegionSnapshot) JSONObject.toBean(JSONObject.fromObject(region), RegionSnapshot.class);
                    regionSnapshots.add(regionSnapshot);
                }
            }
            advertisingTacticsSnapshot.setRegions(regionSnapshots);

            List agents = advertisingTacticsSnapshot.getAgents();
            List<AgentSnapshot> agentSnapshots = new ArrayList<>();
            if (agents != null) {
                for (Object agent : agents) {
                    AgentSnapshot agentSnapshot = (AgentSnapshot) JSONObject.toBean(JSONObject.fromObject(agent), AgentSnapshot.class);
                    agentSnapshots.add(agentSnapshot);
                }
            }
            advertisingTacticsSnapshot.setAgents(agentSnapshots);

            List merchants = advertisingTacticsSnapshot.getMerchants();
            List<MerchantSnapshot> merchantSnapshots = new ArrayList<>();
            if (merchants != null) {
                for (Object merchant : merchants) {
                    MerchantSnapshot merchantSnapshot = (MerchantSnapshot) JSONObject.toBean(JSONObject.fromObject(merchant), MerchantSnapshot.class);
                    merchantSnapshots.add(merchantSnapshot);
                }
            }
            advertisingTacticsSnapshot.setMerchants(merchantSnapshots);

            // periodTime is null when addSnapshot found no period rows, so its time list is only
            // converted when the nested object exists.
            if (advertisingTacticsSnapshot.getPeriodTime() != null) {
                List times = advertisingTacticsSnapshot.getPeriodTime().getTime();
                List<TimeSnapshot> timeSnapshots = new ArrayList<>();
                if (times != null) {
                    for (Object time : times) {
                        TimeSnapshot timeSnapshot = (TimeSnapshot) JSONObject.toBean(JSONObject.fromObject(time), TimeSnapshot.class);
                        timeSnapshots.add(timeSnapshot);
                    }
                }
                advertisingTacticsSnapshot.getPeriodTime().setTime(timeSnapshots);
            }
        }

        //创建广告投放对象
        AdvertisingServe advertisingServe = new AdvertisingServe(
                inAdvertisingServe.getAdServeName(),
                inAdvertisingServe.getAdServeExplanation(),
                inAdvertisingServe.getPerClickPrice() == null ? new BigDecimal(0):inAdvertisingServe.getPerClickPrice(),
                inAdvertisingServe.getPerSkipPrice() == null ? new BigDecimal(0) : inAdvertisingServe.getPerSkipPrice(),
                inAdvertisingServe.getThousandShowPrice() == null ? new BigDecimal(0) : inAdvertisingServe.getThousandShowPrice(),
                inAdvertisingServe.getBudget(),
                inAdvertisingServe.getAdServeStartTime(),
                inAdvertisingServe.getAdServeEndTime(),
                AdvertisingServe.Status.getStatus(inAdvertisingServe.getStatus().byteValue()),
                inAdvertisingServe.getAdvertisingType(),
                new AdvertisingTacticsId(inAdvertisingServe.getAdvertisingTacticsId()),
                new AdvertisingId(inAdvertisingServe.getAdvertisingId()),
                inAdvertisingServe.getCreateTime(),
                inAdvertisingServe.getUpdateTime(),
                advertisingSnapshot,
                advertisingTacticsSnapshot,
                0
        );
        // The id is applied after construction because the constructor call above does not take
        // it; a stored row always has a key, so this never wraps null.
        advertisingServe.setId(new AdvertisingServeId(inAdvertisingServe.getId()));
        return advertisingServe;
    }

    /**
     * Package-private mirror of convertToDomain. Null domain ids become null columns, and the
     * delete flag and snapshot columns are not set here; addSnapshot and updateAll fill them in.
     */
    AutoAdvertisingServe convertToIn(AdvertisingServe advertisingServe){

        AutoAdvertisingServe inAdvertisingServe = new AutoAdvertisingServe();

        inAdvertisingServe.setId(advertisingServe.getId() == null ? null : advertisingServe.getId().getId());

        inAdvertisingServe.setAdServeName(advertisingServe.getName());

        inAdvertisingServe.setAdServeExplanation(advertisingServe.getExplanation());

        inAdvertisingServe.setAdServeStartTime(advertisingServe.getPutStartTime());

        inAdvertisingServe.setAdServeEndTime(advertisingServe.getPutEndTime());

        // Status must be non-null. Its code is stored as an int, and convertToDomain turns it back
        // with byteValue before looking up the enum.
        inAdvertisingServe.setStatus(advertisingServe.getStatus().getCode().intValue());

        inAdvertisingServe.setAdvertisingType(advertisingServe.getAdvertisingType());

        // A missing tactics or advertisement id stays null here; addSnapshot then looks it up by
        // that key, and convertToDomain later wraps whatever is stored.
        inAdvertisingServe.setAdvertisingTacticsId(advertisingServe.getAdvertisingTacticsId() == null ? null : advertisingServe.getAdvertisingTacticsId().getId());

        inAdvertisingServe.setAdvertisingId(advertisingServe.getAdvertisingId() == null ? null : advertisingServe.getAdvertisingId().getId());

        inAdvertisingServe.setCreateTime(advertisingServe.getCreateTime());

        inAdvertisingServe.setUpdateTime(advertisingServe.getUpdateTime());

        // Prices are copied as they are, null included; the zero defaults exist only when reading
        // back in convertToDomain.
        inAdvertisingServe.setPerClickPrice(advertisingServe.getPerClickPrice());

        inAdvertisingServe.setPerSkipPrice(advertisingServe.getPerSkipPrice());

        inAdvertisingServe.setThousandShowPrice(advertisingServe.getThousandShowPrice());

        inAdvertisingServe.setBudget(advertisingServe.getBudget());

        return inAdvertisingServe;
    }


    /********************* 快照 ***********************/
    /**
     * 添加快照
     * @param inAdvertisingServe
     */
    public void addSnapshot(AutoAdvertisingServe inAdvertisingServe) {

        /**
         * 广告快照
         */
        AdvertisingSnapshot advertisingSnapshot = null;
        // The advertisement part runs only when a row exists for the serve's advertisement id;
        // otherwise advertisingSnapshot stays null and the stored column is not replaced.
        AutoAdvertising inAdvertising = autoAdvertisingMapper.selectByPrimaryKey(inAdvertisingServe.getAdvertisingId());
        if (inAdvertising != null) {
            advertisingSnapshot = new AdvertisingSnapshot();
            //查询广告内容
            InAdvertisingContentExample inAdvertisingContentExample = new InAdvertisingContentExample();
            // Each content kind is a separate query on undeleted rows of this advertisement with
            // one content type; when several rows match, only the first returned is used.
            inAdvertisingContentExample.createCriteria().andAdvertisingIdEqualTo(inAdvertising.getId())
                    .andAdContentTypeEqualTo("IMAGE_URL").andDeleteEqualTo(0);
            List<InAdvertisingContent> imageIns = inAdvertisingContentMapper.selectByExample(inAdvertisingContentExample);
            if (imageIns != null && imageIns.size() > 0){
                advertisingSnapshot.setImageUrl(imageIns.get(0).getAdContent());
            }

            InAdvertisingContentExample advertisingContentUrlExample = new InAdvertisingContentExample();
            advertisingContentUrlExample.createCriteria().andAdvertisingIdEqualTo(inAdvertising.getId())
                    .andAdContentTypeEqualTo("IMAGE_REDIRECT_URL").andDeleteEqualTo(0);
            List<InAdvertisingContent> urlIns = inAdvertisingContentMapper.selectByExample(advertisingContentUrlExample);
            if (urlIns != null && urlIns.size() > 0){
                advertisingSnapshot.setAdvertisingUrl(urlIns.get(0).getAdContent());
            }

            InAdvertisingContentExample thirdSourceExample = new InAdvertisingContentExample();
            thirdSourceExample.createCriteria().andAdvertisingIdEqualTo(inAdvertising.getId())
                    .andAdContentTypeEqualTo("THIRD_SOURCE_ID").andDeleteEqualTo(0);
            List<InAdvertisingContent> thirdIns = inAdvertisingContentMapper.selectByExample(thirdSourceExample);
            if (thirdIns != null && thirdIns.size() > 0){
                // The content string is parsed as a Long, so non-numeric content throws
                // NumberFormatException, and because this runs before any mapper write, the save
                // or update is abandoned.
                advertisingSnapshot.setThirdSourceId(Long.valueOf(thirdIns.get(0).getAdContent()));
            }

            InAdvertisingContentExample intervalExample = new InAdvertisingContentExample();
            intervalExample.createCriteria().andAdvertisingIdEqualTo(inAdvertising.getId())
                    .andAdContentTypeEqualTo("TIME_INVERTAL").andDeleteEqualTo(0);
            List<InAdvertisingContent> intervalIns = inAdvertisingContentMapper.selectByExample(intervalExample);
            if (intervalIns != null && intervalIns.size() > 0){
                // Parsed as an Integer with the same failure behaviour as the third source id.
                advertisingSnapshot.setInterval(Integer.valueOf(intervalIns.get(0).getAdContent()));
            }
            advertisingSnapshot.setName(inAdvertising.getAdName());
            advertisingSnapshot.setExplanation(inAdvertising.getAdExplanation());

            advertisingSnapshot.setSourceType(inAdvertising.getSourceType());
            // A stored type of null or 0 means the type is derived from which content exists:
            // image and redirect URL gives CPC, image only gives CPM, URL only gives CPV, and
            // neither leaves the type unset. The three conditions exclude one another, so at most
            // one applies; for example, an image row with no redirect row yields CPM.
            if(inAdvertising.getType() == null || inAdvertising.getType() == 0){
                if (advertisingSnapshot.getAdvertisingUrl() != null && advertisingSnapshot.getImageUrl() != null ){
                    advertisingSnapshot.setType(AdvertisingTypeConstant.CPC);
                }
                if (advertisingSnapshot.getAdvertisingUrl() == null && advertisingSnapshot.getImageUrl() != null){
                    advertisingSnapshot.setType(AdvertisingTypeConstant.CPM);
                }
                if (advertisingSnapshot.getAdvertisingUrl() != null && advertisingSnapshot.getImageUrl() == null ){
                    advertisingSnapshot.setType(AdvertisingTypeConstant.CPV);
                }
            }else{
                // Any non-zero stored type is copied without checking it against the available
                // content.
                advertisingSnapshot.setType(inAdvertising.getType());
            }

            List<AdvertisingDeviceAdSnapshot> deviceAdSnapshots = new ArrayList<>();
            AutoAdvertisingDeviceExample autoAdvertisingDeviceExample = new AutoAdvertisingDeviceExample();
            // The device query has no criteria, so it covers every device row and not only devices
            // linked to this advertisement.
            List<AutoAdvertisingDevice> deviceList = autoAdvertisingDeviceMapper.selectByExample(autoAdvertisingDeviceExample);
            if (deviceList != null && !deviceList.isEmpty()){
                // For each device, this advertisement's undeleted contents of the device's image
                // content type and then of its video content type are collected, images first.
                // Devices with no media are skipped, so deviceMedias may be empty but is never
                // null.
                for (AutoAdvertisingDevice autoAdvertisingDevice : deviceList) {
                    AdvertisingDeviceAdSnapshot deviceSnapshot = new AdvertisingDeviceAdSnapshot();
                    deviceSnapshot.setAdvertisingDeviceId(autoAdvertisingDevice.getId());
                    List<String> medias = new ArrayList<>();
                    InAdvertisingContentExample imgContentExample = new InAdvertisingContentExample();
                    imgContentExample.createCriteria().andAdvertisingIdEqualTo(inAdvertising.getId())
                            .andAdContentTypeEqualTo(autoAdvertisingDevice.getImgContentType()).andDeleteEqualTo(0);
                    List<InAdvertisingContent> deviceImgIns = inAdvertisingContentMapper.selectByExample(imgContentExample);
                    medias.addAll(deviceImgIns.stream().map(inAdvertisingContent -> inAdvertisingContent.getAdContent()).collect(Collectors.toList()));

                    InAdvertisingContentExample videoContentExample = new InAdvertisingContentExample();
                    videoContentExample.createCriteria().andAdvertisingIdEqualTo(inAdvertising.getId())
                            .andAdContentTypeEqualTo(autoAdvertisingDevice.getVideoContentType()).andDeleteEqualTo(0);
                    List<InAdvertisingContent> deviceVideoIns = inAdvertisingContentMapper.selectByExample(videoContentExample);
                    medias.addAll(deviceVideoIns.stream().map(inAdvertisingContent -> inAdvertisingContent.getAdContent()).collect(Collectors.toList()));
                    if (medias.isEmpty()){
                        continue;
                    }else {
                        deviceSnapshot.setMedias(medias);
                        deviceAdSnapshots.add(deviceSnapshot);
                    }
                }
            }

            advertisingSnapshot.setDeviceMedias(deviceAdSnapshots);

            // The template id is copied last; it is the only advertisement field taken without a
            // content lookup.
            advertisingSnapshot.setAdvertisingTemplateId(inAdvertising.getAdvertisingTemplateId());
        }
        /**
         * 策略快照
         */
        AdvertisingTacticsSnapshot advertisingTacticsSnapshot = null;
        // The tactics part is independent of the advertisement part; with no tactics row, the
        // tactics snapshot stays null and the stored column is not replaced.
        AutoAdvertisingTactics inAdvertisingTactics = autoAdvertisingTacticsMapper.selectByPrimaryKey(inAdvertisingServe.getAdvertisingTacticsId());
        if (inAdvertisingTactics != null) {
            advertisingTacticsSnapshot = new AdvertisingTacticsSnapshot();
            //获取type
            InAdvertisingTacticsTypeExample inAdvertisingTacticsTypeExample = new InAdvertisingTacticsTypeExample();
            inAdvertisingTacticsTypeExample.createCriteria().andAdvertisingTacticsIdEqualTo(inAdvertisingTactics.getId()).andDeleteEqualTo(0);
            List<InAdvertisingTacticsType> typeIns = inAdvertisingTacticsTypeMapper.selectByExample(inAdvertisingTacticsTypeExample);
            // Only undeleted tactics types are kept. Their ids limit the content query, and their
            // types are looked up by id further down. With no types there is no content to query.
            List<Long> typeids = typeIns.stream().map(InAdvertisingTacticsType::getId).collect(Collectors.toList());

            //查询策略内容
            InAdvertisingTacticsContentExample inAdvertisingTacticsContentExample = new InAdvertisingTacticsContentExample();
            inAdvertisingTacticsContentExample.createCriteria().andAdvertisingTacticsTypeIdIn(typeids);
            List<InAdvertisingTacticsContent> tacticsContentIns = typeids.isEmpty() ? new ArrayList<>()
                    : inAdvertisingTacticsContentMapper.selectByExample(inAdvertisingTacticsContentExample);

            // resolveMap groups content rows by tactics type id. Only the first row seen for a
            // type id is classified as region, agent, merchant or pay entry; later rows with that
            // id are just appended to the group. For example, if type 7 has rows R1 and R2, only
            // R1 can produce a region, and the group [R1, R2] is later read as a time period.
            Map<Long, List<InAdvertisingTacticsContent>> resolveMap = new HashMap<>();
            List<RegionSnapshot> regions = new ArrayList<>();
            List<AgentSnapshot> agents = new ArrayList<>();
            List<MerchantSnapshot> merchants = new ArrayList<>();
            List<String> payEntrys = new ArrayList<>();
            for (InAdvertisingTacticsContent tacticsContentIn : tacticsContentIns) {
                List<InAdvertisingTacticsContent> tempList = resolveMap.get(tacticsContentIn.getAdvertisingTacticsTypeId());
                if (tempList == null) {
                    tempList = new ArrayList<>();
                    tempList.add(tacticsContentIn);
                    resolveMap.put(tacticsContentIn.getAdvertisingTacticsTypeId(), tempList);

                    //投放地区
                    if ("SIMPLE".equals(tacticsContentIn.getAdTacticsContentType()) && "REGION".equals(getTacticsTypeById(typeIns, tacticsContentIn.getAdvertisingTacticsTypeId()))) {
                        RegionSnapshot regionSnapshot = new RegionSnapshot();
                        regionSnapshot.setRegionId(Long.valueOf(tacticsContentIn.getAdTacticsContent()));
                        regions.add(regionSnapshot);
                    }
                    //投放代理商
                    if ("SIMPLE".equals(tacticsContentIn.getAdTacticsContentType()) && "AGENT_ID".equals(getTacticsTypeById(typeIns, tacticsContentIn.getAdvertisingTacticsTypeId()))) {
                        AgentSnapshot agentSnapshot = new AgentSnapshot();
                        agentSnapshot.setId(Long.valueOf(tacticsContentIn.getAdTacticsContent()));

                        // A non-zero agent id is looked up and the agent's company name is copied;
                        // the row is expected to exist, since its name is read without a null
                        // check.
                        if (!agentSnapshot.getId().equals(0L)) {
                            Agent inAgent = agentMapper.selectByPrimaryKey(agentSnapshot.getId());
                            //设置名称
                            agentSnapshot.setName(inAgent.getCompanyName());
                            agents.add(agentSnapshot);
                        } else {
                            //该广告相对应的代理商是自己的，查询不到自己的代理，所以直接赋值id和name
                            agentSnapshot.setId(0l);
                            agentSnapshot.setName("");
                            agents.add(agentSnapshot);
                        }

                    }
                    //投放商户
                    if ("SIMPLE".equals(tacticsContentIn.getAdTacticsContentType()) && "MERCHANT_ID".equals(getTacticsTypeById(typeIns, tacticsContentIn.getAdvertisingTacticsTypeId()))) {
                        MerchantSnapshot merchantSnapshot = new MerchantSnapshot();
                        merchantSnapshot.setId(Long.valueOf(tacticsContentIn.getAdTacticsContent()));

                        // The merchant id is parsed from the content and looked up to copy its
                        // name; as with agents, the merchant row is expected to exist.
                        InMerchant inMerchant = inMerchantMapper.selectByPrimaryKey(merchantSnapshot.getId());
                        //设置名称
                        merchantSnapshot.setName(inMerchant.getName());

                        merchants.add(merchantSnapshot);
                    }
                    //投放通道
                    if ("SIMPLE".equals(tacticsContentIn.getAdTacticsContentType()) && "PAY_ENTRY".equals(getTacticsTypeById(typeIns, tacticsContentIn.getAdvertisingTacticsTypeId()))) {
                        // Pay entries are kept as raw content strings, and null content is
                        // skipped.
                        if (tacticsContentIn.getAdTacticsContent() != null) {
                            payEntrys.add(tacticsContentIn.getAdTacticsContent());
                        }
                    }
                } else {
                    tempList.add(tacticsContentIn);
                }

            }
            //投放时间
            Map<String, List<TimeSnapshot>> resolveTimeMap = new HashMap<>();


            // Only groups with more than one row are read as time periods. Inside a group, rows
            // whose type is PERIOD supply the week, start time and end time by content type, and a
            // later row of the same kind overwrites an earlier one.
            for (Map.Entry<Long, List<InAdvertisingTacticsContent>> entry : resolveMap.entrySet()) {
                List<InAdvertisingTacticsContent> advertisingTacticsResolve = entry.getValue();
                if (advertisingTacticsResolve.size() > 1) {
                    String weeks = null;
                    String startTime = null;
                    String endTime = null;

                    for (InAdvertisingTacticsContent tacticsContentIn : advertisingTacticsResolve) {
                        //星期
                        if ("PERIOD_WEEK".equals(tacticsContentIn.getAdTacticsContentType()) && "PERIOD".equals(getTacticsTypeById(typeIns, tacticsContentIn.getAdvertisingTacticsTypeId()))) {
                            weeks = tacticsContentIn.getAdTacticsContent();
                            //开始时间
                        } else if ("PERIOD_STARTTIME".equals(tacticsContentIn.getAdTacticsContentType()) && "PERIOD".equals(getTacticsTypeById(typeIns, tacticsContentIn.getAdvertisingTacticsTypeId()))) {
                            startTime = tacticsContentIn.getAdTacticsContent();
                            //结束时间
                        } else if ("PERIOD_ENDTIME".equals(tacticsContentIn.getAdTacticsContentType()) && "PERIOD".equals(getTacticsTypeById(typeIns, tacticsContentIn.getAdvertisingTacticsTypeId()))) {
                            endTime = tacticsContentIn.getAdTacticsContent();
                        }
                    }

                    // Groups with the same week string share one list. For example, type 3 with
                    // week W, start s1, end e1 and type 4 with week W, start s2, end e2 give
                    // resolveTimeMap {W: [(s1,e1), (s2,e2)]}; a group with no week row is stored
                    // under the null key, which HashMap allows.
                    List<TimeSnapshot> times = resolveTimeMap.get(weeks);
                    if (times == null) {
                        times = new ArrayList<TimeSnapshot>();
                        TimeSnapshot timeSnapshot = new TimeSnapshot(startTime, endTime);
                        times.add(timeSnapshot);
                        resolveTimeMap.put(weeks, times);
                    } else {
                        TimeSnapshot timeSnapshot = new TimeSnapshot(startTime, endTime);
                        times.add(timeSnapshot);
                    }
                }
            }

            //时间
            PeriodTimeSnapshot periodTime = null;
            // With no multi-row groups, resolveTimeMap is empty and periodTime stays null, which
            // convertToDomain handles through its null check.
            StringBuilder week = new StringBuilder();
            List<String> weekList = new ArrayList<>();
            if (resolveTimeMap != null && resolveTimeMap.size() > 0){
                for(Iterator iterator = resolveTimeMap.entrySet().iterator(); iterator.hasNext();){
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // The null key is left out, so only real week strings are passed to the
                    // sorting helper.
                    if (entry.getKey() != null){
                        weekList.add((String) entry.getKey());
                    }
                }
                // The helper turns the collected week keys into one ordered string; its last
                // character is dropped when the period is built below.
                week = AdvertisingDateUtils.weekSortEnglish(weekList);
                for(String key:resolveTimeMap.keySet()){
                    // The loop exits after its first pass because a newly built object is never
                    // null, so one PeriodTimeSnapshot is built from the combined week string and
                    // the time list of the first key in HashMap iteration order.
                    periodTime = new PeriodTimeSnapshot(week.deleteCharAt(week.length()-1).toString(), resolveTimeMap.get(key));
                    if (periodTime != null){
                        break;
                    }
                }
            }

            // Every list is set even when empty, so a stored tactics snapshot always carries the
            // three typed lists and pay entries, and convertToDomain can rebuild them.
            advertisingTacticsSnapshot.setName(inAdvertisingTactics.getAdTacticsName());
            advertisingTacticsSnapshot.setMerchants(merchants);
            advertisingTacticsSnapshot.setRegions(regions);
            advertisingTacticsSnapshot.setAgents(agents);
            advertisingTacticsSnapshot.setPayEntrys(payEntrys);
            advertisingTacticsSnapshot.setPeriodTime(periodTime);

        }

        // A null snapshot is not serialized. Each column is only set when the result is a
        // non-empty string.
        String advertisingSnapshotJson = advertisingSnapshot == null ? null : JSONObject.fromObject(advertisingSnapshot).toString();
        String advertisingTacticsSnapshotJson = advertisingTacticsSnapshot == null ? null : JSONObject.fromObject(advertisingTacticsSnapshot).toString();

        // Because the row's snapshot property is only assigned here, a missing advertisement or
        // tactics row leaves it null, and the selective writes in update and save then keep the
        // existing or default column.
        if (advertisingSnapshotJson != null && !"".equals(advertisingSnapshotJson)) {
            inAdvertisingServe.setAdvertisingSnapshot(advertisingSnapshotJson);
        }
        if (advertisingTacticsSnapshotJson != null && !"".equals(advertisingTacticsSnapshotJson)) {
            inAdvertisingServe.setAdvertisingTacticsSnapshot(advertisingTacticsSnapshotJson);
        }
    }

    /**
     * Linear search returning the type string of the first entry whose id equals typeId, or null
     * when none matches. typeId must be non-null because equals is called on it; content rows are
     * queried by these same type ids, so a match is expected.
     */
    private String getTacticsTypeById(List<InAdvertisingTacticsType> typeIns, Long typeId) {
        for (InAdvertisingTacticsType in : typeIns) {
            //判断id是否相等
            if (typeId.equals(in.getId())){
                 return in.getAdTacticsType();
             }
        }
        return null;
    }
}
