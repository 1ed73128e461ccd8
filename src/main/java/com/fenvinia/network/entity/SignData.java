/*
 * Holds one user's points and check-in figures as plain fields, read and written through getters
 * and setters, with no logic of its own. Most activities appear as a triple of Count, Times and
 * Score fields, such as praiseCount, praiseTimes and praiseScore. The nested SignItem carries the
 * same kind of figures for a single row. Scores and counts are ints, while sign, rewardDay,
 * loginScore and userScore are Strings, so a caller must parse those before any arithmetic. Every
 * field starts at 0 or null until its setter runs.
 */
package com.fenvinia.network.entity;

import java.util.List;

/**
 * 积分签到数据实体
 */

public class SignData {

    /**
     * days, commentTimes and readTimes come before the other groups but follow the same rule:
     * plain ints with no range check, so any value, negative included, is stored as given.
     */
    private int days;//日期范围
    private int commentTimes;//评论最高次数
    private int readTimes;//阅读次数
    /**
     * sumScore is stored as given; nothing here adds the per-activity scores into it, so it
     * changes only through setSumScore.
     */
    private int sumScore;
    private String rewardDay;
    private String sign;
    /**
     * loginScore and userScore are Strings although the other scores are ints; a caller doing
     * arithmetic must parse them and handle null or non-numeric text itself.
     */
    private String loginScore;
    private String userScore;
    private int rewardScore;
    private int shareTimes;//分享最高次数
    private int subscribeTimes;//订阅次数
    private int commentScore;//评论分数
    private int readScore;//阅读分数
    private int praiseScore;//点赞分数
    private int shareScore;//分享分数
    private int subscribeScore;//订阅分数
    private int praiseCount;//点赞
    private int discussCount;//评论
    private int collectCount;//收藏
    private int shareCount;//分享
    private int orderCount;//订阅
    private int answerCount;//问卷
    private int praiseTimes;//点赞次数
    private int collectTimes;//收藏次数
    private int collectScore;//收藏分数
    private int answerScore;//问卷答题
    /**
     * readCount and readTimes carry the same existing comment but are separate fields with
     * separate accessors, so setting one never changes the other.
     */
    private int readCount;//阅读次数
    /**
     * answerQuestionCount and answerQuestionTimes likewise share an existing comment yet stay
     * independent; answerCount, answerTimes and answerScore form a separate triple.
     */
    private int answerQuestionCount;//问答提问次数
    private int answerQuestionTimes;//问答提问次数
    private int answerQuestionScore;//问答提问分数
    private int answerTimes;
    /**
     * The dynamic, dayFirstLogin, invite and discuss groups follow the Count, Times, Score
     * pattern; discussTimes is kept apart from commentTimes and discussScore from commentScore,
     * each with its own setter.
     */
    private int dynamicCount;
    private int dynamicTimes;
    private int dynamicScore;
    private int dayFirstLoginScore;
    private int dayFirstLoginTimes;
    private int dayFirstLoginCount;
    private int inviteCount;
    private int inviteScore;
    private int inviteTimes;
    private int discussScore;
    private int discussTimes;
    /**
     * loginDate is null until set, and getLoginDate hands back the stored list itself, so a caller
     * that changes the list changes this object.
     */
    private List<Integer> loginDate;

    /**
     * items has package access, unlike the other private fields, so classes in this package can
     * read or replace it without the accessors; it stays null until set.
     */
    List<SignItem> items;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getSumScore() {
        return sumScore;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }

    public List<Integer> getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(List<Integer> loginDate) {
        this.loginDate = loginDate;
    }

    public String getLoginScore() {
        return loginScore;
    }

    public void setLoginScore(String loginScore) {
        this.loginScore = loginScore;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(int rewardScore) {
        this.rewardScore = rewardScore;
    }

    public String getRewardDay() {
        return rewardDay;
    }

    public void setRewardDay(String rewardDay) {
        this.rewardDay = rewardDay;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }


    /**
     * One row of activity figures (name, score, times and sum), held apart from the outer object's
     * fields; being static, it can be built without a SignData instance.
     */
    public static class SignItem {
        private String name;//名字
        private int score;//分数
        private int times;//打卡次数
        private int sum;//已完成

        /**
         * The no-argument constructor leaves name null and all numbers at 0, which lets a parser
         * create the object and then fill it through setters.
         */
        public SignItem() {
        }

        /**
         * Argument order is name, sum, score, times, which differs from the field order; new
         * SignItem("read", 2, 5, 10) stores sum 2, score 5 and times 10, so swapping the ints
         * silently stores the wrong values.
         */
        public SignItem(String name, int sum, int score, int times) {
            this.score = score;
            this.times = times;
            this.name = name;
            this.sum = sum;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }
    }


    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }


