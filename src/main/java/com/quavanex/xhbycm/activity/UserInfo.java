/*
 * Plain holder for a user's name, phone, image, id and login flag, defaulting to null and false.
 */
package com.quavanex.xhbycm.activity;

//用户信息类
class UserInfo
{
	String userName = null;
	String strPohone = null;
	String img = null;
	String userid = null;
	boolean bLogin = false;		
}
