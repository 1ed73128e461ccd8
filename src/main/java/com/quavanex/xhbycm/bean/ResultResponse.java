/*
 * Serializable server reply holding a code, a message and an Account. Serializing it with a
 * non-null member requires Account to be Serializable.
 */
package com.quavanex.xhbycm.bean;

import java.io.Serializable;

public class ResultResponse implements Serializable{
	private static final long serialVersionUID = -811503720932512392L;
	
	public String code;
	public String msg;
	public Account member;

	@Override
	public String toString() {
		return "ResultResponse [code=" + code + ", msg=" + msg + ", member="
				+ member + "]";
	}

}
