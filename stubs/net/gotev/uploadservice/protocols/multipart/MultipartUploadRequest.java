// Stand-in for android-upload-service 4.x MultipartUploadRequest: POSTs the parameters and files as multipart/form-data with HttpURLConnection.
package net.gotev.uploadservice.protocols.multipart;

import android.content.Context;

import net.gotev.uploadservice.UploadRequest;
import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MultipartUploadRequest extends UploadRequest {
    private final List<String[]> parameters = new ArrayList<>();
    /** Each file: path, parameter name, file name, content type. */
    private final List<String[]> files = new ArrayList<>();
    private final String boundary = "UploadBoundary" + System.nanoTime();

    public MultipartUploadRequest(Context context, String serverUrl) {
        super(context, serverUrl);
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.add(new String[]{name, value});
        return this;
    }

    public MultipartUploadRequest addFileToUpload(String filePath, String parameterName, String fileName) {
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        files.add(new String[]{filePath, parameterName, fileName,
                contentType != null ? contentType : "application/octet-stream"});
        return this;
    }

    @Override
    protected ServerResponse upload(UploadInfo info, Runnable onProgress) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (String[] p : parameters) {
            head.write(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n"
                    + p[1] + "\r\n"));
        }
        byte[][] fileHeads = new byte[files.size()][];
        long total = head.size();
        for (int i = 0; i < files.size(); i++) {
            String[] f = files.get(i);
            fileHeads[i] = bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[1]
                    + "\"; filename=\"" + f[2] + "\"\r\nContent-Type: " + f[3] + "\r\n\r\n");
            total += fileHeads[i].length + new File(f[0]).length() + 2;
        }
        byte[] tail = bytes("--" + boundary + "--\r\n");
        total += tail.length;
        info.totalBytes = total;

        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                write(out, head.toByteArray(), info, onProgress);
                byte[] buffer = new byte[8192];
                for (int i = 0; i < files.size(); i++) {
                    write(out, fileHeads[i], info, onProgress);
                    // Only plain file paths open here; the library also reads content URIs.
                    try (InputStream in = new FileInputStream(files.get(i)[0])) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            info.uploadedBytes += n;
                            onProgress.run();
                        }
                    }
                    write(out, bytes("\r\n"), info, onProgress);
                }
                write(out, tail, info, onProgress);
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
            }
            return new ServerResponse(code, body.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    private static void write(OutputStream out, byte[] data, UploadInfo info, Runnable onProgress) throws IOException {
        out.write(data);
        info.uploadedBytes += data.length;
        onProgress.run();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
