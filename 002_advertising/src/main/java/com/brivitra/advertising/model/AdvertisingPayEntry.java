/*
 * Lists the pay entries an ad can target, each with a Chinese display label and the code stored in
 * tactics; WAIT stands for all entries.
 */
package com.brivitra.advertising.model;

import java.util.Objects;

/**
 * 所有支付入口
 */
public enum AdvertisingPayEntry {

    WAIT("全部","WAIT"),

    WXPAY("微信","WXPAY"),

    ALIPAY("支付宝","ALIPAY"),

    CARDPAY("银行卡","CARDPAY"),

    BESTPAY("翼支付","BESTPAY"),

    LBFPAY("乐百分分期","LBFPAY"),

    UNIONPAY("银联二维码","UNIONPAY");

    public final String name;

    public final String code;

    AdvertisingPayEntry(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Linear search by exact, case-sensitive code; a null or unknown code gives null.
     */
    public static AdvertisingPayEntry getPayEntry(String currentPayEntry){
        for (AdvertisingPayEntry payEntry : values()) {
            if(Objects.equals(payEntry.code,currentPayEntry)){
                return payEntry;
            }
        }
        return null;
    }

}
