/*
 * Lists each pay entry with a display label and a code. The two lookups scan values() and return
 * null when nothing matches, including null input, since Objects.equals does not throw. The codes
 * match the values of AdvertisingDictionary.CONVERT_PAYENTRY.
 */
package com.brivitra.advertising.model;

import java.util.Objects;

public enum AdvertisingPayEntry {
    WAIT("全部","WAIT"),
    WXPAY("微信","WXPAY"),
    ALIPAY("支付宝","ALIPAY"),
    CARDPAY("银行卡","CARDPAY"),
    BESTPAY("翼支付","BESTPAY"),
    LBFPAY("乐百分分期","LBFPAY"),
    UNIONPAY("银联二维码","UNIONPAY")
    ;
    /**
     * This public field hides nothing from Enum.name(). name() still returns the constant name
     * such as "WXPAY", while this field holds the label such as "微信".
     */
    public final String name;
    public final String code;

    AdvertisingPayEntry(String name, String value) {
        this.name = name;
        this.code = value;
    }
    public static AdvertisingPayEntry getPayEntry(String currentPayEntry){
        for(AdvertisingPayEntry payEntry: AdvertisingPayEntry.values()){
            if(Objects.equals(payEntry.code, currentPayEntry)){
                return payEntry;
            }
        }
        return null;
    }

    public static AdvertisingPayEntry getPayEntryByName(String name){
        for(AdvertisingPayEntry payEntry: AdvertisingPayEntry.values()){
            if(Objects.equals(payEntry.name, name)){
                return payEntry;
            }
        }
        return null;
    }
}
