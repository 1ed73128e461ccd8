/*
 * Builds EventMessage objects for the app's UI events, each pairing an EventMessage.EventType with
 * an optional EventModel payload. A single eagerly created instance is handed out by
 * getEventFactory, and every builder method returns a new message, so callers share no mutable
 * state except the public tag field on the model they receive. EventModel is an inner class with
 * private constructors, so payloads can only be made here; any field a method doesn't set falls
 * back to null, false or 0 through the constructor chain. Several event types carry a null payload
 * instead of a model.
 */
package com.fenvinia.common.util;

import com.fenvinia.common.event.EventMessage;

public class EventFactory {

    /**
     * Created once when the class is initialized; the JVM's class-initialization rules make this
     * the single instance without any locking.
     */
    private static final EventFactory EVENT_FACTORY = new EventFactory();

    /**
     * Private, so the shared instance returned by getEventFactory is the only one.
     */
    private EventFactory() {

    }

    public static EventFactory getEventFactory() {
        return EVENT_FACTORY;
    }

    public EventMessage<EventModel> getDynamicFollow(String id, boolean isFollow) {
        // The id is read back through EventModel.getId and the flag through isFollow; title stays
        // null and value 0.
        return new EventMessage<>(EventMessage.EventType.DYNAMIC_FOLLOW, new EventModel(id, isFollow));
    }

    public EventMessage<EventModel> getPaiKeFollow(String id, boolean isFollow) {
        return new EventMessage<>(EventMessage.EventType.PAIKE_FOLLOW, new EventModel(id, isFollow));
    }

    public EventMessage<EventModel> getPaiKeCollection(String id, boolean isCollection) {
        return new EventMessage<>(EventMessage.EventType.PAIKE_COLLECTION, new EventModel(id, isCollection));
    }

    public EventMessage<EventModel> getPaiKeLike(String id, boolean isLike) {
        return new EventMessage<>(EventMessage.EventType.PAIKE_LIKE, new EventModel(id, isLike));
    }

    public EventMessage<EventModel> getTabMain(int position) {
        // Goes through EventModel(int), which chains to EventModel(String, int) with a null id, so
        // the receiver reads the position from getValue.
        return new EventMessage<>(EventMessage.EventType.TURN_TAB, new EventModel(position));
    }

    public EventMessage<EventModel> getMainColumn(String column) {
        return new EventMessage<>(EventMessage.EventType.MAIN_COLUMN_ID, new EventModel(column));
    }

    public EventMessage<EventModel> jumpColumnWithCode(String code) {
        return new EventMessage<>(EventMessage.EventType.JUMP_COLUMN_WITH_CODE, new EventModel(code));
    }

    public EventMessage<EventModel> sendLiveVideoOnline(String liveId) {
        // The live id is passed twice, so the model returns it from both getId and getTitle.
        return new EventMessage<>(EventMessage.EventType.LIVE_VIDEO_ONLINE, new EventModel(liveId, liveId));
    }

    public EventMessage<EventModel> getSpecialTabColumn(String column) {
        return new EventMessage<>(EventMessage.EventType.SPECIAL_COLUMN_SKIP,new EventModel(column));
    }

    public EventMessage<EventModel> getSearchNewsMain(int position) {
        return new EventMessage<>(EventMessage.EventType.SEARCH_NEWS_TURN_TAB, new EventModel(position));
    }

    public EventMessage<EventModel> getScrollMove() {
        // No payload: receivers of the scroll, logout, go-top, permission-dismiss, login,
        // article-click and eye-mode events must not read EventModel fields from these messages.
        return new EventMessage<>(EventMessage.EventType.SCROLL_STATE_MOVE, null);
    }

    public EventMessage<EventModel> getScrollStop() {
        return new EventMessage<>(EventMessage.EventType.SCROLL_STATE_STOP, null);
    }

    public EventMessage<EventModel> getRefreshLive(String liveId) {
        return new EventMessage<>(EventMessage.EventType.REFRESH_LIVE_PREVIEW, new EventModel(liveId));
    }

