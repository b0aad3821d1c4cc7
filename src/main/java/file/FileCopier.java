/*
 * Copies one file to a target path, deleting any existing target first and creating missing parent
 * directories. A directory source only produces an empty directory at the target; its contents are
 * not copied. A missing source, an undeletable target or a failed mkdirs raises
 * FileOperationException naming the paths involved.
 */
package file;

import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileCopier {
    public static void copyFile(File file, File target) throws IOException {
        // The existing target is deleted before the directory check, so it is removed even when
        // the source is a directory.
        if (!file.exists()) {
            throw new FileOperationException(file, null, "The source file doesn't exist.");
        } else if (target.exists() && !target.delete()) {
            throw new FileOperationException(file, target, "Tried to overwrite the destination, but failed to delete it.");
        } else if (file.isDirectory()) {
            // The target was just removed if it existed, so a false result here means creation
            // really failed.
            if (!target.mkdirs()) {
                throw new FileOperationException(file, target, "Failed to create target directory.");
            }
        } else {
            File parentFile = target.getParentFile();
            if (parentFile != null) {
                // The result is ignored; if the parents can't be made, opening the output stream
                // throws FileNotFoundException instead.
                parentFile.mkdirs();
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int read = fileInputStream.read(buffer);
                    // read returns -1 only at end of stream, so only the bytes read are written; a
                    // 20,000-byte file takes reads of 8192, 8192 and 3616.
                    while (read >= 0) {
                        fileOutputStream.write(buffer, 0, read);
                        read = fileInputStream.read(buffer);
                    }
                } catch (Throwable th) {
                    // Close the stream while keeping the original failure as the primary exception
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(fileOutputStream, th);
                    }
                }
                // Reached only on success, so the output stream closes before the input stream.
                fileOutputStream.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Same pattern for the input stream; closeFinally attaches any close failure
                    // to th as a suppressed exception.
                    CloseableKt.closeFinally(fileInputStream, th);
                }
            }
            fileInputStream.close();
        }
    }
}
