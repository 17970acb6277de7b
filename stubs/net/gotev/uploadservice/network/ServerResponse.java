// Stand-in for android-upload-service 4.x ServerResponse: the server's status code and body.
package net.gotev.uploadservice.network;

import java.nio.charset.StandardCharsets;

public final class ServerResponse {
    public final int code;
    public final byte[] body;

    public ServerResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public String getBodyString() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 400;
    }
}
