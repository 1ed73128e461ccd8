/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served): a host service.
 * Sharing and third-party login do nothing here; each call reports that the client is absent.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
