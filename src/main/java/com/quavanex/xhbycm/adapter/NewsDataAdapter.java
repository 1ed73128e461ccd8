/*
 * Holds a process-wide news total and a shared list of news records as string maps.
 */
package com.quavanex.xhbycm.adapter;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsDataAdapter extends DataAdapter
{
    public static int totalCounter = 0;//总新闻条数
    public static ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();//新闻数据
}
