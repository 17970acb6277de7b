// Compile-only stand-in for an ad-library internal class (not served): its URL ping helper; this build pings nothing.
package app.tasks2;

public final class UrlSender {
    public UrlSender(Object context) {
    }

    public void send(String url) {
    }
}
