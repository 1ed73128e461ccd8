/*
 * A pair of strings set once in the constructor and read by ActionSheetView. getText labels a row,
 * and getEvent is what OnActionSheetSelected receives when that row is tapped.
 */
package com.lorronex.view.entity;

/**
 * An item of an action sheet: the event reported when chosen and the text shown.
 */
public class ActionSheetEntity {
    private String event;
    private String text;

    public ActionSheetEntity(String event, String text) {
        this.event = event;
        this.text = text;
    }

    public String getEvent() {
        return event;
    }

    public String getText() {
        return text;
    }
}
