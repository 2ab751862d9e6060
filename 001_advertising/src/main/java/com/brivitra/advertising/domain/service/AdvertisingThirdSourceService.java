/*
 * Fetches one advertisement from an external ad source and returns its image and click-through
 * URL. getAdvertisingByThird loads the source's key, secret and endpoint through the injected
 * mapper, builds the request parameters, and signs them with getResponseSign, which uses
 * getSequence for key ordering. It then posts the parameters and maps the typed JSON reply into an
 * AdvertisingThirdResult. The two static helpers hold no state, so signing depends only on the map
 * and secret passed in.
 */
package com.brivitra.advertising.domain.service;

import com.brivitra.advertising.common.HttpClientUtils;
import com.brivitra.advertising.dao.mapper.AutoAdvertisingSourceMapper;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingSource;
import com.brivitra.advertising.dao.mapper.model.AutoAdvertisingSourceExample;
import com.brivitra.advertising.domain.service.model.AdvertisingThirdResult;
import com.brivitra.advertising.domain.service.model.AdvertisingWaterMelonResponse;
import com.brivitra.advertising.domain.service.model.AdvertisingWaterMelonResult;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *@Description 第三方获取广告投放
 **/
@Component
public class AdvertisingThirdSourceService {

    private static final Logger log = LoggerFactory.getLogger(AdvertisingThirdSourceService.class);

    @Autowired
    private AutoAdvertisingSourceMapper autoAdvertisingSourceMapper;

    public AdvertisingThirdResult getAdvertisingByThird(Long thirdId ,String payEntry,Integer type){

        AutoAdvertisingSourceExample example = new AutoAdvertisingSourceExample();
        // Rows must have type 1 and the requested id; when several come back, only the first is
        // used.
        example.createCriteria().andTypeEqualTo(1).andIdEqualTo(thirdId);
        List<AutoAdvertisingSource> autoAdvertisingSources = autoAdvertisingSourceMapper.selectByExample(example);
        if (autoAdvertisingSources != null && autoAdvertisingSources.size() > 0) {
            AutoAdvertisingSource autoAdvertisingSource = autoAdvertisingSources.get(0);
            // Only the source whose id is 1 has a request format here; any other matching source
            // falls through to the null return.
            if(autoAdvertisingSource.getId().equals(1L)){
                // TreeMap keeps the parameter keys in natural order; getResponseSign still sorts
                // them again through getSequence.
                Map<String, Object> map = new TreeMap<>();
                map.put("mediakey",autoAdvertisingSource.getAppKey());
                // Objects.equals tolerates a null type, so type 3 gives ad_type 1 and anything
                // else, null included, gives ad_type 0.
                if (Objects.equals(3, type)) {
                    map.put("ad_type",1);
                }else{
                    map.put("ad_type",0);
                }
                map.put("ad_plat",payEntry);
                // Unix time in seconds, e.g. 1700000000123 ms / 1000 = 1700000000; the value is a
                // Long, so it goes into the signature.
                map.put("timestamp",new Date().getTime()/1000L);
                // The signature is computed before "sign" is put into the map, and getResponseSign
                // skips that key in any case, so the signature never covers itself.
                map.put("sign",getResponseSign(map,autoAdvertisingSource.getAppSecret()));
                // Describes AdvertisingWaterMelonResponse<AdvertisingWaterMelonResult> so Jackson
                // can bind the generic data field to the concrete result type.
                JavaType javaType = TypeFactory.defaultInstance()
                        .constructParametricType(AdvertisingWaterMelonResponse.class, AdvertisingWaterMelonResult.class);

                log.info("=================================================== START ====================================================");
                log.info("获取请求参数   {}", HttpClientUtils.getUrlParamsByMap(map));
                log.info("=================================================== END ======================================================");

                // The same query-string form of the map that was logged above is sent as the POST
                // payload to the source's configured URL.
                HttpClientUtils.RequestResult<AdvertisingWaterMelonResponse<AdvertisingWaterMelonResult>> requestResult = HttpClientUtils.post(autoAdvertisingSource.getUrl(), HttpClientUtils.getUrlParamsByMap(map), javaType);


                log.info("=================================================== START ====================================================");
                log.info("获取返回参数   {}", requestResult);
                log.info("=================================================== END ======================================================");
                // Both the success flag and a non-null body are required; getData() itself is not
                // checked before reading the image and URL.
                if(requestResult.result && requestResult.content != null){
                    AdvertisingThirdResult advertisingThirdResult = new AdvertisingThirdResult();
                    advertisingThirdResult.setImage(requestResult.content.getData().getAd_image());
                    advertisingThirdResult.setUrl(requestResult.content.getData().getAd_url());
                    return advertisingThirdResult;
                }
            }
        }
        // Reached when no row matches, the source id is not 1, or the call fails.
        return null;
    }

    /**
     * Joins key=value pairs with & in ascending key order, appends appSecret and returns the
     * lowercase 32-char MD5 hex. For example, ad_plat=x&ad_type=0&mediakey=k&timestamp=1700000000
     * followed by the secret. Only String, Integer and Long values are written. An empty map
     * throws when trimming the trailing &.
     */
    private static String getResponseSign(Map<String, Object> map, String appSecret) {
        //  map 按照key的ASCII升序排列
        List<Map.Entry<String,Object>> infos = getSequence(map);
        StringBuilder stringBuilder = new StringBuilder();
        for(Map.Entry<String, Object> item : infos){
            if(item.getKey() != null && !"sign".equals(item.getKey())){
                stringBuilder.append(item.getKey()).append("=");
                 Object value = item.getValue();
                if(value instanceof String){
                    stringBuilder.append(((String) value));
                    stringBuilder.append("&");
                }else if(value instanceof Integer){
                    stringBuilder.append(String.valueOf(value));
                    stringBuilder.append("&");
                }else if(value instanceof Long){
                    stringBuilder.append(String.valueOf(value));
                    stringBuilder.append("&");
                }
            }
        }
        // 去掉最后一个&
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        // 在拼接密钥之前记录日志，避免密钥写入日志
        log.info("拼接:{}",stringBuilder);
        stringBuilder.append(appSecret);
        return DigestUtils.md5Hex(stringBuilder.toString());
    }

    /**
     * getSequence copies the entries into a list so they can be ordered without changing the
     * caller's map.
     */
    private static List<Map.Entry<String,Object>> getSequence(Map<String, Object> map){
        //  map 按照升序排序
        List<Map.Entry<String,Object>> infos = new ArrayList<>(map.entrySet());
        Collections.sort(infos, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                // String.compareTo orders by UTF-16 code units, so "ad_plat" comes before
                // "ad_type" ('p' < 't') and uppercase keys come before lowercase ones; a null key
                // would throw here.
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return infos;
    }
}
