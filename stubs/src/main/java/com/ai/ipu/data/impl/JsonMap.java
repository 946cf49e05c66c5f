// Stand-in for the company library ipu-data: a JMap parsed from JSON text by fastjson.
package com.ai.ipu.data.impl;

import com.ai.ipu.data.JMap;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonMap extends JSONObject implements JMap {
	private static final long serialVersionUID = 1L;

	public JsonMap() {
	}

	public JsonMap(String json) {
		super(JSON.parseObject(json));
	}
}
