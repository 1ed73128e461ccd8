/*
 * Integer codes for task event types: login, comment, share and activity.
 */
package com.quavanex.xhbycm.common;

public class TaskEventConstants {
	public static final int TASK_ETYPE_LOGIN = 0;
	public static final int TASK_ETYPE_COMMENT = 1;
    public static final int TASK_ETYPE_SHARE = 2;
    public static final int TASK_ETYPE_ACTIVITY = 3;
}
