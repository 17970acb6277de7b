// Compile-only stand-in for OkHttp's Http2Reader as its reader runnable calls it (the runnable is the handler; R8 merged it).
package http2;

import java.io.Closeable;
import java.io.IOException;

public abstract class ConnectionReader implements Closeable {
    public abstract void readPreface(Object handler) throws IOException;

    public abstract boolean nextFrame(boolean requireSettings, Object handler) throws IOException;
}
