/*
 * Groups ColumnNetEntity objects into three separate lists by kind of column, each with a plain
 * getter and setter. A list is null until its setter runs, and the setters store the given
 * reference rather than a copy. The same entity may sit in more than one list, because nothing
 * here compares them.
 */
package com.fenvinia.news.network.entity;

import java.util.List;

public class ColumnData {
    private List<ColumnNetEntity> area_column;//区县栏目
    private List<ColumnNetEntity> column;//内置栏目
    private List<ColumnNetEntity> columnNews;//新闻栏目

    public List<ColumnNetEntity> getArea_column() {
        return area_column;
    }

    public void setArea_column(List<ColumnNetEntity> area_column) {
        this.area_column = area_column;
    }

    public List<ColumnNetEntity> getColumn() {
        return column;
    }

    public void setColumn(List<ColumnNetEntity> column) {
        this.column = column;
    }

    public List<ColumnNetEntity> getColumnNews() {
        return columnNews;
    }

    public void setColumnNews(List<ColumnNetEntity> columnNews) {
        this.columnNews = columnNews;
    }
}
