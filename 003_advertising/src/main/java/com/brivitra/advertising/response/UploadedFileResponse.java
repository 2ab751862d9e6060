/*
 * Pairs an uploaded file's link with its preview link; with this explicit constructor present,
 * @Data generates no other constructor.
 */
package com.brivitra.advertising.response;

import lombok.Data;

@Data
public class UploadedFileResponse {
    String link;
    String previewLink;

    public UploadedFileResponse(String link, String previewLink) {
        this.link = link;
        this.previewLink = previewLink;
    }
}
