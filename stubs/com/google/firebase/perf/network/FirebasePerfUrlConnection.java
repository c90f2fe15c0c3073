// Stand-in for Firebase Performance's FirebasePerfUrlConnection: URL reads without the timing.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.net.URL;

/** Reads a URL as the app's own url.getContent() calls did, without measuring them. */
public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** The response body as an InputStream (what the callers cast it to). */
    public static Object getContent(URL url) throws IOException {
        return url.openConnection().getInputStream();
    }
}
