/*
 * Serializable description of one playable item: a title, a stream id, an artwork address, and
 * ordered alternative URLs with the first one as primary. It also holds request headers in
 * insertion order, plus position and length. The URL list and the header map are created on demand
 * when null.
 */
package app.mediaview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class StreamSource implements Serializable {
	public List<String> urls;
	public LinkedHashMap<String, String> headers = new LinkedHashMap<>();
	public final String title;
	/** Play position and length of the item, in seconds. */
	public long positionSeconds;
	public long durationSeconds;
	/** The item's stream id (callers pass the id here and parse it back). */
	public final String streamId;
	public String artworkUrl;

	/**
	 * A missing name yields null from the map; "" comes back only if the lookup throws, as it does
	 * with a null map.
	 */
	public String getHeader(String name) {
		try {
			return headers.get(name);
		} catch (Exception ignored) {
		}
		return "";
	}

	public String getUrl() {
		return getUrls().isEmpty() ? "" : getUrls().get(0);
	}

	public List<String> getUrls() {
		if (null == urls) {
			urls = new ArrayList<>();
		}

		return urls;
	}

	public void putHeader(String key, String value) {
		if (null == headers) {
			headers = new LinkedHashMap<>();
		}

		headers.put(key, value);
	}

	public StreamSource(String streamId, String title, String url, String artworkUrl) {
		this.title = title;
		this.streamId = streamId;
		this.artworkUrl = artworkUrl;
		getUrls().add(url);
	}

	public StreamSource(String streamId, String title, List<String> urls) {
		this.title = title;
		this.streamId = streamId;
		// The list passed in is stored as it is, not copied, so later changes to it show here; a
		// null list is replaced on the first getUrls call.
		this.urls = urls;
	}

	public StreamSource(String streamId, String title, String url) {
		this.title = title;
		this.streamId = streamId;
		getUrls().add(url);
	}
}
