/*
 * Background thread that appends every entry of params as a query parameter to a fixed ping
 * endpoint, then sends the resulting URL through UrlPinger.ping.
 */
package app.core;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public final class PixelSender extends Thread {
    public final Map params;

    public PixelSender(PingSource source, Map map) {
        this.params = map;
    }

    @Override
    public final void run() {
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        for (String str : (Set<String>) this.params.keySet()) {
            builder.appendQueryParameter(str, (String) this.params.get(str));
        }
        UrlPinger.ping(builder.build().toString());
    }
}
