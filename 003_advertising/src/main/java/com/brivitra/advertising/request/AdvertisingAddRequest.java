/*
 * Request body for creating an advertisement. Lombok generates the accessors, and validation
 * messages are looked up by key. The name (up to 30 characters) and both URLs (up to 255) are
 * required.
 */
package com.brivitra.advertising.request;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;
import org.hibernate.validator.constraints.Length;

@Data
public class AdvertisingAddRequest {

    @NotNull(message = "{advertising.name.not-null}")
    @Size(message = "{advertising.name.size}",max = 30)
    private String name;

    @NotNull(message = "{advertising.advertising-url.not-null}")
    @Size(message = "{advertising.advertising-url.size}",max = 255)
    private String advertisingUrl;

    @NotNull(message = "{advertising.image-url.not-null}")
    @Size(message = "{advertising.image-url.size}",max = 255)
    private String imageUrl;
    
    @Length(message = "{advertising.explanation.size}",max = 140)
    private String explanation;

}
