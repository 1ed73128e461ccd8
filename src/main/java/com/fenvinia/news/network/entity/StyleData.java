/*
 * Holds two picture strings, one general and one for the front page, each read and written
 * unchanged through its getter and setter; both stay null until set.
 */
package com.fenvinia.news.network.entity;

public class StyleData {

    private String skinPictures;
    private String frontPageSkinPictures;

    public String getSkinPictures() {
        return skinPictures;
    }

    public void setSkinPictures(String skinPictures) {
        this.skinPictures = skinPictures;
    }

    public String getFrontPageSkinPictures() {
        return frontPageSkinPictures;
    }

    public void setFrontPageSkinPictures(String frontPageSkinPictures) {
        this.frontPageSkinPictures = frontPageSkinPictures;
    }
}
