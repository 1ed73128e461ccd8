package com.quavanex.xhbycm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

/** The JSON helpers of the older screens. */
public class GsonUtilsTest {

	/** A JSON object turns into the map of its keys and values. */
	@Test
	public void string2MapGivesTheObjectsKeysAndValues() {
		Object map = GsonUtils.string2Map("{\"columnId\":\"30\",\"name\":\"要闻\"}");
		assertEquals("30", ((Map<?, ?>) map).get("columnId"));
		assertEquals("要闻", ((Map<?, ?>) map).get("name"));
	}
}
