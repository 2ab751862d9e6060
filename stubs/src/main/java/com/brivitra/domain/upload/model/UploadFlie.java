// Stand-in for the maker's shared upload domain library: only the members this service calls.
package com.brivitra.domain.upload.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** An uploaded file's key (the misspelled name is the library's own). */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UploadFlie {
    private String key;
}
