/*
 * Holds one newspaper's id, name, cover path and page links as public Serializable fields.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnPdf implements Serializable {
    /**
     * 报纸ID
     */
    public int journalID;
    /**
     * 报纸名称
     */
    public String journalName;
    /**
     * 封面路径
     */
    public String coverPath;
    /**
     * 报纸对应下的版面的链接
     */
    public ArrayList<String> pdfList;
}
