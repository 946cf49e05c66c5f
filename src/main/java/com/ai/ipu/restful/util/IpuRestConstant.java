/*
 * Holds shared string constants: context and result keys, paging keys, parameter names, line
 * separators, OS labels, a JVM property name and result codes. CommonUtil reads the OS and CRLF
 * groups, where getOs returns one of the OS labels and getCRLF maps it to a separator.
 */
package com.ai.ipu.restful.util;

import com.ai.ipu.basic.doc.NonJavaDoc;

/**
 * @Description: 框架封装常量类
 */

@NonJavaDoc
public class IpuRestConstant {
    public static final String ENCODE = "UTF-8";
    public static final String IPU_CONTEXT = "IPU_CONTEXT";
    public static final String IPU_RESULT_CODE = "IPU_RESULT_CODE";
    public static final String IPU_RESULT_INFO = "IPU_RESULT_INFO";
    public static final String IPU_RESULT_CAUSE = "IPU_RESULT_CAUSE";

    public static final String PAGE_NO = "_PAGE_NO";
    public static final String PAGE_SIZE = "_PAGE_SIZE";
    public static final String PAGE_COUNT = "_PAGE_COUNT";

    public static final String PARAM_URL = "URL";
    public static final String PARAM_DATA = "DATA";

    @NonJavaDoc
    public static class CRLF {
        /**
         * getCRLF returns these: Windows gets "\r\n", Mac gets "\r", and every other result gets
         * the LINUX value.
         */
        public static final String WINDOWS = "\r\n";
        public static final String LINUX = "\n";
        public static final String MAC = "\r";
    }

    @NonJavaDoc
    public static class OS {
        /**
         * The system property key whose value getOs upper-cases and searches for the labels below.
         */
        public static final String OS_TYPE = "os.name";
        /**
         * Each label is upper-cased before the substring check, so matching ignores case.
         */
        public static final String WINDOWS = "Windows";
        public static final String LINUX = "Linux";
        public static final String MAC = "Mac";
        /**
         * Returned by getOs when no label matches, and getCRLF then uses the LINUX separator.
         */
        public static final String OTHER = "Other";
    }

    @NonJavaDoc
    public static class JvmParam {
        public static final String LIC_PATH = "ipu.lic.path";
    }

    @NonJavaDoc
    public static class ResultCode {
        /**
         * Result codes are strings, not numbers: "1" for success and "-1" for error.
         */
        public static final String SUCCESS_CODE = "1";
        public static final String ERROR_CODE = "-1";
    }
}
