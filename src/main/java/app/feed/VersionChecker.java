/*
 * Writes into result[0] the new-version URL built from App.instance and the version, ending in
 * ohm/newVersion.php?v=42 for version 42. The result array needs at least one slot.
 */
package app.feed;

import com.evveria.ohm_vape.App;

public final class VersionChecker implements Runnable {
    public final String[] result;
    public final long version;

    public VersionChecker(String[] result, long version) {
        this.result = result;
        this.version = version;
    }

    @Override
    public final void run() {
        String url = App.instance + "ohm/newVersion.php?v=" + this.version;
        this.result[0] = url;
    }
}
