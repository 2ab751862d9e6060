/*
 * Read-side queries for ads served on vending devices. getById builds the detail view of one
 * served ad. It takes one of two paths: it reads live ad content and device tables when the serve
 * record lacks either stored snapshot, or it parses the JSON snapshots kept on that record. Both
 * paths produce per-device media lists, each entry carrying the raw content and a download URL
 * from the upload service, plus a merchant-name list. advertisingDeviceList pages served ads and
 * attaches a joined string of device names. The remaining methods return devices either as
 * entities or copied into DTOs.
 */
package com.brivitra.advertising.query;

import com.brivitra.advertising.dao.mapper.AutoAdvertisingDeviceMapper;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingServeMapper;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingDevice;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingDeviceExample;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingServe;
import com.brivitra.advertising.domain.model.AdvertisingDeviceAdSnapshot;
import com.brivitra.advertising.domain.model.AdvertisingSnapshot;
import com.brivitra.advertising.domain.model.AdvertisingTacticsSnapshot;
import com.brivitra.advertising.domain.model.MerchantSnapshot;
import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.domain.service.AdvertisingUploadFileService;
import com.brivitra.advertising.domain.service.model.GetDownloadUrlRequest;
import com.brivitra.advertising.exception.AdvertisingServeIsNullException;
import com.brivitra.advertising.model.AdvertisingDictionary;
import com.brivitra.advertising.query.condition.AdvertisingDeviceListCondition;
import com.brivitra.advertising.query.dal.mapper.AdvertisingDeviceDalMapper;
import com.brivitra.advertising.query.dal.mapper.AdvertisingTacticsDalMapper;
import com.brivitra.advertising.query.dto.AdvertisingDeviceDTO;
import com.brivitra.advertising.query.dto.AdvertisingDeviceInfoDTO;
import com.brivitra.advertising.query.dto.AdvertisingDeviceListDTO;
import com.brivitra.advertising.query.dto.AdvertisingMerchantNameDTO;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.partner.platform.dao.InAdvertisingContentMapper;
import com.brivitra.partner.platform.dao.InAdvertisingTacticsContentMapper;
import com.brivitra.partner.platform.dao.InAdvertisingTacticsTypeMapper;
import com.brivitra.partner.platform.model.InAdvertisingContent;
import com.brivitra.partner.platform.model.InAdvertisingContentExample;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 类描述：无人售货机设备查询类
 * 
 */
@Component
public class AdvertisingDeviceQuery {

    @Autowired
    private AutoAdvertisingDeviceMapper autoAdvertisingDeviceMapper;

    @Autowired
    private AutoAdvertisingServeMapper autoAdvertisingServeMapper;

    @Autowired
    private InAdvertisingContentMapper inAdvertisingContentMapper;

    @Autowired
    private InAdvertisingTacticsTypeMapper inAdvertisingTacticsTypeMapper;

    @Autowired
    private InAdvertisingTacticsContentMapper inAdvertisingTacticsContentMapper;

    @Autowired
    private AdvertisingDeviceDalMapper advertisingDeviceDalMapper;

    @Autowired
    private AdvertisingTacticsDalMapper advertisingTacticsDalMapper;

    /**
     * Turns stored media content into download URLs for every media entry that getById builds.
     */
    @Autowired
    private AdvertisingUploadFileService uploadFileService;


