/*
 * Holds an ad template's id, name, CSS and HTML; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.brivitra.advertising.query.dto;

import lombok.Data;

@Data
public class AdvertisingTemplateDTO {

	/**
	 * 模板id
	 */
	private Long id;
	/**
	 * 名称
	 */
	private String adTmplName;
	/**
	 * 模板样式
	 */
	private String adTmplCss;
	/**
	 * 模板HTML
	 */
	private String adTmplHtml;

}
