// Stand-in for the Aliyun player SDK (com.aliyun.player, a host player service no registry serves): the
// URL source the short-drama player hands to JZMediaAliyun's player when it switches quality.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
