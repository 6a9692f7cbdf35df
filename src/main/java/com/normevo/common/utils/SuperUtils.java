package com.normevo.common.utils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class SuperUtils {
	/**
	 * URL UTF-8 转码
	 * 
	 * @param Url
	 * @return
	 */
	public static String UTF8Coding(String Url) throws Exception {
		String StrUrl = Url;
		// Encoding happens only for non-ASCII text under the default charset, and then the whole
		// string, slashes included, is encoded.
		if (StrUrl.getBytes().length != StrUrl.length()) {
			StrUrl = URLEncoder.encode(StrUrl);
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
			// Values are appended unencoded; {a=1,b=2} gives URL?a=1&b=2 in map iteration order.
			stringBuffer.append("&" + key + "=" +  map.get(key));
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
		float j = b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();  
		return j;
	}
}
