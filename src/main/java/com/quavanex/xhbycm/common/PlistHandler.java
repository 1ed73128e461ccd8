/*
 * Builds nested Java collections from plist XML as SAX events arrive. stack holds the open array
 * and dict containers, keys holds dict keys still waiting for their value, and text gathers the
 * characters of the current leaf element. Each finished value is added to the container on top of
 * the stack. Whatever closes while the stack is empty becomes root, which the two getters read
 * once parsing ends.
 */
package com.quavanex.xhbycm.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX 解析 plist：array 成为 ArrayList，dict 成为 HashMap，string/integer/real/date 成为文字，true/false 成为 Boolean。
 * 解析后 getArrayResult() 是最外层的 array（最外层为 dict 时是 getMapResult()）。
 */
public class PlistHandler extends DefaultHandler {

	private final LinkedList<Object> stack = new LinkedList<Object>();
	private final LinkedList<String> keys = new LinkedList<String>();
	private StringBuilder text;
	private Object root;

	@Override
	public void startDocument() {
		// Resetting here lets one handler parse several documents in turn.
		stack.clear();
		keys.clear();
		root = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String name = qName.length() > 0 ? qName : localName;
		if ("array".equals(name)) {
			push(new ArrayList<Object>());
		} else if ("dict".equals(name)) {
			push(new HashMap<String, Object>());
		} else {
			text = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = qName.length() > 0 ? qName : localName;
		if ("array".equals(name) || "dict".equals(name)) {
			Object done = stack.pop();
			if (stack.isEmpty()) {
				root = done;
			}
		} else if ("key".equals(name)) {
			keys.push(text.toString());
		} else if ("true".equals(name) || "false".equals(name)) {
			// Empty <true/> and <false/> elements carry no text, so the element name itself gives
			// the Boolean.
			add(Boolean.valueOf(name));
		} else if (!"plist".equals(name) && text != null) {
			add(text.toString());
		}
		text = null;
	}

	/** 新的 array/dict 先加到其容器中，再成为当前容器 */
	private void push(Object container) {
		// The container joins its parent before it is pushed, so a dict value takes its pending
		// key before any keys inside it are read. For
		// <key>a</key><array><string>x</string></array>, the array is stored under "a" and "x"
		// then goes into that array.
		if (!stack.isEmpty()) {
			add(container);
		}
		stack.push(container);
	}

	@SuppressWarnings("unchecked")
	private void add(Object value) {
		if (stack.isEmpty()) {
			root = value;
			return;
		}
		Object top = stack.peek();
		if (top instanceof ArrayList) {
			((ArrayList<Object>) top).add(value);
		} else {
			((HashMap<String, Object>) top).put(keys.isEmpty() ? "" : keys.pop(), value);
		}
	}

	/** 最外层的 array；不是 array 时为 null */
	public ArrayList<?> getArrayResult() {
		return root instanceof ArrayList ? (ArrayList<?>) root : null;
	}

	/** 最外层的 dict；不是 dict 时为 null */
	public HashMap<?, ?> getMapResult() {
		return root instanceof HashMap ? (HashMap<?, ?>) root : null;
	}
}
