// Stand-in for the company's wade data library: a data map.
package com.ailk.common.data;

import java.util.Map;

public interface IData extends Map<String, Object> {
}
