// Stand-in for the company library ipu-data: the map that controllers take and return.
package com.ai.ipu.data;

import java.util.Map;

public interface JMap extends Map<String, Object> {
}
