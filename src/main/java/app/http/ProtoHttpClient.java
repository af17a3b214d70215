/*
 * Each request is one blocking POST. The body message encodes itself with Writer, the answer bytes
 * are read fully into memory, and a fresh instance of the answer class decodes them with Reader.
 * Writer emits only varint and length-delimited fields, and Reader skips other fields by wire
 * type. On Android, calling request on the main thread throws NetworkOnMainThreadException.
 */
package app.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a protobuf message to the app's server and reads the protobuf answer. Messages encode and
 * decode themselves in the protobuf wire format through {@link Writer} and {@link Reader}.
 */
public final class ProtoHttpClient {
    /**
     * Applied to the connect step and separately to each read, so a slow answer can take longer
     * than this in total.
     */
    private static final int TIMEOUT_MS = 15_000;

    private ProtoHttpClient() {}

    /** A message in the protobuf wire format. */
    public interface Message {
        byte[] toByteArray();

        void mergeFrom(byte[] data) throws IOException;
    }

    /**
     * Sends {@code body} by POST to {@code url} and parses the answer as a new {@code cls}. Any
     * network failure or a status other than 200 throws.
     */
    public static <T extends Message> T request(Context context, String url, Message body, Class<T> cls) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            byte[] bytes = body.toByteArray();
            // Fixed-length mode sends a Content-Length equal to the body size and streams without
            // buffering; an empty body gives length 0.
            connection.setFixedLengthStreamingMode(bytes.length);
            // Closing the output stream finishes the body before getResponseCode waits for the
            // answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            // Any other status, including 201 or 204, throws, and the body of such an answer is
            // not read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            // The answer class needs an accessible no-arg constructor, so a nested message class
            // must be static.
            T response = cls.getDeclaredConstructor().newInstance();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                response.mergeFrom(buffer.toByteArray());
            }
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls + " needs a public no-arg constructor", e);
        } finally {
            connection.disconnect();
        }
    }

    /** Writes fields in the wire format; default values (0, "") are left out as proto3 does. */
    public static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Writer string(int field, String value) {
            if (value != null && !value.isEmpty()) {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                // The tag is the field number shifted left 3, combined with wire type 2. Field 1
                // gives 0x0A, followed by the UTF-8 byte count.
                varint(field << 3 | 2);
                varint(bytes.length);
                out.write(bytes, 0, bytes.length);
            }
            return this;
        }

        /** int32 and int64 alike: a negative value takes ten bytes. */
        public Writer int64(int field, long value) {
            if (value != 0) {
                varint(field << 3);
                varint(value);
            }
            return this;
        }

        private void varint(long value) {
            // Emits 7 bits at a time, low bits first, with the high bit set on every byte but the
            // last. For example, 300 becomes 0xAC 0x02.
            while ((value & ~0x7FL) != 0) {
                out.write((int) (value & 0x7F) | 0x80);
                // The unsigned shift lets negative values end: -1 takes nine 7-bit groups plus a
                // final 1, ten bytes in all.
                value >>>= 7;
            }
            out.write((int) value);
        }

        public byte[] toByteArray() {
            return out.toByteArray();
        }
    }

    /** Reads fields in the wire format: nextField(), then the value or skip(). */
    public static final class Reader {
        private final byte[] data;
        private int pos;
        /**
         * Kept from nextField so that skip knows the wire type of the field just read.
         */
        private int tag;

        public Reader(byte[] data) {
            this.data = data;
        }

        /** The next field's number, or 0 at the end of the data. */
        public int nextField() throws IOException {
            if (pos >= data.length) {
                return 0;
            }
            tag = (int) varint();
            // A tag whose field number is 0 also returns 0, so callers stop there just as they do
            // at the end of the data.
            return tag >>> 3;
        }

        public long int64() throws IOException {
            return varint();
        }

        public String string() throws IOException {
            // The cast keeps only the low 32 bits; check rejects any resulting length that is
            // negative or runs past the end.
            int length = (int) varint();
            check(length);
            String value = new String(data, pos, length, StandardCharsets.UTF_8);
            pos += length;
            return value;
        }

        /** Skips the value of a field this message does not know. */
        public void skip() throws IOException {
            // Wire type 0 is a varint, 1 is eight bytes, 2 is length-prefixed and 5 is four bytes;
            // groups (3 and 4) and any other type throw.
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: check(8); pos += 8; break;
                case 2: int length = (int) varint(); check(length); pos += length; break;
                case 5: check(4); pos += 4; break;
                default: throw new IOException("Unknown wire type " + (tag & 7));
            }
        }

        private void check(int length) throws IOException {
            // Comparing against data.length - pos avoids the int overflow that pos + length could
            // hit.
            if (length < 0 || length > data.length - pos) {
                throw new IOException("Truncated message");
            }
        }

        private long varint() throws IOException {
            long result = 0;
            // At most ten bytes are read, for shifts 0 to 63. Bits that would land above bit 63
            // are dropped, and an eleventh continuation byte throws.
            for (int shift = 0; shift < 64; shift += 7) {
                check(1);
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("Malformed varint");
        }
    }
}
