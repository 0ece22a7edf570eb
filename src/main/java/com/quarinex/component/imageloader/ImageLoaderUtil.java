package com.quarinex.component.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.component.R;
import com.quarinex.component.util.DeviceUtils;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Locale;
import java.util.Set;

public class ImageLoaderUtil {

	/**
	 * Placeholders are width, height and quality. For example, 200, 100 and 60 give
	 * "?imageView2/2/w/200/h/100/format/webp/q/60".
	 */
	public static final String NETWORK_IMAGE_SIZE_FORMAT = "?imageView2/2/w/%d/h/%d/format/webp/q/%d";
	/**
	 * Takes only a quality value, for loads that have no target size.
	 */
	public static final String NETWORK_IMAGE_SIZE_FORMAT1 = "?imageMogr2/format/webp/quality/%d";
	/**
	 * The sized form without the webp format part, used only by formatImageNormal.
	 */
	public static final String NETWORK_IMAGE_SIZE_FORMAT2 = "?imageView2/2/w/%d/h/%d/q/%d";
	/**
	 * Quality used for network images when the caller supplies none.
	 */
	private static final int IMAGE_QUALITY = 60;

	public static void glideDisplayImage(Context context, String url, ImageView iv, int defaultResId) {
		url = TextUtils.isEmpty(url) ? "file://error" : url;
		displayAsBitmap(context, url, iv, 0, 0, defaultResId);
	}
	
	public static void glideDisplayImage(Context context, String url, int w, int h, ImageView iv, int defaultResId) {
		url = TextUtils.isEmpty(url) ? "file://error" : url;
		displayAsBitmap(context, url, iv, w, h, defaultResId);
	}

