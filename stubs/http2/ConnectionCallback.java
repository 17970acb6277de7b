// Compile-only stand-in for OkHttp's Http2Connection as its reader runnable closes it (error codes R8-unboxed to ints).
package http2;

import java.io.IOException;

public abstract class ConnectionCallback {
    public abstract void close(int connectionCode, int streamCode, IOException cause);
}
