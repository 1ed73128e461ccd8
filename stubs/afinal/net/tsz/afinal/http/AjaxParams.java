/*
 * Keeps request fields in insertion order: text pairs in a list, where put drops a key's earlier
 * values and add keeps them, and streams by key; null keys or values are skipped.
 */
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for afinal's AjaxParams (afinal is a bare jar on no registry): text fields (put
 * replaces, add appends another value under the same name) and file/stream parts.
 */
public class AjaxParams {
	final List<String[]> textParams = new ArrayList<String[]>();
	final Map<String, InputStream> streamParams = new LinkedHashMap<String, InputStream>();

	public void put(String key, String value) {
		for (int i = textParams.size() - 1; i >= 0; i--) {
			if (textParams.get(i)[0].equals(key)) {
				textParams.remove(i);
			}
		}
		add(key, value);
	}

	public void add(String key, String value) {
		if (key != null && value != null) {
			textParams.add(new String[] { key, value });
		}
	}

	public void put(String key, InputStream stream) {
		if (key != null && stream != null) {
			streamParams.put(key, stream);
		}
	}

	public void put(String key, File file) throws FileNotFoundException {
		put(key, new FileInputStream(file));
	}

	/** key=value&... (URL-encoded text fields) */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		for (String[] p : textParams) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			try {
				sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	public boolean streamParamsEmpty() {
		return streamParams.isEmpty();
	}

	public List<String[]> textParamList() {
		return textParams;
	}

	public Map<String, InputStream> streamParamMap() {
		return streamParams;
	}

	@Override
	public String toString() {
		return getParamString();
	}
}
