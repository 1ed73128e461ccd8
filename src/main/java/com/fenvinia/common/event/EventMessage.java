/*
 * Generic event object pairing an EventType with a payload of any type T, which may be null when a
 * kind needs no data.
 */
package com.fenvinia.common.event;

/**
 * An app-wide event posted on EventBus: its kind and its payload.
 */
public class EventMessage<T> {

    public enum EventType {
        LOGIN, LOGOUT, DYNAMIC_FOLLOW, PAIKE_FOLLOW, PAIKE_LIKE, PAIKE_COLLECTION, GO_TOP, GO_TOP_NO_ANIM, GO_TOP_VIEW,
        GO_TOP_HIDE, TURN_TAB, SEARCH_NEWS_TURN_TAB, MAIN_COLUMN_ID, NEWS_COLUMN_SELECT, JUMP_COLUMN_WITH_CODE,
        SPECIAL_COLUMN_SKIP, SELECT_LOCATION, SCROLL_STATE_MOVE, SCROLL_STATE_STOP, REFRESH_LIVE_PREVIEW,
        LIVE_VIDEO_ONLINE, ZK_ARTICLE_CLICK, ShortCutOpen, EYE_MODE_CHANGE, SHOW_PERMISSION_DIALOG,
        DISMISS_PERMISSION_DIALOG
    }

    private EventType type;
    private T model;

    public EventMessage(EventType type, T model) {
        this.type = type;
        this.model = model;
    }

    public EventType getType() {
        return type;
    }

    /**
     * Setters change the message in place. EventBus hands the same object to every subscriber, so
     * a change made by one subscriber is seen by those that run after it.
     */
    public void setType(EventType type) {
        this.type = type;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }
}
