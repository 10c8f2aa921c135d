/*
 * Fixed request addresses for the web pages the app opens, each kept as a public static string.
 */
package com.weltevex.shanwei.util;

import com.weltevex.shanwei.api.ApiEndpoint;

public class UrlConfig {

    /**
     * Ends with an empty parameter so the caller appends the document number.
     */
    public static String zjQueryParam = "?zjlx=1&zjhm=";
    public static String dcwjUrl = "http://203.0.113.10:9090/fsisb/hdjl/dcwj.do";
    public static String kslyUrl = "http://203.0.113.10:9090/fsisb/hdjl/ksly.do";
    public static String yjfkUrl = "http://203.0.113.10:9090/fsisb/xtsz/yjfk.do";
    public static String sbzxUrl = "http://203.0.113.10:9090/fsisb/sbzx/index.do";
    public static String tzggUrl = "http://portal.example/zwyw/tzgg/index.html";

    /**
     * Built once, when the class is first loaded, from ApiEndpoint.getHost(1); callers append the
     * content id.
     */
    public static String zxxqUrl = ApiEndpoint.getHost(1) + "zxxq?contentid=";
}
