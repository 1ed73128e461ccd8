/*
 * Holds an unread-message summary for ten categories, each stored as one MessageCountItem with a
 * count and a last time. Every category field is null until its setter runs. Code that totals
 * counts must check each getter for null first: for example, with activity.num 2, sys.num 3 and
 * the other eight unset, the total is 5 only if the nulls are skipped.
 */
package com.fenvinia.news.network.entity;

public class MessageData {
    //活动
    private MessageData.MessageCountItem activity;
    //直播预约
    private MessageData.MessageCountItem live_order;
    //话题
    private MessageData.MessageCountItem topic;
    //系统消息
    private MessageData.MessageCountItem sys;
    //积分变动通知
    private MessageData.MessageCountItem score_msg;
    //评论消息
    private MessageData.MessageCountItem comment;
    //意见反馈与建议
    private MessageData.MessageCountItem feedback;
    //商城
    private MessageData.MessageCountItem mall_msg;
    //粉丝消息
    private MessageData.MessageCountItem fans_info;
    //商品发货
    private MessageData.MessageCountItem mall_send;

    /**
     * A non-static inner class, so each instance is tied to an enclosing MessageData. Outside an
     * instance method it can only be made as outer.new MessageCountItem(), which matters to any
     * code that creates these objects by reflection.
     */
    public class MessageCountItem {
        /**
         * An int that defaults to 0, so a missing count and a real count of zero look the same.
         */
        private int num;
        /**
         * A String, with no parsing or format check here, so callers must interpret it themselves.
         */
        private String last_time;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }
    }

    /**
     * Each getter returns the stored item itself, so calling setNum on it changes this summary
     * directly.
     */
    public MessageData.MessageCountItem getActivity() {
        return activity;
    }

    public void setActivity(MessageData.MessageCountItem activity) {
        this.activity = activity;
    }

    public MessageData.MessageCountItem getLive_order() {
        return live_order;
    }

    public void setLive_order(MessageData.MessageCountItem live_order) {
        this.live_order = live_order;
    }

    public MessageData.MessageCountItem getTopic() {
        return topic;
    }

    public void setTopic(MessageData.MessageCountItem topic) {
        this.topic = topic;
    }

    public MessageData.MessageCountItem getSys() {
        return sys;
    }

    public void setSys(MessageData.MessageCountItem sys) {
        this.sys = sys;
    }

    public MessageData.MessageCountItem getScore_msg() {
        return score_msg;
    }

    public void setScore_msg(MessageData.MessageCountItem score_msg) {
        this.score_msg = score_msg;
    }

    public MessageData.MessageCountItem getComment() {
        return comment;
    }

    public void setComment(MessageData.MessageCountItem comment) {
        this.comment = comment;
    }

    public MessageData.MessageCountItem getFeedback() {
        return feedback;
    }

    public void setFeedback(MessageData.MessageCountItem feedback) {
        this.feedback = feedback;
    }

    public MessageData.MessageCountItem getMall_msg() {
        return mall_msg;
    }

    public void setMall_msg(MessageData.MessageCountItem mall_msg) {
        this.mall_msg = mall_msg;
    }

    public MessageData.MessageCountItem getFans_info() {
        return fans_info;
    }

    public void setFans_info(MessageData.MessageCountItem fans_info) {
        this.fans_info = fans_info;
    }

    public MessageData.MessageCountItem getMall_send() {
        return mall_send;
    }

    public void setMall_send(MessageData.MessageCountItem mall_send) {
        this.mall_send = mall_send;
    }
}
