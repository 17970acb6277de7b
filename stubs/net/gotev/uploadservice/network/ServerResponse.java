// Stand-in for android-upload-service 4.x ServerResponse: the server's status code, body and headers.
package net.gotev.uploadservice.network;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class ServerResponse {
    public final int code;
    public final byte[] body;
    public final Map<String, List<String>> headers;

    public ServerResponse(int code, byte[] body, Map<String, List<String>> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    public String getBodyString() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 400;
    }
}
