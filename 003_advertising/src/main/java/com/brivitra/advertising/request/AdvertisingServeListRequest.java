package com.brivitra.advertising.request;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

/**
 * 广告投放
 * 列表查询
 */
@Data
public class AdvertisingServeListRequest extends PageRequest {
}
