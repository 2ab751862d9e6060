/*
 * Holds what is shown for a chosen ad: its link, image, template CSS and HTML, and serve id. It
 * also records whether a match was found, as a status whose byte code the nested enum maps both
 * ways.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

import java.util.Objects;

/**
 * <p>
 *         选择广告信息
 * </p>
 *
 */
@Data
public class ChooseAdvertisingDTO {

    /**
     * 广告链接
     */
    private String url;

    /**
     * 广告图片
     */
    private String imageUrl;

    /**
     * 广告模板css
     */
    private String adTmplCss;

    /**
     * 广告模板html
     */
    private String adTmplHtml;

    /**
     * 广告匹配状态
     */
    private AdvertisingStatus status;

    /**
     * 广告投放id
     */
    private Long advertisingServeId;

    /**
     * 广告状态
     */
    public enum AdvertisingStatus {

        /**
         * 匹配
         */
        MATCH("匹配", (byte)0),

        /**
         * 未匹配
         */
        MISMATCH("未匹配", (byte)1);

        public final String name;

        public final Byte code;

        AdvertisingStatus(String name, Byte value) {
            this.name = name;
            this.code = value;
        }

        /**
         * Scans values() in declaration order using Objects.equals. A null argument matches
         * nothing and yields null, as does any code other than 0 or 1; for example, (byte)1
         * returns MISMATCH.
         */
        public static AdvertisingStatus getStatus(Byte currentStatus) {
            for (AdvertisingStatus status : values()) {
                if (Objects.equals(status.code, currentStatus)) {
                    return status;
                }
            }
            return null;
        }
    }
}
