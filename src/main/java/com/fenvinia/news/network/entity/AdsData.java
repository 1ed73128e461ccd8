/*
 * Groups two static nested types: AdsStartItem, which holds the start-screen fields, and an empty
 * AdsItem; the outer class holds nothing. Because they are static, each nested type can be created
 * without an AdsData instance. AdsStartItem has plain accessors only, so no method here checks
 * validity, sorts entries or picks an image over a video.
 */
package com.fenvinia.news.network.entity;

/**
 * Start-screen ads.
 */
public class AdsData {


    public static class AdsStartItem {

        private String id;
        private String startStyle;
        /**
         * imagePath and imageUrl are two separate image addresses, set independently; a reader
         * must choose between them.
         */
        private String imagePath;
        private String imageUrl;
        private String videoPath;
        /**
         * linkType and startLink are stored as given; nothing here checks that they agree.
         */
        private String linkType;
        private String startLink;
        /**
         * An int with no unit fixed in this class; it reads 0 when absent.
         */
        private int picTime;
        /**
         * Only stored here; the class never sorts by it.
         */
        private int sortNo;
        /**
         * The validity window is held twice, as validBegin and validEnd strings and as
         * validStartTime and validEndTime longs, each set separately; nothing keeps the pairs
         * consistent, and the longs read 0 when absent.
         */
        private String validBegin;
        private String validEnd;
        private long validStartTime;
        private long validEndTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartStyle() {
            return startStyle;
        }

        public void setStartStyle(String startStyle) {
            this.startStyle = startStyle;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getStartLink() {
            return startLink;
        }

        public void setStartLink(String startLink) {
            this.startLink = startLink;
        }

        public int getPicTime() {
            return picTime;
        }

        public void setPicTime(int picTime) {
            this.picTime = picTime;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        public String getValidBegin() {
            return validBegin;
        }

        public void setValidBegin(String validBegin) {
            this.validBegin = validBegin;
        }

        public String getValidEnd() {
            return validEnd;
        }

        public void setValidEnd(String validEnd) {
            this.validEnd = validEnd;
        }

        public long getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(long validStartTime) {
            this.validStartTime = validStartTime;
        }

        public long getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(long validEndTime) {
            this.validEndTime = validEndTime;
        }

    }

    public static class AdsItem {


    }
}
