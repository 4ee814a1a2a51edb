/*
 * Extracts query parameters from a URL, either all at once into a map read by getParam or one at a
 * time by regex.
 */
package com.telrelia.lujiujiu.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLAnalysis {
    private Map<String, String> paramMap = new HashMap<>();

    /**
     * @param url 带查询参数的地址
     */
    public void analysis(String url) {
        paramMap.clear();
        if ("".equals(url)) {
            return;
        }

        // Without a "?" indexOf gives -1, so the whole string is parsed as the query.
        String preserve = url.substring(url.indexOf("?") + 1);

        String[] queryArr = preserve.split("&");
        for (String query : queryArr) {
            String[] queryKV = query.split("=");
            // Pairs with no "=" or an empty key or value are dropped; "a=b=c" stores a→b, and a
            // repeated key keeps its last value.
            if (queryKV.length > 1 && !TextUtils.isEmpty(queryKV[0]) && !TextUtils.isEmpty(queryKV[1])) {
                paramMap.put(queryKV[0], queryKV[1]);
            }
        }
    }

    public String getParam(String key) {
        return paramMap.get(key);
    }



    public static String getParamByUrl(String url, String param) {
        String temp = url + "&";
        // The appended "&" lets the last parameter match, e.g. "x?id=42" with "id" returns "42";
        // values with anything but letters and digits don't match and give null.
        String regex = "(\\?|&){1}#{0,1}" + param +"=[a-zA-Z0-9]*(&{1})";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(temp);
        if (m.find()) {
            return m.group(0).split("=")[1].replace("&", "");
        }
        return null;
    }

}