    public int getPraiseTimes() {
        return praiseTimes;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public int getCollectTimes() {
        return collectTimes;
    }

    public void setCollectTimes(int collectTimes) {
        this.collectTimes = collectTimes;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(int readTimes) {
        this.readTimes = readTimes;
    }

    public int getAnswerTimes() {
        return answerTimes;
    }

    public void setAnswerTimes(int answerTimes) {
        this.answerTimes = answerTimes;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getSubscribeTimes() {
        return subscribeTimes;
    }

    public void setSubscribeTimes(int subscribeTimes) {
        this.subscribeTimes = subscribeTimes;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public int getPraiseScore() {
        return praiseScore;
    }

    public void setPraiseScore(int praiseScore) {
        this.praiseScore = praiseScore;
    }

    public int getCollectScore() {
        return collectScore;
    }

    public void setCollectScore(int collectScore) {
        this.collectScore = collectScore;
    }

    public int getReadScore() {
        return readScore;
    }

    public void setReadScore(int readScore) {
        this.readScore = readScore;
    }

    public int getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(int answerScore) {
        this.answerScore = answerScore;
    }

    public int getShareScore() {
        return shareScore;
    }

    public void setShareScore(int shareScore) {
        this.shareScore = shareScore;
    }

    public int getSubscribeScore() {
        return subscribeScore;
    }

    public void setSubscribeScore(int subscribeScore) {
        this.subscribeScore = subscribeScore;
    }

    /**
     * Returns the stored list itself rather than a copy, and null if setItems was never called, so
     * callers iterating it should check for null first.
     */
    public List<SignItem> getItems() {
        return items;
    }

    public void setItems(List<SignItem> items) {
        this.items = items;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getDynamicTimes() {
        return dynamicTimes;
    }

    public void setDynamicTimes(int dynamicTimes) {
        this.dynamicTimes = dynamicTimes;
    }

    public int getDynamicScore() {
        return dynamicScore;
    }

    public void setDynamicScore(int dynamicScore) {
        this.dynamicScore = dynamicScore;
    }

    public int getAnswerQuestionCount() {
        return answerQuestionCount;
    }

    public void setAnswerQuestionCount(int answerQuestionCount) {
        this.answerQuestionCount = answerQuestionCount;
    }

    public int getAnswerQuestionTimes() {
        return answerQuestionTimes;
    }

    public void setAnswerQuestionTimes(int answerQuestionTimes) {
        this.answerQuestionTimes = answerQuestionTimes;
    }

    public int getAnswerQuestionScore() {
        return answerQuestionScore;
    }

    public void setAnswerQuestionScore(int answerQuestionScore) {
        this.answerQuestionScore = answerQuestionScore;
    }

    public int getDayFirstLoginScore() {
        return dayFirstLoginScore;
    }

    public void setDayFirstLoginScore(int dayFirstLoginScore) {
        this.dayFirstLoginScore = dayFirstLoginScore;
    }

    public int getDayFirstLoginTimes() {
        return dayFirstLoginTimes;
    }

    public void setDayFirstLoginTimes(int dayFirstLoginTimes) {
        this.dayFirstLoginTimes = dayFirstLoginTimes;
    }

    public int getDayFirstLoginCount() {
        return dayFirstLoginCount;
    }

    public void setDayFirstLoginCount(int dayFirstLoginCount) {
        this.dayFirstLoginCount = dayFirstLoginCount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getInviteScore() {
        return inviteScore;
    }

    public void setInviteScore(int inviteScore) {
        this.inviteScore = inviteScore;
    }

    public int getInviteTimes() {
        return inviteTimes;
    }

    public void setInviteTimes(int inviteTimes) {
        this.inviteTimes = inviteTimes;
    }

    public int getDiscussScore() {
        return discussScore;
    }

    public void setDiscussScore(int discussScore) {
        this.discussScore = discussScore;
    }

    public int getDiscussTimes() {
        return discussTimes;
    }

    public void setDiscussTimes(int discussTimes) {
        this.discussTimes = discussTimes;
    }
}
