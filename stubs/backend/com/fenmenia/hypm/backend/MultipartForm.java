/* Part of the stand-in for the property-management back end (the real server can't be had here): a small
 * multipart/form-data reader for what the app posts (file upload, inspection clock-point records). */
package com.fenmenia.hypm.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MultipartForm {

    /** One part of the form: a field (fileName null) or a file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final Pattern PARAM = Pattern.compile(";\\s*(name|filename)=(?:\"([^\"]*)\"|([^;\\s]*))",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))",
            Pattern.CASE_INSENSITIVE);

    private final List<Part> parts;

    private MultipartForm(List<Part> parts) {
        this.parts = parts;
    }

    /** The text fields, in the order they came. */
    public Map<String, String> fields() {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Part part : parts) {
            if (part.fileName == null) {
                fields.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public String field(String name) {
        return fields().get(name);
    }

    /** The file parts sent under this name (a name may repeat, e.g. file1). */
    public List<Part> files(String name) {
        List<Part> files = new ArrayList<>();
        for (Part part : parts) {
            if (part.fileName != null && part.name.equals(name)) {
                files.add(part);
            }
        }
        return files;
    }

    /** Reads a multipart/form-data body; the boundary comes from the request's Content-Type. */
    public static MultipartForm parse(String contentType, byte[] body) throws IOException {
        Matcher b = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (b == null || !contentType.toLowerCase().startsWith("multipart/form-data") || !b.find()) {
            throw new IOException("not multipart/form-data: " + contentType);
        }
        String boundary = b.group(1) != null ? b.group(1) : b.group(2);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IOException("no boundary in body");
        }
        pos += delimiter.length;
        while (true) {
            if (pos + 2 <= body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break; // closing delimiter
            }
            pos = skipLine(body, pos);
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) {
                throw new IOException("part without header end");
            }
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                throw new IOException("part without closing boundary");
            }
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            parts.add(toPart(headers, content));
            pos = contentEnd + nextDelimiter.length;
        }
        return new MultipartForm(parts);
    }

    private static Part toPart(String headers, byte[] content) throws IOException {
        String name = null;
        String fileName = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (key.equalsIgnoreCase("Content-Disposition")) {
                Matcher m = PARAM.matcher(value);
                while (m.find()) {
                    String v = m.group(2) != null ? m.group(2) : m.group(3);
                    if (m.group(1).equalsIgnoreCase("name")) {
                        name = v;
                    } else {
                        fileName = v;
                    }
                }
            }
        }
        if (name == null) {
            throw new IOException("part without a name: " + headers);
        }
        return new Part(name, fileName, content);
    }

    private static int skipLine(byte[] body, int pos) {
        while (pos < body.length && body[pos] != '\n') {
            pos++;
        }
        return pos + 1;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
