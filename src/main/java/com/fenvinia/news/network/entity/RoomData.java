/*
 * Models a nested record tree: a RoomData holds a list of LiveBean entries, and each LiveBean
 * holds two lists of AttachmentBean records, one under attachment and one under attachment_video.
 * Every scalar is a String, including counts, flags and timestamps, so callers parse them
 * themselves and must expect null, since nothing here sets defaults or checks values. Accessors
 * only read or assign a field, and lists are stored and returned as the same reference, so changes
 * made through a returned list show up in the holder. None of the three classes declares
 * serialVersionUID, so Java computes one from each class's shape, and adding or removing a field
 * changes it.
 */
package com.fenvinia.news.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the list of live entries returned by the server. RoomData and the nested classes below
 * are all declared Serializable.
 */
public class RoomData implements Serializable {
    /**
     * Stays null until setLive runs; for Java serialization to succeed, the List passed in and
     * every element in it must be serializable, because the List interface itself does not require
     * this.
     */
    private List<LiveBean> live;

    public List<LiveBean> getLive() {
        return live;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits the caller makes to that list
     * change what getLive returns.
     */
    public void setLive(List<LiveBean> live) {
        this.live = live;
    }

    /**
     * Being static nested, instances need no enclosing RoomData and serialize without pulling one
     * in; it still has to be Serializable itself because RoomData's list holds it.
     */
    public static class LiveBean implements Serializable {
        private String sysDocumentId;
        private String createUserId;
        private String createTimestamp;
        private String updateTimestamp;
        /**
         * Kept as raw text and never examined here, so any filtering by this flag is left to
         * callers.
         */
        private String sysDeleteFlag;
        private String sysTopic;
        private String sysAuthors;
        private String aRootId;
        private String aContent;
        /**
         * aWordCount and the fields after it are strings even where they look numeric or boolean;
         * parse them with a null check, because none has a default.
         */
        private String aWordCount;
        private String aStatus;
        private String aIsSensitive;
        private String aCountFoot;
        /**
         * createAt sits beside createTimestamp and updateTimestamp; all three are independent
         * strings, and no shared format is enforced here.
         */
        private String createAt;
        private String sysAuthorsIsShow;
        private String sysAuthorid;
        private String asourcetype;
        private List<AttachmentBean> attachment;
        /**
         * Uses the same AttachmentBean type as attachment, so the element type alone does not tell
         * the two lists apart; only the list that holds an entry separates them.
         */
        private List<AttachmentBean> attachment_video;

        public String getSysDocumentId() {
            return sysDocumentId;
        }

        public void setSysDocumentId(String sysDocumentId) {
            this.sysDocumentId = sysDocumentId;
        }

        public String getSysDeleteFlag() {
            return sysDeleteFlag;
        }

        public void setSysDeleteFlag(String sysDeleteFlag) {
            this.sysDeleteFlag = sysDeleteFlag;
        }

        public String getSysAuthors() {
            return sysAuthors;
        }

        public void setSysAuthors(String sysAuthors) {
            this.sysAuthors = sysAuthors;
        }

        public String getSysTopic() {
            return sysTopic;
        }

        public void setSysTopic(String sysTopic) {
            this.sysTopic = sysTopic;
        }

        public String getSysAuthorid() {
            return sysAuthorid;
        }

        public void setSysAuthorid(String sysAuthorid) {
            this.sysAuthorid = sysAuthorid;
        }

        public String getARootId() {
            return aRootId;
        }

        public void setARootId(String aRootId) {
            this.aRootId = aRootId;
        }

        public String getAStatus() {
            return aStatus;
        }

        public void setAStatus(String aStatus) {
            this.aStatus = aStatus;
        }

        public String getAContent() {
            return aContent;
        }

        public void setAContent(String aContent) {
            this.aContent = aContent;
        }

        public String getAWordCount() {
            return aWordCount;
        }

        public void setAWordCount(String aWordCount) {
            this.aWordCount = aWordCount;
        }

        public String getAIsSensitive() {
            return aIsSensitive;
        }

        public void setAIsSensitive(String aIsSensitive) {
            this.aIsSensitive = aIsSensitive;
        }

        public String getACountFoot() {
            return aCountFoot;
        }

        public void setACountFoot(String aCountFoot) {
            this.aCountFoot = aCountFoot;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateTimestamp() {
            return createTimestamp;
        }

        public void setCreateTimestamp(String createTimestamp) {
            this.createTimestamp = createTimestamp;
        }

        public String getUpdateTimestamp() {
            return updateTimestamp;
        }

        public void setUpdateTimestamp(String updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        public String getSysAuthorsIsShow() {
            return sysAuthorsIsShow;
        }

        public void setSysAuthorsIsShow(String sysAuthorsIsShow) {
            this.sysAuthorsIsShow = sysAuthorsIsShow;
        }

        public String getAsourcetype() {
            return asourcetype;
        }

        public void setAsourcetype(String asourcetype) {
            this.asourcetype = asourcetype;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public List<AttachmentBean> getAttachment() {
            return attachment;
        }

        /**
         * Stores the list by reference; a null argument is accepted and is later returned as null.
         */
        public void setAttachment(List<AttachmentBean> attachment) {
            this.attachment = attachment;
        }

        public List<AttachmentBean> getAttachment_video() {
            return attachment_video;
        }

        public void setAttachment_video(List<AttachmentBean> attachment_video) {
            this.attachment_video = attachment_video;
        }

        /**
         * Is nested inside LiveBean and shared by both attachment lists; its sysDocumentId,
         * sysDeleteFlag, createUserId and createTimestamp are separate from the LiveBean fields of
         * the same names.
         */
        public static class AttachmentBean implements Serializable {
            private String sysDocumentId;
            private String sysDeleteFlag;
            /**
             * attArticleId is only a string here; nothing links it to a LiveBean object or checks
             * it against one.
             */
            private String attArticleId;
            private String attType;
            /**
             * attPath, attPathUrl and attUrl are three separate strings, and setting one never
             * fills in the others.
             */
            private String attPath;
            private String attPathUrl;
            private String createUserId;
            private String createTimestamp;
            private String updateUserId;
            private String updateTimestamp;
            /**
             * attOrder is text, so sorting on it compares characters: "10" sorts before "9" unless
             * the value is parsed first.
             */
            private String attOrder;
            private String attUrl;

            public String getAttUrl() {
                return attUrl;
            }

            public void setAttUrl(String attUrl) {
                this.attUrl = attUrl;
            }

            public String getSysDocumentId() {
                return sysDocumentId;
            }

            public void setSysDocumentId(String sysDocumentId) {
                this.sysDocumentId = sysDocumentId;
            }

            public String getSysDeleteFlag() {
                return sysDeleteFlag;
            }

            public void setSysDeleteFlag(String sysDeleteFlag) {
                this.sysDeleteFlag = sysDeleteFlag;
            }

            public String getAttArticleId() {
                return attArticleId;
            }

            public void setAttArticleId(String attArticleId) {
                this.attArticleId = attArticleId;
            }

            public String getAttType() {
                return attType;
            }

            public void setAttType(String attType) {
                this.attType = attType;
            }

            public String getAttPath() {
                return attPath;
            }

            public void setAttPath(String attPath) {
                this.attPath = attPath;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getCreateTimestamp() {
                return createTimestamp;
            }

            public void setCreateTimestamp(String createTimestamp) {
                this.createTimestamp = createTimestamp;
            }

            public String getUpdateUserId() {
                return updateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                this.updateUserId = updateUserId;
            }

            public String getUpdateTimestamp() {
                return updateTimestamp;
            }

            public void setUpdateTimestamp(String updateTimestamp) {
                this.updateTimestamp = updateTimestamp;
            }

            public String getAttOrder() {
                return attOrder;
            }

            public void setAttOrder(String attOrder) {
                this.attOrder = attOrder;
            }

            public String getAttPathUrl() {
                return attPathUrl;
            }

            public void setAttPathUrl(String attPathUrl) {
                this.attPathUrl = attPathUrl;
            }
        }
    }
}
