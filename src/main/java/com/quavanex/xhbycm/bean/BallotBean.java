/*
 * Stores one ballot item as an id string, a string-to-string map and a list of such maps, set
 * through three setters. itemID has no getter, and the two getters return the stored map and list
 * references as given.
 */
package com.quavanex.xhbycm.bean;

import java.util.ArrayList;
import java.util.Map;

public class BallotBean {
	private String itemID;
	private Map<String,String> mapItemProblem;
	private ArrayList<Map<String,String>> arrItemAnswer;

	public void setArrItemAnswer(ArrayList<Map<String, String>> arrItemAnswer) {
		this.arrItemAnswer = arrItemAnswer;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public void setMapItemProblem(Map<String, String> mapItemProblem) {
		this.mapItemProblem = mapItemProblem;
	}
	
	public Map<String,String> getItemAnswer() {
		return this.mapItemProblem;
	}

	public ArrayList<Map<String, String>> getItemProblem() {
		return this.arrItemAnswer;
	}

}
