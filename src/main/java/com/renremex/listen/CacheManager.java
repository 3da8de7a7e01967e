/*
 * Process-wide, lazily created singleton that maps request URLs to JSON response strings in
 * memory, with no size limit or eviction; being a ConcurrentHashMap, it rejects null keys and
 * values.
 */
package com.renremex.listen;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheManager {

	protected static CacheManager instance = null;
	protected ConcurrentHashMap cache;

	protected CacheManager() {
		this.cache = new ConcurrentHashMap();
	}

	public synchronized static CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public final String get(String key) {
		return (String) this.cache.get(key);
	}

	public final String put(String url, String json) {
		return (String) this.cache.put(url, json);
	}
	
}
