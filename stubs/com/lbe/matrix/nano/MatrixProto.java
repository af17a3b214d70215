/*
 * Stand-in for the matrix SDK's protobuf messages (com.lbe.matrix, not served by any registry):
 * the generic answer of the app's server, 1 code (0 = success), 2 message.
 */
package com.lbe.matrix.nano;

import java.io.IOException;

import app.http.ProtoHttpClient;

public final class MatrixProto {
    private MatrixProto() {}

    public static final class HttpProtoResponse implements ProtoHttpClient.Message {
        public int code;
        public String message = "";

        public boolean isSuccess() {
            return code == 0;
        }

        @Override
        public byte[] toByteArray() {
            return new ProtoHttpClient.Writer().int64(1, code).string(2, message).toByteArray();
        }

        @Override
        public void mergeFrom(byte[] data) throws IOException {
            ProtoHttpClient.Reader reader = new ProtoHttpClient.Reader(data);
            for (int field; (field = reader.nextField()) != 0; ) {
                switch (field) {
                    case 1: code = (int) reader.int64(); break;
                    case 2: message = reader.string(); break;
                    default: reader.skip(); break;
                }
            }
        }
    }
}
