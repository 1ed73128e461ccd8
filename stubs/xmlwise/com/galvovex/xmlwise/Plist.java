/*
 * Reads an XML property list file into plain Java values. loadObject parses the file with the JDK
 * DOM parser and starts from the first element inside a plist root, or from the root itself. parse
 * then walks that element recursively, building maps, lists, numbers, booleans, byte arrays or
 * text.
 */
package com.galvovex.xmlwise;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the xmlwise library's Plist (relocated under com.galvovex.xmlwise; no registry serves it):
 * reads an Apple XML property list into Map / List / String / Integer / Double / Boolean / byte[].
 */
public final class Plist {

	private Plist() {
	}

	public static Object loadObject(File file) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			f.setValidating(false);
			Document doc = f.newDocumentBuilder().parse(file);
			Element root = doc.getDocumentElement();
			Element first = "plist".equals(root.getTagName()) ? firstElement(root) : root;
			return first == null ? null : parse(first);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("Invalid plist: " + e.getMessage(), e);
		}
	}

	private static Element firstElement(Node parent) {
		NodeList list = parent.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) instanceof Element) {
				return (Element) list.item(i);
			}
		}
		return null;
	}

	private static List<Element> elements(Node parent) {
		List<Element> out = new ArrayList<Element>();
		NodeList list = parent.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i) instanceof Element) {
				out.add((Element) list.item(i));
			}
		}
		return out;
	}

	private static Object parse(Element e) {
		String tag = e.getTagName();
		String text = e.getTextContent() == null ? "" : e.getTextContent().trim();
		if ("dict".equals(tag)) {
			Map<String, Object> map = new HashMap<String, Object>();
			List<Element> kids = elements(e);
			for (int i = 0; i + 1 < kids.size(); i += 2) {
				map.put(kids.get(i).getTextContent(), parse(kids.get(i + 1)));
			}
			return map;
		} else if ("array".equals(tag)) {
			List<Object> list = new ArrayList<Object>();
			for (Element k : elements(e)) {
				list.add(parse(k));
			}
			return list;
		} else if ("integer".equals(tag)) {
			long v = Long.parseLong(text);
			return v == (int) v ? (Object) Integer.valueOf((int) v) : (Object) Long.valueOf(v);
		} else if ("real".equals(tag)) {
			return Double.valueOf(text);
		} else if ("true".equals(tag)) {
			return Boolean.TRUE;
		} else if ("false".equals(tag)) {
			return Boolean.FALSE;
		} else if ("data".equals(tag)) {
			return java.util.Base64.getMimeDecoder().decode(text);
		}
		return e.getTextContent();
	}
}
