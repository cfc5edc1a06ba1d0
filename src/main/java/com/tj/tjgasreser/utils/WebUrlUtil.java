/*
 * Parses a URL's query string into a map of parameter names to values. TruncateUrlPage isolates
 * the text after '?', and URLRequest splits it on '&' and then on '='. The whole URL is trimmed
 * and lowercased first, so the keys and values returned are lowercase.
 */
package com.tj.tjgasreser.utils;

import java.util.HashMap;
import java.util.Map;

public class WebUrlUtil {

    private static String TruncateUrlPage(String url) {
        String strAllParam = null;
        String strUrl = url.trim().toLowerCase();
        // For "a?x=1?y=2" only arrSplit[1], "x=1", is kept, so text after a second '?' is dropped.
        String[] arrSplit = strUrl.split("[?]");

        if (strUrl.length() > 1) {
            if (null != arrSplit && arrSplit.length > 1) {
                if (null != arrSplit[1]) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;

    }

    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<>();
        String strAllParam = TruncateUrlPage(URL);
        // A URL without '?' yields an empty map, not null.
        if (null == strAllParam) {
            return mapRequest;
        }
        String[] arrSplit = strAllParam.split("[&]");
        for (String strSplit : arrSplit) {
            // For "k=v=w" only "v" is stored. A bare "k" maps to "", an empty piece from "&&" is
            // skipped, and a repeated key keeps its last value.
            String[] arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

}
