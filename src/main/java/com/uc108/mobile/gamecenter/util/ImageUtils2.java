/*
 * Builds avatar-style image views and saves pictures into a fixed folder under external storage.
 * createImageView and createDraweeView both return a drawee view with a 300 ms fade and
 * center-crop scaling; they differ in whether the default avatar is the view background or the
 * hierarchy placeholder. saveImage either downloads a remote picture and passes the bitmap to
 * saveBitmap, or copies a local file. Both routes write a .jpg named by the current time in
 * milliseconds, then call scanMediaFile so the gallery sees it, then show a toast.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtImageLoadingListener;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.ctimageloader.view.build.CtGenericDraweeHierarchyBuilder;
import com.uc108.ctimageloader.view.build.CtScaleType;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.gamecenter.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {
    public static ImageView createImageView(String url, Context context){
        CtSimpleDraweView imageView = new CtSimpleDraweView(context);
        // The drawing cache lets the rendered image be read back from the view, and the default
        // avatar set as background stays behind the loaded image instead of being replaced by it.
        imageView.setDrawingCacheEnabled(true);
        imageView.setBackgroundResource(R.drawable.default_avatar_img);
        CtGenericDraweeHierarchyBuilder builder = new CtGenericDraweeHierarchyBuilder(context);
        builder.setFadeDuration(300);
        builder.setActualImageScaleType(CtScaleType.CENTER_CROP);
        imageView.setCtGenericDraweeHierarchyBuilder(builder);
        HallFrescoImageLoader.loadImage(imageView,url);
        return imageView;
    }

    public static CtSimpleDraweView createDraweeView(String url, Context context){
        CtSimpleDraweView imageView = new CtSimpleDraweView(context);
        CtGenericDraweeHierarchyBuilder builder = new CtGenericDraweeHierarchyBuilder(context);
        builder.setFadeDuration(300);
        // Here the default avatar is the hierarchy placeholder, which the loaded image replaces
        // once it arrives, unlike the background used in createImageView.
        builder.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_avatar_img));
        builder.setActualImageScaleType(CtScaleType.CENTER_CROP);
        imageView.setCtGenericDraweeHierarchyBuilder(builder);
        HallFrescoImageLoader.loadImage(imageView,url);
        return imageView;
    }

    /**
     * isLocal decides whether pictUrl is fetched through the image loader or treated as a file
     * path on the device.
     */
    public static void saveImage(final Context context, final String pictUrl, boolean isLocal){
        if(!isLocal){
            // The load is asynchronous, so this method returns at once; the file is written later
            // in onLoadingComplete, and saveBitmap then shows the toast.
            HallImageLoader.getInstance().loadImage(pictUrl, new CtImageLoadingListener(){
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(int statusCode, String imageUri, View view, Bitmap loadedImage, String imageFilePath) {
                    saveBitmap(context, loadedImage);
                }
            });
        } else {
            // Same folder and millisecond naming as saveBitmap, so files from both routes end up
            // together.
            File appDir = new File(Environment.getExternalStorageDirectory(), "游戏大厅");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileUtils.copyFile(new File(pictUrl), file);
            //通知图片更新
            scanMediaFile(context, file);
            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. Only when the write succeeds does it register
     * the file with the gallery and show the toast.
     */
    public static void saveBitmap(Context context, Bitmap bitmap){
        File appDir = new File(Environment.getExternalStorageDirectory(), "游戏大厅");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returning on either exception skips the media scan and the toast, so a failed write
            // shows no success message.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        //通知图片更新
        scanMediaFile(context,file);
        Toast.makeText(context,"已保存到相册",Toast.LENGTH_SHORT).show();
    }

    /**
     * 图库更新
     */
    private static void scanMediaFile(Context context,File f) {
        // Inserts the file into the image media store under its own name with no description. A
        // FileNotFoundException here is only printed, and the scan broadcast below is still sent.
        try{
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    f.getAbsolutePath(), f.getName(), null);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + f.getAbsolutePath()));
        context.sendBroadcast(scanIntent);
    }

}
