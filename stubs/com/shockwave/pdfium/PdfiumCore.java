// Stand-in for com.shockwave.pdfium.PdfiumCore (com.github.barteksc:pdfium-android). It is a
// stand-in because that artifact is not served on Maven Central. It renders nothing: it checks
// that the data is a PDF and counts its pages.
package com.shockwave.pdfium;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Opens PDF documents. */
public class PdfiumCore {
    /** An indirect object "N G obj ... endobj": group 1 is its number, group 2 its body. */
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages(?![a-zA-Z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d{1,9})");
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm(?![a-zA-Z])");
    private static final Pattern STREAM_START = Pattern.compile(">>\\s*stream\\r?\\n");
    private static final Pattern STREAM_SIZE = Pattern.compile("/N\\s+(\\d{1,9})");
    private static final Pattern STREAM_FIRST = Pattern.compile("/First\\s+(\\d{1,9})");

    /**
     * The context is ignored in this stub. The library's constructor reads the screen density from
     * it.
     */
    public PdfiumCore(Context context) {
    }

    /**
     * Reads the whole document through fd, which is left open for its owner. Throws IOException
     * when the data is not a PDF.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The password is ignored in this stub. The library hands it to pdfium to open an
        // encrypted document.
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        return new PdfDocument(countPages(in.readAllBytes()));
    }

    /**
     * The number of pages in the PDF data: the number of page objects ("/Type /Page"), or, when
     * there is none, the largest /Count of a page tree node ("/Type /Pages"). Objects are read
     * from the file and from its Flate-compressed object streams. Throws IOException when the
     * data does not start with "%PDF-".
     */
    public static int countPages(byte[] data) throws IOException {
        // The native library parses the document with pdfium. This stub only scans the text for
        // object markers, so nothing past the page count is checked.
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF document");
        }
        // Object number to body; an object updated later in the file replaces the earlier one.
        Map<String, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (OBJECT_STREAM.matcher(body).find()) {
                readObjectStream(body, objects);
            }
        }
        int pages = 0;
        int largestCount = 0;
        for (String body : objects.values()) {
            if (PAGE.matcher(body).find()) {
                pages++;
            } else if (PAGES.matcher(body).find()) {
                Matcher count = COUNT.matcher(body);
                if (count.find()) {
                    largestCount = Math.max(largestCount, Integer.parseInt(count.group(1)));
                }
            }
        }
        return pages > 0 ? pages : largestCount;
    }

    /**
     * Adds the objects packed in a Flate-compressed object stream: its data starts with /N pairs
     * "number offset", and each object's body starts /First + offset characters in.
     */
    private static void readObjectStream(String body, Map<String, String> objects) {
        Matcher start = STREAM_START.matcher(body);
        Matcher size = STREAM_SIZE.matcher(body);
        Matcher first = STREAM_FIRST.matcher(body);
        if (!body.contains("/FlateDecode") || !start.find() || !size.find() || !first.find()) {
            return;
        }
        String content = inflate(body.substring(start.end()).getBytes(StandardCharsets.ISO_8859_1));
        int count = Integer.parseInt(size.group(1));
        int firstOffset = Integer.parseInt(first.group(1));
        if (content == null || firstOffset > content.length()) {
            return;
        }
        String[] header = content.substring(0, firstOffset).trim().split("\\s+");
        try {
            for (int i = 0; i < count && 2 * i + 1 < header.length; i++) {
                int from = firstOffset + Integer.parseInt(header[2 * i + 1]);
                int to = 2 * i + 3 < header.length ? firstOffset + Integer.parseInt(header[2 * i + 3]) : content.length();
                if (from <= to && to <= content.length()) {
                    objects.putIfAbsent(header[2 * i], content.substring(from, to));
                }
            }
        } catch (NumberFormatException e) {
            // A damaged header: the objects read so far are kept.
        }
    }

    /** The inflated data as text, or null when it is not valid zlib data. */
    private static String inflate(byte[] compressed) {
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