    public EventMessage<EventModel> getLogout() {
        return new EventMessage<>(EventMessage.EventType.LOGOUT, null);
    }

    public EventMessage<EventModel> zkArticleClick() {
        return new EventMessage<>(EventMessage.EventType.ZK_ARTICLE_CLICK, null);
    }

    public EventMessage<EventModel> showGoTopView() {
        return new EventMessage<>(EventMessage.EventType.GO_TOP_VIEW, null);
    }

    public EventMessage<EventModel> showGoTopHide() {
        return new EventMessage<>(EventMessage.EventType.GO_TOP_HIDE, null);
    }

    public EventMessage<EventModel> goTop() {
        return new EventMessage<>(EventMessage.EventType.GO_TOP, null);
    }

    public EventMessage<EventModel> goTopNoAnim() {
        return new EventMessage<>(EventMessage.EventType.GO_TOP_NO_ANIM, null);
    }

    public EventMessage<EventModel> ShowPermissionToast(String title, String content) {
        // Despite the method name, the message type is SHOW_PERMISSION_DIALOG; through
        // EventModel(String, String) the title lands in getId and the content in getTitle.
        EventModel eventModel = new EventModel(title, content);
        return new EventMessage<>(EventMessage.EventType.SHOW_PERMISSION_DIALOG, eventModel);
    }

    public EventMessage<EventModel> HidePermissionToast() {
        return new EventMessage<>(EventMessage.EventType.DISMISS_PERMISSION_DIALOG, null);
    }

    public EventMessage<EventModel> LoginSuccess() {
        return new EventMessage<>(EventMessage.EventType.LOGIN, null);
    }
    public EventMessage<EventModel> newsColumnSelect(String select, String localCode) {
        // select becomes the model's id and localCode its title.
        EventModel eventModel = new EventModel(select, localCode);
        return new EventMessage<>(EventMessage.EventType.NEWS_COLUMN_SELECT, eventModel);
    }

    public EventMessage<EventModel> selectLocation(String content) {
        return new EventMessage<>(EventMessage.EventType.SELECT_LOCATION, new EventModel(content));
    }

    public EventMessage<EventModel> detailEyeModeChange() {
        return new EventMessage<>(EventMessage.EventType.EYE_MODE_CHANGE, null);
    }

    public  EventMessage<EventModel> shortCutOpen(String id,int type,String url){
        // EventModel(String, int) stores id and type; the url has no constructor slot, so it is
        // written to the public tag field afterwards.
        EventModel eventModel=new EventModel(id,type);
        eventModel.tag = url;
        return new EventMessage<>(EventMessage.EventType.ShortCutOpen,eventModel);
    }

    /**
     * Non-static inner class, so each instance holds a reference to the EventFactory that made it;
     * with every constructor private, only this factory builds them. id, title, follow and value
     * are final, while tag can be changed by any holder.
     */
    public class EventModel {

        private final String id;
        private final boolean follow;
        private final String title;
        private final int value;
        /**
         * Not final and set after construction; null unless shortCutOpen assigns it.
         */
        public String tag;

        private EventModel(String id, boolean follow) {
            this(id, null, follow);
        }

        private EventModel(String id) {
            // The null here resolves to EventModel(String, String), since null cannot be an int;
            // title stays null, follow false and value 0.
            this(id, null);
        }

        private EventModel(int value) {
            // The int argument selects EventModel(String, int), giving a null id and a null title.
            this(null, value);
        }

        private EventModel(String id, int value) {
            this(id, null, false, value);
        }

        private EventModel(String id, String title) {
            this(id, title, false);
        }

        private EventModel(String id, String title, boolean follow) {
            this(id, title, follow, 0);
        }

        /**
         * Every constructor ends here; this is the one place the final fields are assigned.
         */
        private EventModel(String id, String title, boolean follow, int value) {
            this.id = id;
            this.title = title;
            this.follow = follow;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFollow() {
            return follow;
        }

        public int getValue() {
            return value;
        }
    }
}
