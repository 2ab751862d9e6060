package com.brivitra.advertising.mvc;

import com.brivitra.advertising.mvc.model.ActivitiyAgentEditModel;
import com.brivitra.advertising.mvc.model.ActivitiyAgentModel;
import com.brivitra.advertising.mvc.model.ActivitiyMerchant;
import com.brivitra.advertising.mvc.model.ActivitiyMerchantCity;
import com.brivitra.advertising.mvc.model.Merchant;
import com.brivitra.advertising.query.condition.ActivitiyAgentCondition;
import com.brivitra.commons.page.PagingResult;

/**
 * 类描述：活动商户接口
 * 
 */
public interface ActivitiyMerchantService {

    /**
     * 根据flagId获取商户
     * @param flagId
     * @return
     */
    public Merchant getMerchantByFlagId(String flagId);

    /**
     * 判断是否已经存在在表中
         * @param merchantId
     * @return
     */
    public ActivitiyMerchant getByMerchantId(Long merchantId);

    /**
     * 活动信息插入
     * @param activitiyMerchant
     * @return
     */
    public ActivitiyMerchant saveMerchantActivitiy(ActivitiyMerchant activitiyMerchant);

    /**
     * 根据商户id获取城市信息
         * @param merchantId
     * @return
     */
    public ActivitiyMerchantCity getMerchantCityInfo(Long merchantId);

    /**
     * 获取代理商活动列表
         * @param activitiyAgentCondition
     * @return
     */
    public PagingResult<ActivitiyAgentModel> getAgentActivitiyList(ActivitiyAgentCondition activitiyAgentCondition);

    /**
     * 编辑代理商活动
         * @param model
     * @return
     */
    public int editActivitiyAgent(ActivitiyAgentEditModel model);
}
