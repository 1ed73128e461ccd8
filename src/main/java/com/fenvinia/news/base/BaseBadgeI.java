/*
 * Callback that receives a visibility flag and a number to display.
 */
package com.fenvinia.news.base;

public interface BaseBadgeI {
    void showBase(boolean visible, int number);
}