    /**
     * 根据id获取设备，不存在时返回null
     * @param id
     * @return
     */
    public AutoAdvertisingDevice getAutoAdvertisingDeviceById(Long id) {
        // Filters on id and returns the first match. An empty or null result gives null rather
        // than an exception.
        AutoAdvertisingDeviceExample example = new AutoAdvertisingDeviceExample();
        example.createCriteria().andIdEqualTo(id);
        List<AutoAdvertisingDevice> list = autoAdvertisingDeviceMapper.selectByExample(example);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public List<AutoAdvertisingDevice> getAllAdvertisingDevice() {
        // The example has no criteria, so every device row is selected.
        AutoAdvertisingDeviceExample example = new AutoAdvertisingDeviceExample();
        return autoAdvertisingDeviceMapper.selectByExample(example);
    }

    /**
     * 根据id获取投放中广告
     * @param id
     * @return
     */
    public AdvertisingDeviceInfoDTO getById(Long id) {
        AutoAdvertisingServe autoAdvertisingServe = autoAdvertisingServeMapper.selectByPrimaryKey(id);
        if (autoAdvertisingServe == null) {
            // A serve id with no record fails here, before any other lookup.
            throw new AdvertisingServeIsNullException();
        }
        // The name and serve id set here survive only on the snapshot path. The live path replaces
        // dto entirely at the mapper call below.
        AdvertisingDeviceInfoDTO dto = new AdvertisingDeviceInfoDTO();
        dto.setName(autoAdvertisingServe.getAdServeName());
        dto.setAdvertisingServeId(autoAdvertisingServe.getId());
        // Both snapshots must be present to use the snapshot path. If either one is missing, all
        // data is read from current tables.
        if (autoAdvertisingServe.getAdvertisingSnapshot() == null || autoAdvertisingServe.getAdvertisingTacticsSnapshot() == null) {
            dto = advertisingDeviceDalMapper.getById(id);
            // Every device is loaded because each device has its own image and video content
            // types, so content is queried once per device.
            List<AutoAdvertisingDevice> deviceList = getAllAdvertisingDevice();
            List<AdvertisingDeviceInfoDTO.DeviceDTO> deviceDTOList = new ArrayList<>();

            // The ad type decides which of the device's content-type columns is matched.
            if (dto.getType().equals(AdvertisingTypeConstant.IMAGES)) {
                dto.setMediaType(AdvertisingDictionary.MEDIA_IMAGES);
                for (AutoAdvertisingDevice autoAdvertisingDevice : deviceList) {
                    InAdvertisingContentExample contentExample = new InAdvertisingContentExample();
                    // Content is filtered by ad id, by this device's image content type and by a
                    // delete flag equal to 0.
                    contentExample.createCriteria().andAdvertisingIdEqualTo(dto.getAdvertisingId())
                            .andAdContentTypeEqualTo(autoAdvertisingDevice.getImgContentType())
                            .andDeleteEqualTo(0);
                    List<InAdvertisingContent> contentList = inAdvertisingContentMapper.selectByExample(contentExample);
                    // Devices with no matching content are left out, so deviceMedias lists only
                    // devices that have something to show.
                    if (contentList == null || contentList.isEmpty()) {
                        continue;
                    }
                    AdvertisingDeviceInfoDTO.DeviceDTO deviceDTO = new AdvertisingDeviceInfoDTO.DeviceDTO();
                    deviceDTO.setAdvertisingDeviceId(autoAdvertisingDevice.getId());
                    List<AdvertisingDeviceInfoDTO.MediaDTO> medias = new ArrayList<>();
                    for (InAdvertisingContent inAdvertisingContent : contentList) {
                        AdvertisingDeviceInfoDTO.MediaDTO mediaDTO = new AdvertisingDeviceInfoDTO.MediaDTO();
                        mediaDTO.setLink(inAdvertisingContent.getAdContent());
                        // link keeps the stored content value, and url holds the download address
                        // resolved from it.
                        mediaDTO.setUrl(uploadFileService.getDownloadUrl(new GetDownloadUrlRequest(inAdvertisingContent.getAdContent())));
                        medias.add(mediaDTO);
                    }
                    deviceDTO.setMedias(medias);
                    deviceDTOList.add(deviceDTO);
                }
            } else if (dto.getType().equals(AdvertisingTypeConstant.VIDEO)) {
                // Mirrors the image branch but matches the device's video content type.
                dto.setMediaType(AdvertisingDictionary.MEDIA_VIDEO);
                for (AutoAdvertisingDevice autoAdvertisingDevice : deviceList) {
                    InAdvertisingContentExample contentExample = new InAdvertisingContentExample();
                    contentExample.createCriteria().andAdvertisingIdEqualTo(dto.getAdvertisingId())
                            .andAdContentTypeEqualTo(autoAdvertisingDevice.getVideoContentType())
                            .andDeleteEqualTo(0);
                    List<InAdvertisingContent> contentList = inAdvertisingContentMapper.selectByExample(contentExample);
                    if (contentList == null || contentList.isEmpty()) {
                        continue;
                    }
                    AdvertisingDeviceInfoDTO.DeviceDTO deviceDTO = new AdvertisingDeviceInfoDTO.DeviceDTO();
                    deviceDTO.setAdvertisingDeviceId(autoAdvertisingDevice.getId());
                    List<AdvertisingDeviceInfoDTO.MediaDTO> medias = new ArrayList<>();
                    for (InAdvertisingContent inAdvertisingContent : contentList) {
                        AdvertisingDeviceInfoDTO.MediaDTO mediaDTO = new AdvertisingDeviceInfoDTO.MediaDTO();
                        mediaDTO.setLink(inAdvertisingContent.getAdContent());
                        mediaDTO.setUrl(uploadFileService.getDownloadUrl(new GetDownloadUrlRequest(inAdvertisingContent.getAdContent())));
                        medias.add(mediaDTO);
                    }
                    deviceDTO.setMedias(medias);
                    deviceDTOList.add(deviceDTO);
                }
            } else {
                // Any type other than images or video is rejected, so a non-device ad never
                // returns a partial DTO.
                throw new BaseException("", "广告类型错误，非设备广告类型");
            }
            dto.setDeviceMedias(deviceDTOList);

            // Merchants come from the tactics id on the live DTO.
            List<AdvertisingMerchantNameDTO> merchantNameDTOList = advertisingTacticsDalMapper.getMerchantByTacticsId(dto.getAdvertisingTacticsId());
            dto.setMerchants(merchantNameDTOList);
        } else {
            // The snapshots are JSON strings on the serve record. json-lib parses them into beans.
            JSONObject advertisingSnapshotJson = JSONObject.fromObject(autoAdvertisingServe.getAdvertisingSnapshot());
            AdvertisingSnapshot advertisingSnapshot = (AdvertisingSnapshot)JSONObject.toBean(advertisingSnapshotJson,AdvertisingSnapshot.class);
            JSONObject advertisingSnapshotTacticsJson = JSONObject.fromObject(autoAdvertisingServe.getAdvertisingTacticsSnapshot());
            AdvertisingTacticsSnapshot advertisingTacticsSnapshot = (AdvertisingTacticsSnapshot)JSONObject.toBean(advertisingSnapshotTacticsJson,AdvertisingTacticsSnapshot.class);

            // On this path the type sets only the media type. No content tables are queried.
            if(advertisingSnapshot.getType().equals(AdvertisingTypeConstant.IMAGES)){
                dto.setMediaType(AdvertisingDictionary.MEDIA_IMAGES);
            }else if(advertisingSnapshot.getType().equals(AdvertisingTypeConstant.VIDEO)){
                dto.setMediaType(AdvertisingDictionary.MEDIA_VIDEO);
            }else {
                throw new BaseException("", "广告类型错误，非设备广告类型");
            }
            dto.setInterval(advertisingSnapshot.getInterval());

            // The list is untyped, so each element is converted on its own into
            // AdvertisingDeviceAdSnapshot.
            List deviceMedias = advertisingSnapshot.getDeviceMedias();
            List<AdvertisingDeviceInfoDTO.DeviceDTO> deviceDTOs = new ArrayList<>();
            if(deviceMedias != null && !deviceMedias.isEmpty()){
                for(Object o :deviceMedias){
                    AdvertisingDeviceAdSnapshot advertisingDeviceAdSnapshot = (AdvertisingDeviceAdSnapshot)JSONObject.toBean(JSONObject.fromObject(o),AdvertisingDeviceAdSnapshot.class);
                    AdvertisingDeviceInfoDTO.DeviceDTO deviceDTO = new AdvertisingDeviceInfoDTO.DeviceDTO();
                    deviceDTO.setAdvertisingDeviceId(advertisingDeviceAdSnapshot.getAdvertisingDeviceId());
                    List<AdvertisingDeviceInfoDTO.MediaDTO> mediaDTOs = new ArrayList<>();
                    // Each stored media string becomes one entry, with the string as link and its
                    // resolved download URL as url.
                    for(String media : advertisingDeviceAdSnapshot.getMedias()){
                        AdvertisingDeviceInfoDTO.MediaDTO mediaDTO = new AdvertisingDeviceInfoDTO.MediaDTO();
                        mediaDTO.setLink(media);
                        mediaDTO.setUrl(uploadFileService.getDownloadUrl(new GetDownloadUrlRequest(media)));
                        mediaDTOs.add(mediaDTO);
                    }
                    deviceDTO.setMedias(mediaDTOs);
                    deviceDTOs.add(deviceDTO);
                }
            }
            // With no device media in the snapshot, an empty list is set rather than null.
            dto.setDeviceMedias(deviceDTOs);

            // Only merchant ids are taken from the snapshot. Names are fetched from current tables
            // below, and with no merchants the mapper receives an empty id list.
            List merchants = advertisingTacticsSnapshot.getMerchants();
            List<Long> merchantIds = new ArrayList<>();
            if(merchants != null && !merchants.isEmpty()){
                for(Object o : merchants){
                    MerchantSnapshot merchantSnapshot = (MerchantSnapshot)JSONObject.toBean(JSONObject.fromObject(o),MerchantSnapshot.class);
                    merchantIds.add(merchantSnapshot.getId());
                }
            }
            List<AdvertisingMerchantNameDTO> merchantNameDTOList = advertisingTacticsDalMapper.getMerchantByIdList(merchantIds);
            dto.setMerchants(merchantNameDTOList);
        }

        return dto;
    }

    /**
     * 投放设备查询列表
     * @param condition
     * @return
     */
    public PagingResult<AdvertisingDeviceListDTO> advertisingDeviceList(AdvertisingDeviceListCondition condition){
        PagingResult<AdvertisingDeviceListDTO> pagingResult = new PagingResult<>();
        // The count runs first. When it is zero, neither total nor items is set, and the page
        // query and per-ad name lookups are skipped.
        Long count = advertisingDeviceDalMapper.countAll(condition);
        if(count > 0){
            pagingResult.setTotal(count);
            List<AdvertisingDeviceListDTO> advertisingDeviceListDTOs = advertisingDeviceDalMapper.searchByPage(condition);
            if(advertisingDeviceListDTOs != null && advertisingDeviceListDTOs.size()>0){
                List<AdvertisingDeviceListDTO> advertisings = new ArrayList<>();
                advertisingDeviceListDTOs.forEach(advertisingDevice -> {
                    // Types other than images and video match no case. They are still added below,
                    // but without format or device names.
                    switch(advertisingDevice.getType()){
                        case AdvertisingTypeConstant.IMAGES:
                            advertisingDevice.setFormat("图片");
                            List<String> deviceImg = advertisingDeviceDalMapper.getDeviceNameListByAdvertisingIdImg(advertisingDevice.getAdvertisingId());
                            StringBuilder imgs = new StringBuilder();
                            if(deviceImg != null && !deviceImg.isEmpty()){
                                for(String img : deviceImg){
                                    // Names are joined with a full-width comma, and the trailing
                                    // one is removed below. For ["A","B"], "A，B，" becomes "A，B".
                                    imgs.append(img).append("，");
                                }
                            }
                            if(imgs.length() > 0){
                                // deleteCharAt removes only one character, which works because the
                                // separator is a single character.
                                imgs.deleteCharAt(imgs.length()-1);
                            }
                            advertisingDevice.setDeviceNames(imgs.toString());
                            break;
                        case AdvertisingTypeConstant.VIDEO:
                            advertisingDevice.setFormat("视频");
                            // Same as the image case but uses the video-specific device name
                            // query.
                            List<String> deviceVideo = advertisingDeviceDalMapper.getDeviceNameListByAdvertisingIdVideo(advertisingDevice.getAdvertisingId());
                            StringBuilder videos = new StringBuilder();
                            if(deviceVideo != null && !deviceVideo.isEmpty()){
                                for(String video : deviceVideo){
                                    videos.append(video).append("，");
                                }
                            }
                            if(videos.length() > 0){
                                videos.deleteCharAt(videos.length()-1);
                            }
                            advertisingDevice.setDeviceNames(videos.toString());
                            break;
                    }
                    // Every row from the page query is kept, in the same order.
                    advertisings.add(advertisingDevice);
                });
                pagingResult.setItems(advertisings);
            }
        }
        return pagingResult;
    }

    /**
     * Returns null, not an empty list, when there are no devices. Callers must check for null.
     */
    public List<AdvertisingDeviceDTO> getAllDeviceList() {
        AutoAdvertisingDeviceExample example = new AutoAdvertisingDeviceExample();
        // The criteria object is created with no conditions, so the query is unfiltered.
        example.createCriteria();
        List<AutoAdvertisingDevice> autoList = autoAdvertisingDeviceMapper.selectByExample(example);
        if (autoList == null || autoList.isEmpty()) {
            return null;
        }
        return autoList.stream().map(auto -> {
            AdvertisingDeviceDTO dto = new AdvertisingDeviceDTO();
            // BeanUtils copies properties whose names and types match from the entity into the
            // DTO. Fields the DTO lacks are ignored.
            BeanUtils.copyProperties(auto, dto);
            return dto;
        }).collect(Collectors.toList());
    }
}
