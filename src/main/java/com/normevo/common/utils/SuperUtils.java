package com.normevo.common.utils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuperUtils {
	/**
	 * URL UTF-8 转码
	 * 
	 * @param Url
	 * @return
	 */
	public static String UTF8Coding(String Url) throws Exception {
		String StrUrl = Url;
		// Only non-ASCII text is encoded; the scheme, slashes and query marks stay as they are.
		if (StrUrl.getBytes().length != StrUrl.length()) {
			Matcher matcher = Pattern.compile("[^\\x00-\\x7F]+").matcher(StrUrl);
			StringBuffer encoded = new StringBuffer();
			while (matcher.find()) {
				matcher.appendReplacement(encoded, URLEncoder.encode(matcher.group()));
			}
			StrUrl = matcher.appendTail(encoded).toString();
		}
		return StrUrl;
	}

	/**
	 * 参数拼接
	 * 
	 * @param URL
	 * @param map
	 * @return
	 */
	public static String getPararmString(String URL, Map<String, String> map) {
		StringBuffer stringBuffer = new StringBuffer(URL);
		stringBuffer.append("?");
		Set<String> set = map.keySet();
		for (String key : set) {
			// Values are URL-encoded; {a=1,b=x y} gives URL?a=1&b=x+y in map iteration order.
			stringBuffer.append("&" + key + "=" +  URLEncoder.encode(String.valueOf(map.get(key))));
		}
		return stringBuffer.toString().replace("?&", "?");
	}
	
	
	/**
	 * 保留两位小数
	 * @param i
	 * @return
	 */
	public static float getFloat2(Float i){
		// Rounds the float's exact binary value half-up to two places; a null argument throws.
		BigDecimal b = new BigDecimal(i);  
		return b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
	}
}
