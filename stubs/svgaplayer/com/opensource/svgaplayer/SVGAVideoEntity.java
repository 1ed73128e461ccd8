// Stand-in for SVGAPlayer-Android (com.github.yyued, served only by jitpack): an animation player,
// a host service here. The members FloatDDView calls.
package com.opensource.svgaplayer;

/** A loaded SVGA file: its bytes as fetched (this stand-in decodes no frames). */
public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
