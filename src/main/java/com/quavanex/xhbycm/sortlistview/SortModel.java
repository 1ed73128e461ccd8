package com.quavanex.xhbycm.sortlistview;

/**
 * An entry of the sorted list (the list sorts Column entries by their sort letter).
 */
public class SortModel {
}
