// Stand-in for the maker's shared commons library (FastDFS helper): only the members this service calls.
// The FastDFS server is replaced by a local folder.
package com.brivitra.commons.oss;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

/** Stores files; here trackerPath is the path of a local folder that plays the file server. */
public final class FastdfsUtils {

    private FastdfsUtils() {
    }

    /** Writes the bytes to trackerPath/&lt;uuid&gt;.&lt;extension of filename&gt; and returns that file name (the key). */
    public static String uploadFile(byte[] bytes, String filename, String trackerPath) throws IOException {
        Path folder = Paths.get(trackerPath);
        Files.createDirectories(folder);
        String key = UUID.randomUUID().toString().replace("-", "");
        if (filename != null && filename.lastIndexOf('.') >= 0) {
            key = key + filename.substring(filename.lastIndexOf('.'));
        }
        Files.write(folder.resolve(key), bytes);
        return key;
    }
}
