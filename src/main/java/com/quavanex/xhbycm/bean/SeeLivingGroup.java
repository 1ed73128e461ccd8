/*
 * Serializable group of activity posts with a count. topCount is kept as a string, and list stays
 * null until it is assigned.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动组
 * 
 */
public class SeeLivingGroup implements Serializable {
	private static final long serialVersionUID = -5396184668254309022L;
	// topCount":"57",
	public String topCount;
	public ArrayList<SeeLiving> list;

	@Override
	public String toString() {
		return "SeeLivingGroup [topCount=" + topCount + ", list=" + list + "]";
	}

}