	public static void displayAsBitmap(Context context, String url, ImageView iv, int w, int h, int defaultResId) {
		String format;
		// Only the width decides: w > 0 uses the sized query even when h is 0, and otherwise a
		// quality-only query is appended.
		if(w > 0) {
			format = formatImage(url, w, h, IMAGE_QUALITY);
		}else {
			format = formatImage(url);
		}

		// Any exception from building or starting the Glide request is swallowed, so the view
		// keeps whatever it showed before.
		try {
			// A positive defaultResId is used as both placeholder and error image. -1 uses
			// goods_image_loading for both, and 0 or any other negative loads with neither.
			if (defaultResId > 0){
				Glide.with(context).load(format).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultResId).error(defaultResId).crossFade().into(iv);
			}else if (defaultResId == -1) {
				Glide.with(context).load(format).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.goods_image_loading).error(R.drawable.goods_image_loading).crossFade().into(iv);
			}else {
				Glide.with(context).load(format).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(iv);
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Loads a bitmap with no target view and relays each event to callback, dropping the
	 * FailReason. With a null callback the load still runs, but nothing is notified.
	 */
	public static void loadImage(String url, ImageLoaderCallback callback) {
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				if (callback != null) {
					callback.onLoadingStarted(imageUri, view);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (callback != null) {
					callback.onLoadingFailed(imageUri, view);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (callback != null) {
					callback.onLoadingComplete(imageUri, view, loadedImage);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (callback != null) {
					callback.onLoadingCancelled(imageUri, view);
				}
			}
		});
	}

	/**
	 * url must not be null, because contains is called on it. Unlike displayImage, an existing
	 * query is detected by a plain "?" search.
	 */
	public static void loadImage(String url, int w, int h, ImageLoaderCallback callback) {
		String format = String.format(Locale.CHINA, NETWORK_IMAGE_SIZE_FORMAT, w, h, IMAGE_QUALITY);
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		// Skips appending when the URL already has a query, so a second "?" is not added.
		if (!url.contains("?")) {
			sb.append(format);
		}
		url = sb.toString();

		// Passes w by h to the loader as the size to decode the bitmap to, alongside the size
		// query in the URL.
		ImageSize targetSize = new ImageSize(w, h);
		ImageLoader.getInstance().loadImage(url, targetSize, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				if (callback != null) {
					callback.onLoadingStarted(imageUri, view);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if (callback != null) {
					callback.onLoadingFailed(imageUri, view);
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (callback != null) {
					callback.onLoadingComplete(imageUri, view, loadedImage);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if (callback != null) {
					callback.onLoadingCancelled(imageUri, view);
				}
			}
		});
	}

	/**
	 * These overloads only fill defaults and all end in the six-argument displayImage.
	 */
	public static void displayImage(ImageView imageView, String url) {
		displayImage(imageView, url, 0, 0);
	}

	public static void displayImage(ImageView imageView, String url, int w, int h) {
		displayImage(imageView, url, w, h, 0);
	}

	public static void displayImage(ImageView imageView, String url, int defaultDrawable) {
		displayImage(imageView, url, 0, 0, defaultDrawable);
	}

	public static void displayImage(ImageView imageView, String url, DisplayImageOptions imageOptions) {
		displayImage(imageView, url, 0, imageOptions);
	}

	public static void displayImage(ImageView imageView, String url, int w, int h, DisplayImageOptions imageOptions) {
		displayImage(imageView, url, w, h, 0, imageOptions);
	}

	public static void displayImage(ImageView imageView, String url, int defaultDrawable, DisplayImageOptions imageOptions) {
		displayImage(imageView, url, 0, 0, defaultDrawable, imageOptions);
	}

	public static void displayImage(ImageView imageView, String url, int w, int h, int defaultDrawable) {
		displayImage(imageView, url, w, h, defaultDrawable, null);
	}

	/**
	 * A network URL without a query gets the sized query when w or h is non-zero, and the
	 * quality-only query otherwise. defaultDrawable is the quality value here, with 0 meaning
	 * IMAGE_QUALITY. For example, "a.jpg" with 0, 0, 0 becomes
	 * "a.jpg?imageMogr2/format/webp/quality/60".
	 */
	public static void displayImage(ImageView imageView, String url, int w, int h, int defaultDrawable, DisplayImageOptions imageOptions) {
		if (!TextUtils.isEmpty(url)) {
			StringBuilder sb = new StringBuilder(url);
			if(!isLocalFile(url)) {
				// 增加图片的质量压缩、调整图片尺寸
				if (defaultDrawable == 0) {
					defaultDrawable = getImageQuality();
				}
				boolean hasParameter = false;
				try {
					// getQueryParameterNames throws on non-hierarchical URIs. The catch counts
					// that as having parameters, so the URL is left unchanged.
					Set<String> paras = Uri.parse(url).getQueryParameterNames();
					if (paras != null && paras.size() > 0) {
						hasParameter = true;
					}
				} catch (Exception e){
					// an unparsable url is left unchanged
					hasParameter = true;
				}

				if (!hasParameter) {
					// Only both being zero selects the quality-only form. If just one is zero, the
					// sized form is used with 0 in that place.
					if ((w == 0) && (h == 0)) {
						sb.append(String.format(Locale.CHINA, NETWORK_IMAGE_SIZE_FORMAT1, defaultDrawable));
					} else {
						sb.append(String.format(Locale.CHINA, NETWORK_IMAGE_SIZE_FORMAT, w, h, defaultDrawable));
					}
				}
			}
			url = sb.toString();
		}

		// An empty URL reaches the loader exactly as given, with no query added.
		if (imageOptions == null) {
			ImageLoader.getInstance().displayImage(url, imageView);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
		}
	}

	/**
	 * Only these two prefixes count as local. Every other URL is treated as a network URL and may
	 * get a query appended.
	 */
	private static boolean isLocalFile(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return url.startsWith("drawable://") || url.startsWith("file://");
	}

	/**
	 * Hands the URL to the loader with no rewriting at all.
	 */
	public static void displayImage(String url, ImageView imageView) {
		displayImage(url, imageView, null);
	}

	public static void displayImage(String url, ImageView imageView, DisplayImageOptions imageOptions) {
		if (imageOptions == null) {
			ImageLoader.getInstance().displayImage(url, imageView);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
		}
	}

	/**
	 * Appends the format and quality query unless the URL already has a query.
	 */
	public static String formatImage(String url) {
		// Checks for an existing query with a plain "?" search, not the URI parse that
		// displayImage uses.
		if(TextUtils.isEmpty(url)){
			return "";
		}
		// 增加图片的质量压缩、调整图片尺寸
		if(!isLocalFile(url)) {
			int defaultDrawable = getImageQuality();
			StringBuilder sb = new StringBuilder(url);
			if (!url.contains("?")) {
				sb.append(String.format(Locale.CHINA, NETWORK_IMAGE_SIZE_FORMAT1, defaultDrawable));
			}
			url = sb.toString();
		}
		return url;
	}

	/**
	 * For wx.qlogo.cn URLs, the last character is replaced by the width, so one ending in "/0"
	 * with w 132 ends in "/132". Other network URLs without "?" get the sized webp query at the
	 * given quality.
	 */
	public static String formatImage(String url, int w, int h, int quality) {
		if(TextUtils.isEmpty(url)){
			return "";
		}
		if(!isLocalFile(url)) {
			StringBuilder sb = new StringBuilder(url);
			// 增加图片的质量压缩、调整图片尺寸
			if (url.startsWith("http://wx.qlogo.cn/")) {
				url = sb.replace(sb.length() - 1, sb.length(), String.valueOf(w)).toString();
			} else {
				if (!url.contains("?")) {
					sb.append(String.format(Locale.CHINA, NETWORK_IMAGE_SIZE_FORMAT, w, h, quality));
				}
				url = sb.toString();
			}
		}
		return url;
	}

	/**
	 * Uses quality 60 on 4G or Wi-Fi and 30 otherwise, then formats as the four-argument version
	 * does.
	 */
	public static String formatImage(Context context, String url, int w, int h){
		int quality = DeviceUtils.is4G(context) || DeviceUtils.isWifi(context) ? 60 : 30;
		return formatImage(url, w, h, quality);
	}

	private static int getImageQuality(){
		return IMAGE_QUALITY;
	}

	/**
	 * 根据传入的参数创建ImageLoader所使用的ImageOption
	 */
	public static DisplayImageOptions createDisplayImageOptions2(int imageErrorRid, int imageLoadingRid, BitmapDisplayer displayer, Bitmap.Config imageConfig) {
		// imageErrorRid is shown for both an empty URI and a failed load. A null config falls back
		// to RGB_565 and a null displayer to the library default. IN_SAMPLE_POWER_OF_2 downsamples
		// by powers of two, and both memory and disk caching are on.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(imageLoadingRid).showImageForEmptyUri(imageErrorRid)
				.showImageOnFail(imageErrorRid)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(imageConfig == null ? Bitmap.Config.RGB_565 : imageConfig)
				.considerExifParams(true)
				.displayer(displayer == null ? DefaultConfigurationFactory.createBitmapDisplayer() : displayer)
				.build();
		return options;
	}

	/**
	 * Same as the four-argument formatImage, but with NETWORK_IMAGE_SIZE_FORMAT2, so no webp
	 * conversion is requested. A URL already containing "?" is returned unchanged.
	 */
	public static String formatImageNormal(String url, int w, int h, int quality) {
		if(TextUtils.isEmpty(url)){
			return "";
		}
		if(!isLocalFile(url)) {
			StringBuilder sb = new StringBuilder(url);
			// 增加图片的质量压缩、调整图片尺寸
			if (url.startsWith("http://wx.qlogo.cn/")) {
				url = sb.replace(sb.length() - 1, sb.length(), String.valueOf(w)).toString();
			} else if (!url.contains("?")) {
				sb.append(String.format(Locale.CHINA, NETWORK_IMAGE_SIZE_FORMAT2, w, h, quality));
				url = sb.toString();
			}
		}
		return url;
	}

}
