/*
 * Process-wide static key/value store backed by one synchronized Hashtable. Values are written
 * only for names that pass StringUtils.isNotNull, and they are read, listed, removed or cleared
 * through static methods.
 */
package com.normevo.common.utils;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 缓存工具
 */
public class CacheUtil implements Serializable {

	/**
	 * 缓存对象
	 */
	private static Map<String, Object> cacheSimpleMap = null;

	private static final long serialVersionUID = -7155109942568344025L;
	
	private CacheUtil(){
		
	}
	static {
		// Runs once at class load, so the map exists before any static method uses it.
		if (cacheSimpleMap == null)
			cacheSimpleMap = new Hashtable<String, Object>();
	}
	/**
	 * 设置对象
	 * 
	 * @param name
	 * @param o
	 */
	@SuppressWarnings("unchecked")
	public static void setAttribute(String name, Object o) {
		if (StringUtils.isNotNull(name)){	
			// An existing entry is replaced only when it is an empty List and the new value is
			// non-null. For example, a stored empty list is replaced by a new list, but a stored
			// "a" is never replaced by "b".
			if (cacheSimpleMap.containsKey(name)) {
				Object object = cacheSimpleMap.get(name);
				if(object instanceof List<?>){
					List<Object> compareList = (List<Object>)object;
					if(compareList != null && compareList.size() >0){
						
					}else if (o != null) {
						cacheSimpleMap.put(name, o);
					}
				}
			} else {
				// Hashtable rejects null values, so a null o is simply not stored.
				if (o != null) {
					cacheSimpleMap.put(name, o);
				}	
			}
		}	
	}

	/**
	 * 取得对象
	 * 
	 * @param name
	 * @return
	 */
	public static Object getAttrubute(String name) {
		if (StringUtils.isNotNull(name)) {
			return cacheSimpleMap.get(name);
		}
		return null;
	}

	/**
	 * 取得所有的key
	 * 
	 * @return
	 */
	public static Set<String> getAttributeNames() {
		if (!cacheSimpleMap.isEmpty() && cacheSimpleMap.size() > 0) {
			// Returns the live key view, so later removals show through it; an empty cache yields
			// null rather than an empty set.
			return cacheSimpleMap.keySet();
		}
		return null;
	}

	/**
	 * 移除对象
	 * 
	 * @param name
	 */
	public static void removeAttribute(String name) {
		if (StringUtils.isNotNull(name)) {
			cacheSimpleMap.remove(name);
		}
	}
	/**
	 * 清除全部缓存
	 */
	public static void clearCache(){
		if (!cacheSimpleMap.isEmpty() && cacheSimpleMap.size() > 0) {
			cacheSimpleMap.clear();
			// After the clear, a fresh map replaces the old one, so a key set taken earlier refers
			// to the discarded map.
			cacheSimpleMap = new Hashtable<String, Object>();
		}
	}

}
