/*
 * Sets up the Universal Image Loader singleton with a disk cache and default display options, then
 * exposes static wrappers for showing images in ImageView widgets. init must run before any
 * displayImage or getImageDisplayOptions call, since the options are built there and the library
 * needs its configuration first.
 */
package com.uc108.mobile.gamecenter.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.uc108.mobile.gamecenter.R;

public class HallImageLoader {

	/**
	 * 1024 * 1024 * 10 bytes, which is 10 MB, passed to diskCacheSize.
	 */
	private static int DISK_IMAGECACHE_SIZE = 1024 * 1024 * 10;
	private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
	private static int DISK_IMAGECACHE_QUALITY = 100;

 
	private static DisplayImageOptions mDefaultOption;
	private static DisplayImageOptions mIconOption;
	private static DisplayImageOptions mImageOptions;
	
	public static void init(Context context){
		// Shows the icon placeholder for empty URIs and while loading; it becomes the library-wide
		// default used by two-argument displayImage.
		mDefaultOption = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.ic_default_icon)
		.showImageOnLoading(R.drawable.ic_default_icon)
		.showImageOnLoading(R.drawable.ic_default_icon)
		.build();
		
		// Same caching with a picture placeholder; callers fetch it through getImageDisplayOptions
		// for three-argument displayImage.
		mImageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.ic_default_image)
		.showImageOnLoading(R.drawable.ic_default_image)
		.showImageOnLoading(R.drawable.ic_default_image)
		.build();
		
		
		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		    .diskCacheSize(DISK_IMAGECACHE_SIZE)
		    .defaultDisplayImageOptions(mDefaultOption)
		    .build();
		ImageLoader.getInstance().init(config);
	}
	
	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
	
	public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
	
	public static DisplayImageOptions getImageDisplayOptions(){
		return mImageOptions;
	}
}
