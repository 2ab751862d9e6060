/*
 * Creates, edits and deletes advertisings, and keeps each advertising's content rows in step with
 * its type and source type. An advertising row is saved or updated first, and then keyed content
 * rows (image URL, redirect URL, third source id, time interval, device medias) are written
 * against its id. Edits load the existing keyed rows, update or insert the ones the new type
 * keeps, and delete the rest. The four public updateOrInsert helpers share one pattern: change an
 * existing row in place, or save a new one under a fixed key. Deletion is refused while any serve
 * returned for the advertising id exists.
 */
package com.brivitra.advertising.domain.service;

import com.brivitra.advertising.dal.mapper.AdvertisingContentMapper;
import com.brivitra.advertising.dal.mapper.AdvertisingMapper;
import com.brivitra.advertising.dal.mapper.AdvertisingTacticsMapper;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingMapper;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingDevice;
import com.brivitra.advertising.domain.model.Advertising;
import com.brivitra.advertising.domain.model.AdvertisingContent;
import com.brivitra.advertising.domain.model.AdvertisingContentRepository;
import com.brivitra.advertising.domain.model.AdvertisingRepository;
import com.brivitra.advertising.domain.model.constant.AdvertisingSourceTypeConstant;
import com.brivitra.advertising.domain.model.constant.AdvertisingTypeConstant;
import com.brivitra.advertising.domain.service.model.AdvertisingAdd;
import com.brivitra.advertising.domain.service.model.AdvertisingEdit;
import com.brivitra.advertising.domain.service.model.DeviceAdd;
import com.brivitra.advertising.exception.AdvertisingException;
import com.brivitra.advertising.exception.AdvertisingIsNullException;
import com.brivitra.advertising.exception.AdvertisingSeveNameException;
import com.brivitra.advertising.model.AdvertisingId;
import com.brivitra.advertising.query.AdvertisingDeviceQuery;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.partner.platform.model.InAdvertisingServe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvertisingService {

    /**
     * Stores and loads the advertising rows themselves; content rows go through
     * advertisingContentRepository.
     */
    private final AdvertisingRepository advertisingRepository ;

    private final AdvertisingContentRepository advertisingContentRepository ;

    private final AdvertisingMapper advertisingMapper;

    private final AdvertisingContentMapper advertisingContentMapper;

    private final AdvertisingTacticsMapper advertisingTacticsMapper;

    /**
     * Supplies device definitions, whose image and video content types become the keys of device
     * media rows.
     */
    private final AdvertisingDeviceQuery advertisingDeviceQuery;

    /**
     * Unlike the other collaborators, this one is injected into the field after construction, so
     * it stays null if the class is built by calling the constructor outside Spring.
     */
    @Autowired
    private AutoAdvertisingMapper autoAdvertisingMapper;


    @Autowired
    public AdvertisingService(AdvertisingRepository advertisingRepository, AdvertisingContentRepository advertisingContentRepository,AdvertisingMapper advertisingMapper,
                              AdvertisingContentMapper advertisingContentMapper,AdvertisingTacticsMapper advertisingTacticsMapper,AdvertisingDeviceQuery advertisingDeviceQuery) {
        this.advertisingRepository = advertisingRepository;
        this.advertisingContentRepository = advertisingContentRepository ;
        this.advertisingMapper = advertisingMapper;
        this.advertisingContentMapper = advertisingContentMapper;
        this.advertisingTacticsMapper = advertisingTacticsMapper;
        this.advertisingDeviceQuery = advertisingDeviceQuery;
    }

    /**
     * Returns the id of the new advertising after it and its content rows have been saved; a type
     * outside the five handled constants ends in an exception.
     */
    public AdvertisingId advertisingAdd(AdvertisingAdd advertisingAdd)  {

        Advertising advertising = new Advertising(advertisingAdd.getName(),advertisingAdd.getExplanation(),advertisingAdd.getType(),advertisingAdd.getSourceType());

        // The name must be unused; this path passes 0L as the second argument, where
        // advertisingUpdate passes the advertising's own id.
        long cnt =  autoAdvertisingMapper.countByName(advertisingAdd.getName(),0L);
        if(cnt > 0) throw new AdvertisingSeveNameException();

        // Saved before any content row, since every content row is built with advertising.getId().
        advertisingRepository.save(advertising);

        // getType() must be non-null, because equals is called on it directly.
        if(advertisingAdd.getType().equals(AdvertisingTypeConstant.CPC) || advertisingAdd.getType().equals(AdvertisingTypeConstant.CPM) || advertisingAdd.getType().equals(AdvertisingTypeConstant.CPV)){

            if(Objects.equals(AdvertisingSourceTypeConstant.THIRD,advertisingAdd.getSourceType())){ // 第三方媒体

                // A third source id of null or 0 writes no THIRD_SOURCE_ID row.
                if(advertisingAdd.getThirdSourceId() != null && advertisingAdd.getThirdSourceId() != 0)
                {
                    AdvertisingContent advertisingContentThirdSourceId = new AdvertisingContent(advertisingAdd.getThirdSourceId().toString()
                            ,"THIRD_SOURCE_ID",advertising.getId());
                    advertisingContentRepository.save(advertisingContentThirdSourceId);
                }

            }else { // 自有媒体

                // The empty-string test comes first but cannot throw on null, so a null or empty
                // image URL writes no IMAGE_URL row.
                if(!"".equals(advertisingAdd.getImageUrl()) && advertisingAdd.getImageUrl() != null)
                {
                    AdvertisingContent advertisingContentImage = new AdvertisingContent(advertisingAdd.getImageUrl()
                            ,"IMAGE_URL",advertising.getId());
                    advertisingContentRepository.save(advertisingContentImage);

                }

                if(!"".equals(advertisingAdd.getAdvertisingUrl()) && advertisingAdd.getAdvertisingUrl() != null)
                {
                    AdvertisingContent advertisingContentRedirectUrl = new AdvertisingContent(advertisingAdd.getAdvertisingUrl()
                            ,"IMAGE_REDIRECT_URL",advertising.getId());
                    advertisingContentRepository.save(advertisingContentRedirectUrl);
                }

            }
        }else if(advertisingAdd.getType().equals(AdvertisingTypeConstant.IMAGES) || advertisingAdd.getType().equals(AdvertisingTypeConstant.VIDEO)){ // 设备广告

            // Device advertising needs at least one DeviceAdd; with none, the exception is thrown
            // after the advertising row has been saved.
            if(advertisingAdd.getDeviceMedias() == null || advertisingAdd.getDeviceMedias().isEmpty()){
                throw new BaseException("", "设备广告为空");
            }else {
                // Only IMAGES stores an interval, and only when one was given; VIDEO never gets a
                // TIME_INVERTAL row.
                if(advertisingAdd.getType().equals(AdvertisingTypeConstant.IMAGES) && !Objects.equals(advertisingAdd.getInterval(),null)){
                    AdvertisingContent advertisingContentTimeInterval = new AdvertisingContent(String.valueOf(advertisingAdd.getInterval())
                            ,"TIME_INVERTAL",advertising.getId());
                    advertisingContentRepository.save(advertisingContentTimeInterval);
                }
                addContentMedias(advertisingAdd.getDeviceMedias(),advertisingAdd.getType(),advertising.getId());
            }
        }else {
            throw new BaseException("", "未知的广告类型");
        }


        return advertising.getId();

    }

    /**
     * Applies an edit to an existing advertising; the content rows kept afterwards depend on the
     * new type and source type, whatever the old ones were.
     */
    public void  advertisingUpdate(AdvertisingEdit advertisingEdit) {

        // Passing the edited id as the second argument lets the advertising keep its own name
        // without tripping the duplicate check.
        long cnt =  autoAdvertisingMapper.countByName(advertisingEdit.getName(),advertisingEdit.getId());
        if(cnt > 0) throw new AdvertisingSeveNameException();

        Advertising advertising = advertisingRepository.fromId(new AdvertisingId(advertisingEdit.getId()));

        advertising.update(advertisingEdit.getName(),advertisingEdit.getExplanation(),advertisingEdit.getType(),advertisingEdit.getSourceType());

        advertisingRepository.update(advertising);

        // Each of these four lookups may return null when the advertising has no row for that key;
        // the branches below test for null before updating or deleting.
        AdvertisingContent advertisingContentImage = advertisingContentRepository.fromAdvertisingId(new AdvertisingId(advertisingEdit.getId()),"IMAGE_URL");
        AdvertisingContent advertisingContentRedirectUrl = advertisingContentRepository.fromAdvertisingId(new AdvertisingId(advertisingEdit.getId()),"IMAGE_REDIRECT_URL");

        AdvertisingContent advertisingContentThirdSourceId = advertisingContentRepository.fromAdvertisingId(new AdvertisingId(advertisingEdit.getId()),"THIRD_SOURCE_ID");

        AdvertisingContent advertisingContentTimeInterval = advertisingContentRepository.fromAdvertisingId(new AdvertisingId(advertisingEdit.getId()),"TIME_INVERTAL");

        // Collects both content types of every known device. For two devices this gives four keys,
        // which cover every device media row the advertising could hold under either IMAGES or
        // VIDEO.
        List<AutoAdvertisingDevice> deviceList = advertisingDeviceQuery.getAllAdvertisingDevice();
        List<String> contents = new ArrayList<>();
        if(deviceList != null && !deviceList.isEmpty()){
            for(AutoAdvertisingDevice device : deviceList){
                contents.add(device.getImgContentType());
                contents.add(device.getVideoContentType());
            }
        }

        // Every CPC, CPM or CPV edit drops any interval row. Rows keyed by device content types
        // are not touched on this path.
        if(advertisingEdit.getType().equals(AdvertisingTypeConstant.CPC) || advertisingEdit.getType().equals(AdvertisingTypeConstant.CPM) || advertisingEdit.getType().equals(AdvertisingTypeConstant.CPV)){

            if(advertisingContentTimeInterval != null){
                advertisingContentRepository.delete(advertisingContentTimeInterval);
            }

            // Own media: the third source row is dropped, and the type decides which of image and
            // redirect URL stay.
            if(Objects.equals(AdvertisingSourceTypeConstant.SELF,advertisingEdit.getSourceType())){

                if(advertisingContentThirdSourceId != null){
                    advertisingContentRepository.delete(advertisingContentThirdSourceId);
                }

                // CPC keeps both the image and the redirect URL; neither value is tested for null
                // or empty here, unlike in advertisingAdd.
                if(Objects.equals(AdvertisingTypeConstant.CPC,advertisingEdit.getType())){

                    updateOrInsertContentImage(advertisingContentImage,advertisingEdit,advertising.getId());
                    updateOrInsertContentUrl(advertisingContentRedirectUrl,advertisingEdit,advertising.getId());

                }else if(Objects.equals(AdvertisingTypeConstant.CPM,advertisingEdit.getType())){

                    // CPM keeps only the image; any redirect URL row is removed.
                    updateOrInsertContentImage(advertisingContentImage,advertisingEdit,advertising.getId());
                    if(advertisingContentRedirectUrl != null){
                        advertisingContentRepository.delete(advertisingContentRedirectUrl);
                    }

                }else if(Objects.equals(AdvertisingTypeConstant.CPV,advertisingEdit.getType())){

                    // CPV keeps only the redirect URL; any image row is removed.
                    updateOrInsertContentUrl(advertisingContentRedirectUrl,advertisingEdit,advertising.getId());

                    if(advertisingContentImage != null){
                        advertisingContentRepository.delete(advertisingContentImage);
                    }
                }

            }else {

                // As in advertisingAdd, a third source id of 0 or null writes no row.
                if(advertisingEdit.getThirdSourceId() != null && advertisingEdit.getThirdSourceId() != 0){
                    // When the id is null or 0, an existing THIRD_SOURCE_ID row is neither changed
                    // nor removed.
                    updateOrInsertContentThirdSourceId(advertisingContentThirdSourceId,advertisingEdit,advertising.getId());
                }

                // Third-party source: neither the redirect URL nor the image row is kept.
                if(advertisingContentRedirectUrl != null){
                    advertisingContentRepository.delete(advertisingContentRedirectUrl);
                }

                if(advertisingContentImage != null){
                    advertisingContentRepository.delete(advertisingContentImage);
                }
            }

        }else if(advertisingEdit.getType().equals(AdvertisingTypeConstant.IMAGES) || advertisingEdit.getType().equals(AdvertisingTypeConstant.VIDEO)) {

            // Device advertising keeps none of the image, redirect URL or third source rows.
            if(advertisingContentRedirectUrl != null){
                advertisingContentRepository.delete(advertisingContentRedirectUrl);
            }

            if(advertisingContentImage != null){
                advertisingContentRepository.delete(advertisingContentImage);
            }

            if(advertisingContentThirdSourceId != null){
                advertisingContentRepository.delete(advertisingContentThirdSourceId);
            }

            // IMAGES keeps the interval row, updating it or creating it; VIDEO drops it.
            if(advertisingEdit.getType().equals(AdvertisingTypeConstant.IMAGES) ){
                updateOrInsertContentTimeInterval(advertisingContentTimeInterval,advertisingEdit,advertising.getId());

            }

            if(advertisingEdit.getType().equals(AdvertisingTypeConstant.VIDEO)){
                if(advertisingContentTimeInterval != null){
                    advertisingContentRepository.delete(advertisingContentTimeInterval);
                }
            }

            // Device medias are required for types 4 and 5, the same as in advertisingAdd. The
            // check runs after the row deletes above. The old device media rows are replaced.
            if(advertisingEdit.getDeviceMedias() == null || advertisingEdit.getDeviceMedias().isEmpty()){
                throw new BaseException("", "设备广告为空");
            }else {

                // Removes every row of this advertising keyed by any device content type, then
                // writes the new set; skipped when no device is defined, since the key list is
                // then empty.
                if(!contents.isEmpty()){
                    advertisingContentRepository.deleteByIdAndContents(advertisingEdit.getId(), contents);
                }
                addContentMedias(advertisingEdit.getDeviceMedias(),advertisingEdit.getType(),advertising.getId());
            }
        }

    }

    /**
     * Writes one content row per media URL, keyed by the device's image or video content type.
     * Callers pass only IMAGES or VIDEO, so contentType is always set. Devices are handled in list
     * order, so rows saved for earlier devices are already written when a later device is missing
     * or has no medias and the exception is thrown.
     */
    private void addContentMedias(List<DeviceAdd> deviceAdds, Integer type, AdvertisingId id){

        for(DeviceAdd deviceAdd : deviceAdds){
            // Each DeviceAdd must name an existing device; an unknown id stops the whole call.
            AutoAdvertisingDevice autoAdvertisingDevice = advertisingDeviceQuery.getAutoAdvertisingDeviceById(deviceAdd.getAdvertisingDeviceId());
            if(autoAdvertisingDevice == null){
                throw new BaseException("", "不存在的设备类型");
            }else {
                if(deviceAdd.getMedias() != null && !deviceAdd.getMedias().isEmpty()){
                    String contentType = null;
                    if(type.equals(AdvertisingTypeConstant.IMAGES)){
                        contentType = autoAdvertisingDevice.getImgContentType();
                    }else if(type.equals(AdvertisingTypeConstant.VIDEO)){
                        contentType = autoAdvertisingDevice.getVideoContentType();
                    }

                    // A device with three URLs yields three rows under the same content type.
                    for(String url : deviceAdd.getMedias()){
                        AdvertisingContent advertisingContentMedia = new AdvertisingContent(url
                                ,contentType,id);
                        advertisingContentRepository.save(advertisingContentMedia);
                    }
                }else {
                    throw new BaseException("", "设备广告为空");
                }
            }
        }

    }

    /**
     * Removes an advertising only after checking that the id is given, that the advertising
     * exists, and that no serve is returned for it.
     */
    public void advertisingDelete(AdvertisingId advertisingId) {

        if(advertisingId == null)throw new AdvertisingIsNullException();
        Advertising advertising = advertisingRepository.fromId(advertisingId);
        if(advertising ==null)throw new AdvertisingIsNullException();

        // Any returned serve, even one, means the advertising is in use and blocks deletion.
        List<InAdvertisingServe> inAdvertisingServes = advertisingTacticsMapper.startServeByAdvertisingId(advertisingId.getId());
        if(inAdvertisingServes!=null && inAdvertisingServes.size()>0){
            throw new AdvertisingException("广告正在被使用，无法删除");
        }
        // Deletes through the mapper by the raw id; content rows are not deleted here.
        advertisingMapper.deleteById(advertisingId.getId());

    }

    /**
     * Overwrites an existing IMAGE_URL row with the edit's image URL, or saves a new one for the
     * advertising id when the caller found none.
     */
    public void updateOrInsertContentImage(AdvertisingContent advertisingContentImage, AdvertisingEdit advertisingEdit, AdvertisingId id){

        if(advertisingContentImage != null)
        {
            advertisingContentImage.updateContent(advertisingEdit.getImageUrl());
            advertisingContentRepository.update(advertisingContentImage);
        }else {
            advertisingContentImage = new AdvertisingContent(advertisingEdit.getImageUrl()
                    ,"IMAGE_URL",id);
            advertisingContentRepository.save(advertisingContentImage);
        }

    }

    /**
     * Same update-or-insert pattern for the IMAGE_REDIRECT_URL row, using the edit's advertising
     * URL.
     */
    public void updateOrInsertContentUrl(AdvertisingContent advertisingContentRedirectUrl,AdvertisingEdit advertisingEdit,AdvertisingId id){

        if(advertisingContentRedirectUrl != null)
        {
            advertisingContentRedirectUrl.updateContent(advertisingEdit.getAdvertisingUrl());
            advertisingContentRepository.update(advertisingContentRedirectUrl);
        }else {
            advertisingContentRedirectUrl = new AdvertisingContent(advertisingEdit.getAdvertisingUrl()
                    ,"IMAGE_REDIRECT_URL",id);
            advertisingContentRepository.save(advertisingContentRedirectUrl);
        }
    }

    /**
     * Calls toString on the third source id, so callers must pass a non-null id; advertisingUpdate
     * ensures this by checking for null and 0 first.
     */
    public void updateOrInsertContentThirdSourceId(AdvertisingContent advertisingContentThirdSourceId,AdvertisingEdit advertisingEdit,AdvertisingId id){
        if(advertisingContentThirdSourceId != null)
        {
            advertisingContentThirdSourceId.updateContent(advertisingEdit.getThirdSourceId().toString());
            advertisingContentRepository.update(advertisingContentThirdSourceId);
        }else {
            advertisingContentThirdSourceId = new AdvertisingContent(advertisingEdit.getThirdSourceId().toString()
                    ,"THIRD_SOURCE_ID",id);
            advertisingContentRepository.save(advertisingContentThirdSourceId);
        }
    }

    /**
     * Stores the interval as text via String.valueOf under the TIME_INVERTAL key, the same key and
     * form that advertisingAdd uses.
     */
    public void updateOrInsertContentTimeInterval(AdvertisingContent advertisingContentTimeInterval,AdvertisingEdit advertisingEdit,AdvertisingId id){
        if(advertisingContentTimeInterval != null)
        {
            advertisingContentTimeInterval.updateContent(String.valueOf(advertisingEdit.getInterval()));
            advertisingContentRepository.update(advertisingContentTimeInterval);
        }else {
            advertisingContentTimeInterval = new AdvertisingContent(String.valueOf(advertisingEdit.getInterval())
                    ,"TIME_INVERTAL",id);
            advertisingContentRepository.save(advertisingContentTimeInterval);
        }
    }


}
