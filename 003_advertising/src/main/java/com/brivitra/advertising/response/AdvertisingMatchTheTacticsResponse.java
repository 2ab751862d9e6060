/*
 * Poster result for a matched tactic; null fields are left out of the JSON, and the constructor
 * takes URL, OSS URL, then CSS.
 */
package com.brivitra.advertising.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class AdvertisingMatchTheTacticsResponse {

    private String posterUrl;

    private String posterOssUrl;

    private String posterCss;
}
