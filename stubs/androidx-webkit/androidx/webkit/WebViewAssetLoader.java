/* Stand-in for androidx.webkit's WebViewAssetLoader (served only from Google's repository, not Maven Central):
   the members Cordova's SystemWebViewClient and CordovaPluginPathHandler call. It routes
   http(s)://<domain>/<prefix>... to the path handler registered for the longest matching prefix. */
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.util.ArrayList;
import java.util.List;

public final class WebViewAssetLoader {

    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    private final String domain;
    private final boolean httpAllowed;
    private final List<String> prefixes;
    private final List<PathHandler> handlers;

    private WebViewAssetLoader(String domain, boolean httpAllowed, List<String> prefixes, List<PathHandler> handlers) {
        this.domain = domain;
        this.httpAllowed = httpAllowed;
        this.prefixes = prefixes;
        this.handlers = handlers;
    }

    public WebResourceResponse shouldInterceptRequest(Uri url) {
        if (url == null) {
            return null;
        }
        String scheme = url.getScheme();
        boolean schemeOk = "https".equals(scheme) || (httpAllowed && "http".equals(scheme));
        if (!schemeOk || !domain.equals(url.getAuthority())) {
            return null;
        }
        String path = url.getPath() == null ? "/" : url.getPath();
        // Only the longest matching prefix is used, and a null from its handler is returned as is;
        // the library tries the matching handlers in the order they were added and moves on to the
        // next when one gives null.
        int best = -1;
        for (int i = 0; i < prefixes.size(); i++) {
            String prefix = prefixes.get(i);
            if (path.startsWith(prefix) && (best < 0 || prefix.length() > prefixes.get(best).length())) {
                best = i;
            }
        }
        if (best < 0) {
            return null;
        }
        return handlers.get(best).handle(path.substring(prefixes.get(best).length()));
    }

    public static final class Builder {
        private String domain = "appassets.androidplatform.net";
        private boolean httpAllowed;
        private final List<String> prefixes = new ArrayList<>();
        private final List<PathHandler> handlers = new ArrayList<>();

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setHttpAllowed(boolean httpAllowed) {
            this.httpAllowed = httpAllowed;
            return this;
        }

        public Builder addPathHandler(String path, PathHandler handler) {
            prefixes.add(path);
            handlers.add(handler);
            return this;
        }

        public WebViewAssetLoader build() {
            return new WebViewAssetLoader(domain, httpAllowed, new ArrayList<>(prefixes), new ArrayList<>(handlers));
        }
    }
}
