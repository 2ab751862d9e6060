/*
 * Inherits paging from PageRequest and declares no fields of its own.
 */
package com.brivitra.advertising.request;

import com.brivitra.commons.request.PageRequest;
import lombok.Data;

@Data
public class AdvertisingListRequest extends PageRequest {

}
