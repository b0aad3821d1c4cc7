/*
 * An IOException whose message is built from the source and target paths, or from a message and a
 * status code.
 */
package file;

import java.io.File;
import java.io.IOException;

public class FileOperationException extends IOException {
    public FileOperationException(File source, File target, String message) {
        // Source a.txt, target b.txt and message X give "a.txt -> b.txt: X"; with a null target it
        // is "a.txt: X".
        super(new StringBuilder().append(source.toString()).append(target == null ? "" : " -> " + target).append(": ".concat(message)).toString());
    }

    public FileOperationException(String message, int i, IOException cause) {
        // Message "Upload failed" with code 3 gives "Upload failed, status code: 3".
        super(message + ", status code: " + i, cause);
    }

    public FileOperationException(String str) {
        super(str);
    }
}
