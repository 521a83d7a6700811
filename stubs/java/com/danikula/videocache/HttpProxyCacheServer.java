// Stand-in for the unserved AndroidVideoCache library (com.danikula.videocache): caches nothing;
// getProxyUrl hands back the url unchanged, so the player streams it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
