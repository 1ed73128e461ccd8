/*
 * Lets code written against the Aliyun player's source-and-prepare calls drive the Media3 engine
 * inherited from JZMediaExo. setDataSource only stores the URI, and prepare hands it to switchUrl.
 */
package com.lorronex.media;

import com.aliyun.player.source.UrlSource;

import cn.jzvd.Jzvd;

/**
 * The media engine the news videos and live pages give Jzvd. The app built it on the Aliyun
 * player SDK, which no registry serves; here it plays through the Media3 engine of JZMediaExo.
 */
public class JZMediaAliyun extends JZMediaExo {
    /** The Aliyun player's source calls, onto the Media3 engine: a new source plays from the start once prepared. */
    public final AliyunMediaPlayer aliyunMediaPlayer = new AliyunMediaPlayer();

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }

    public final class AliyunMediaPlayer {
        private String uri;

        public void setDataSource(UrlSource source) {
            uri = source.getUri();
        }

        public void prepare() {
            // Calling prepare before setDataSource, or with a source whose URI is null, does
            // nothing.
            if (uri != null) switchUrl(uri, 0);
        }
    }
}
