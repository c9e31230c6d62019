package com.smart.system.infostream;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores downloaded files on disk.
 */
public class StoreManager {
    private static final String TAG = "StoreManager";

    /**
     * Writes the bytes to the path, creating its folders; a half-written file is removed.
     *
     * @return whether the file was written
     */
    public static boolean saveDownloadFile(byte[] data, String path) {
        if (data == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            DebugLogUtil.d(TAG, "saveDownloadFile %s failed: %s", path, e);
            file.delete();
            return false;
        }
    }
}
