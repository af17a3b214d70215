/*
 * Holds the FCM request message, which writes itself through ProtoHttpClient.Writer and reads
 * itself back through its Reader.
 */
package attribute.nano;

import java.io.IOException;

import app.http.ProtoHttpClient;

/** Protobuf messages of the FCM endpoints. */
public final class Fcm {
    private Fcm() {}

    /**
     * Body of tool-api/update-client-info: 1 fcm_token, 2 app_instance_id, 3 time_zone_offset
     * (minutes east of UTC).
     */
    public static final class UpdateClientInfoRequest implements ProtoHttpClient.Message {
        /**
         * The defaults are empty strings and 0, matching what Writer leaves out, so a fresh
         * instance reads a field absent on the wire as its default.
         */
        public String fcmToken = "";
        public String appInstanceId = "";
        public long timeZoneOffset;

        @Override
        public byte[] toByteArray() {
            return new ProtoHttpClient.Writer()
                    .string(1, fcmToken)
                    .string(2, appInstanceId)
                    .int64(3, timeZoneOffset)
                    .toByteArray();
        }

        @Override
        public void mergeFrom(byte[] data) throws IOException {
            ProtoHttpClient.Reader reader = new ProtoHttpClient.Reader(data);
            // Fields absent from the data keep their current values, a field that appears more
            // than once ends with its last value, and unknown numbers are skipped.
            for (int field; (field = reader.nextField()) != 0; ) {
                switch (field) {
                    case 1: fcmToken = reader.string(); break;
                    case 2: appInstanceId = reader.string(); break;
                    // A negative offset, west of UTC, goes over the wire as a ten-byte varint.
                    case 3: timeZoneOffset = reader.int64(); break;
                    default: reader.skip(); break;
                }
            }
        }
    }
}
