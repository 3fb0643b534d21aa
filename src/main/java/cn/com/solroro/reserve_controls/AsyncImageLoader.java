/*
 * Downloads images on a new thread for each uncached request and keeps the results in a map keyed
 * only by URL. Each finished image goes to the callback on the main thread. loadDrawable returns a
 * cached image at once, or null after it starts the download. Callers and download threads both
 * touch the map, so every access synchronizes on it.
 */
package cn.com.solroro.reserve_controls;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片：在子线程下载，按 url 缓存在内存中，下载完在主线程回调。
 */
public class AsyncImageLoader {

	/**
	 * Grows with every successful download until clearCache; filename plays no part in the key.
	 */
	private final Map<String, Drawable> imageCache = new HashMap<String, Drawable>();
	/**
	 * Tied to the main looper, so callbacks run on the UI thread whichever thread built the
	 * loader.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/**
	 * @param filename 图片所属的缓存名（图片都在内存里按 url 缓存）
	 * @return 已缓存的图片，没有则返回 null，下载完后调用 callback
	 */
	public Drawable loadDrawable(final String filename, final String imageUrl, final ImageCallback callback) {
		synchronized (imageCache) {
			// Two calls for the same uncached URL before the first download finishes each start
			// their own thread.
			if (imageCache.containsKey(imageUrl)) {
				return imageCache.get(imageUrl);
			}
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(imageUrl).openStream();
					final Drawable drawable = Drawable.createFromStream(in, filename);
					in.close();
					// A null drawable or an exception leaves the cache unchanged and the callback
					// uncalled.
					if (drawable == null) {
						return;
					}
					synchronized (imageCache) {
						imageCache.put(imageUrl, drawable);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.imageLoaded(drawable, imageUrl);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		// Null means "started a download", never "failed".
		return null;
	}

	public void clearCache() {
		synchronized (imageCache) {
			imageCache.clear();
		}
	}
}
