package com.lorronex.media;

import cn.jzvd.Jzvd;

/**
 * The media engine the news videos and live pages give Jzvd. The app built it on the Aliyun
 * player SDK, which no registry serves; here it plays through the Media3 engine of JZMediaExo.
 */
public class JZMediaAliyun extends JZMediaExo {
    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }
}
