// Stand-in for the company's wade data library: a data map whose toString() is its JSON text.
package com.ailk.common.data.impl;

import com.ailk.common.data.IData;
import com.alibaba.fastjson.JSONObject;

public class DataMap extends JSONObject implements IData {
	private static final long serialVersionUID = 1L;
}
