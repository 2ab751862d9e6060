package com.brivitra.advertising.request;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

/**
 * 广告策略
 * 列表请求
 */
@Data
public class AdvertisingTacticsListRequest extends PageRequest {
}
