// Stand-in for the company library ipu-basic: marks a class left out of the API doc.
package com.ai.ipu.basic.doc;

public @interface NonJavaDoc {
}
