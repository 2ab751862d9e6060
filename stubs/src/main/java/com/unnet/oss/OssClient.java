// Stand-in for the OSS object-storage client library: only the members this service calls.
// The storage server is replaced by a local folder.
package com.unnet.oss;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.unnet.oss.entity.GenericResponse;
import com.unnet.oss.entity.object.ObjectMetadata;

/** Puts objects into buckets; here a bucket is a sub-folder of rootFolder. */
public class OssClient {

    private final Path root;

    public OssClient(String rootFolder) {
        this.root = Paths.get(rootFolder);
    }

    /** Writes the bytes to rootFolder/bucketName/objectName, creating folders as needed. */
    public GenericResponse putObject(String bucketName, String objectName, byte[] bytes, ObjectMetadata meta)
            throws IOException {
        Path target = root.resolve(bucketName).resolve(objectName);
        Files.createDirectories(target.getParent());
        Files.write(target, bytes);
        return new GenericResponse(true);
    }
}
