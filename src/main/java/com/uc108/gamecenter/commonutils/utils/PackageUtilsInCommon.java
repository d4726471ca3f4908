/*
 * Static helpers that query the package manager, open the system install and uninstall screens,
 * read this app's own version and install time, copy or unpack bundled assets onto storage, and
 * read a recommender id out of the installed APK. Most methods read
 * CtGlobalDataCenter.applicationContext, so that context must be set before they are called. Most
 * failures are caught and turned into a fallback value such as an empty list, null, -1, 0 or an
 * empty string. The getAssetFileV2 to V4 variants instead declare throws Exception and let I/O
 * errors reach the caller. The static mChannelInfoList is shared by every caller of
 * initChannelInfo.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;

public class PackageUtilsInCommon {
    public static final String PACKAGE_PREFIX = "com.uc108.mobile";
    public static final String PACKAGE_SUFFIX = ".tcy";
    public static final String PACKAGE_ALL_CHANNEL_PREFIX = "com.uc108";
    //108自做包名
    public static final String UC108_108 = "com.changshuo.ui";
    /**
     * 友盟统计id
     */
    private static final String UMENG_APPKEY_FREE = "YOUR_UMENG_APPKEY";

    /**
     * The OLD_APPS hash set below copies these names once at class load, so later changes to this
     * array's elements are not seen by the set.
     */
    private static final String[] OLD_APP_PACKAGES = new String[]{"com.uc108.doudizhu",
            "com.uc108.fknn",
            "com.uc108.mobile.xzmk",
            "com.uc108.mobile.lybj",
            "com.uc108.mobile.qzsl",
            "com.uc108.mobile.wfbi",
            "com.uc108.mobile.sdgj",
            "com.uc108.mobile.mgdd",
            "com.uc108.mobile.hagd",
            "com.uc108.mobile.ncmj",
            "com.uc108.mobile.nphe",
            "com.uc108.mobile.gsss",
            "com.uc108.mobile.gxni",
            "com.uc108.mobile.snda",
            "com.uc108.mobile.sfgu",
            "com.uc108.mobile.szsm",
            "com.uc108.mobile.fjsl",
            "com.uc108.mobile.mztw",
            "com.uc108.mobile.sumk",
            "com.uc108.mobile.pzmj",
            "com.uc108.mobile.sxhx",
            "com.uc108.mobile.fddz",
            "com.uc108.mobile.sreq",
            "com.uc108.mobile.cfdd",
            "com.uc108.mobile.cdlf",
            "com.uc108.mobile.jsbg",
            "com.uc108.guanpai",
            "com.uc108.mobile.wlmk"};
    /**
     * 老版本
     */
    private static final Set<String> OLD_APPS = new HashSet<String>(Arrays.asList(OLD_APP_PACKAGES));
    /**
     * build in
     */
    private static PackageInfo buildInPackageInfo;
    /**
     * the list of META-INF
     */
    private static List<String> mChannelInfoList = new ArrayList<>();

    /**
     * 得到手机上安装的第三方app应用
     *
     * @return
     */
    public static List<String> getInstalledAllApps() {
        // Collects the visible labels of apps without FLAG_SYSTEM, not their package names. A null
        // context or any exception yields an empty list rather than null.
        try {
            if (CtGlobalDataCenter.applicationContext == null) {
                return new ArrayList<String>();
            }
            List<String> apps = new ArrayList<String>();
            List<PackageInfo> packages = CtGlobalDataCenter.applicationContext.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packages) {
                // A package whose flags include FLAG_SYSTEM gives a non-zero result here and is
                // skipped.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.add(info.applicationInfo.loadLabel(CtGlobalDataCenter.applicationContext.getPackageManager()).toString());
                }
            }
            return apps;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
    }

    /**
     * 获得手机上安装的apk包。报异常则返回空列表
     *
     * @return
     */
    public static List<PackageInfo> getInstalledApps() {
        // The empty list is the fallback: if the context is null or the query throws, it is
        // returned instead of null.
        List<PackageInfo> packagesList = new ArrayList<PackageInfo>();
        try {
            PackageManager pm = CtGlobalDataCenter.applicationContext.getPackageManager();
            packagesList = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packagesList;
    }

    /**
     * 安装APK 方法
     *
     * @param apkPath apk路径
     */
    public static void installApk(String apkPath, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (CtGlobalDataCenter.applicationContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri apkUri =
                        FileProvider.getUriForFile(CtGlobalDataCenter.applicationContext, CtGlobalDataCenter.applicationContext.getPackageName() + ".fileprovider", new File(apkPath));
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // setFlags replaces every flag set so far, so it must run before the addFlags
                // grant calls below. NEW_TASK is required because startActivity is called on the
                // application context, not on an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any failure, such as a missing provider, is only printed, so the caller gets no
            // signal that the install screen did not open.
            CtGlobalDataCenter.applicationContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卸载APK 方法
     *
     * @param packageName 应用的包名
     */
    public static void uninstallApk(String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        // NEW_TASK is required for the same application-context reason as in installApk. Unlike
        // installApk, exceptions here reach the caller.
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CtGlobalDataCenter.applicationContext.startActivity(uninstallIntent);
    }

    public static boolean isApkInstalled(String packageName) {
        // A null or empty name returns false without querying. GET_UNINSTALLED_PACKAGES also
        // matches packages that were removed but kept their data, so those count as installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo packageInfo = CtGlobalDataCenter.applicationContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    public static PackageInfo getPackageInfo(String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // Only NameNotFoundException is caught and mapped to null; other runtime exceptions,
            // such as one from a null context, reach the caller.
            packageInfo = CtGlobalDataCenter.applicationContext.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo;
    }

    public static int getApkVersionCode(String packageName) {
        // -1 is returned when the package is missing or the query fails.
        int versionCode = -1;
        try {

            PackageInfo packageInfo = CtGlobalDataCenter.applicationContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getApkVersionName(String packageName) {
        // Falls back to an empty string when the lookup fails. It can still be null if the package
        // declares no versionName.
        String versionName = "";
        try {
            PackageInfo packageInfo = CtGlobalDataCenter.applicationContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getVersionName() {
        String versionName;
        try {
            // Reads this app's own versionName; null on any failure.
            versionName = CtGlobalDataCenter.applicationContext.getPackageManager().getPackageInfo(CtGlobalDataCenter.applicationContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return versionName;
    }

    public static int getVersionCode() {
        // Falls back to 0 on failure, while getApkVersionCode uses -1.
        int versionCode = 0;
        try {
            versionCode = CtGlobalDataCenter.applicationContext.getPackageManager().getPackageInfo(CtGlobalDataCenter.applicationContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 将assets中的文件复制到外部缓存目录并返回该file
     *
     * @param fileName
     * @param cover
     * @return
     */
    public static File getAssetFile(String fileName, boolean cover) {
        // Copies the asset into the external cache dir under the same relative name. Returns null
        // when the asset cannot be opened, when external storage gives no cache dir, or when the
        // copy fails.
        File file = null;
        AssetManager am = CtGlobalDataCenter.applicationContext.getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (is == null) {
            return null;
        }
        File cacheDir = CtGlobalDataCenter.applicationContext.getExternalCacheDir();
        if (cacheDir == null) {
            IOUtils.closeQuietly(is);
            return null;
        } else {
            file = new File(cacheDir.getPath(), fileName);
        }
        // When cover is false, an existing copy is returned as-is even if the asset has changed.
        // When cover is true, the copy is deleted and written again.
        if (file.exists()) {
            if (!cover) {
                IOUtils.closeQuietly(is);
                return file;
            } else {
                file.delete();
            }
        }
        try {
            file.createNewFile();
            FileUtils.writeStreamToFile(is, file);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Defaults to reusing an existing cached copy.
     */
    public static File getAssetFile(String fileName) {
        return getAssetFile(fileName, false);
    }

    public static String getAssetsString(String fileName) {
        InputStreamReader input_stream_reader = null;
        BufferedReader buffered_reader = null;
        String text = null;
        try {
            input_stream_reader = new InputStreamReader(CtGlobalDataCenter.applicationContext.getAssets().open(fileName));
            buffered_reader = new BufferedReader(input_stream_reader);

            StringBuilder sBuilder = new StringBuilder();
            String line;
            // readLine strips line endings and nothing re-adds them, so an asset holding "a\nb"
            // returns "ab". The result is null if opening or reading fails.
            while ((line = buffered_reader.readLine()) != null) {
                sBuilder.append(line);
            }
            buffered_reader.close();
            text = sBuilder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input_stream_reader != null) {
                try {
                    input_stream_reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (buffered_reader != null) {
                try {
                    buffered_reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return text;
    }

    private static void initChannelInfo(Context context) {
        // Scans only while the cached list is empty, so once any META-INF entry has been stored,
        // later calls return at once. An APK with no such entries is rescanned on each call.
        if (CollectionUtils.isNotEmpty(mChannelInfoList)) {
            return;
        }
        ZipFile zipfile = null;
        // sourceDir is the installed APK path, opened as a zip only to list its entry names.
        String apkPath = context.getApplicationInfo().sourceDir;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // Keeps every name starting with META-INF, with no further filtering.
                if (zipEntryName.startsWith("META-INF")) {
                    mChannelInfoList.add(zipEntryName);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据资源名得到字符串
     *
     * @param resouceName
     * @return
     */
    public static String findStringByName(String resouceName) {
        // Returns "" when no context is set. A name with no matching string resource gives id 0,
        // and getString then throws Resources.NotFoundException.
        Context context = CtGlobalDataCenter.applicationContext;
        if (context == null)
            return "";
        int tmpId = getIdByName(context, "string", resouceName);
        return context.getResources().getString(tmpId);
    }

    public static int getIdByName(Context context, String className, String resourceName) {
        // getIdentifier already returns 0 for an unknown name; the catch covers failures such as a
        // null context, which also give 0.
        int tmpID = 0;
        try {
            String packageName = context.getPackageName();
            Resources resources = context.getResources();
            tmpID = resources.getIdentifier(resourceName, className, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return tmpID;
        }
        return tmpID;
    }

    /**
     * 旧版本recommenderid的获取方式
     *
     * @param context
     * @return
     */
    public static String getOldVerRecommenerId(Context context) {
        // Falls back to "100003" for a null context, and again at the end when neither the APK nor
        // the manifest yields an id.
        if (context == null) {
            return "100003";
        }
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        String recommenderId = "";
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // Only the first match in zip enumeration order is used.
                if (zipEntryName.startsWith("META-INF/tcyrecommender")) {
                    recommenderId = zipEntryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The id is everything after the first underscore: "META-INF/tcyrecommender_123" gives
        // "123", and "META-INF/tcyrecommender_1_2" gives "1_2". With no matching entry,
        // recommenderId stays "", split yields one element, and the manifest is tried instead. A
        // name ending in a bare "_" also yields one element, because split drops trailing empty
        // parts.
        String[] sources = recommenderId.split("_");
        if (sources != null && sources.length >= 2) {
            String id = recommenderId.substring(sources[0].length() + 1);
            return id;
        } else {
            String id = getTcyRecommenderFromManifest(context);
            // A missing manifest value, or one equal to "0", counts as no id.
            if (id != null && !id.equalsIgnoreCase("0")) {
                return id;
            }
        }
        return "100003";
    }

    private static String getTcyRecommenderFromManifest(Context ctx) {
        String id = null;

        try {
            // GET_META_DATA is needed; without it metaData is not filled in.
            ApplicationInfo tmpApplicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle tmpBundle = tmpApplicationInfo.metaData;
            if (tmpBundle != null && tmpBundle.containsKey("Self_RecommenderID")) {
                // toString accepts the value whatever its type. A numeric meta-data value is
                // stored as an Integer, not a String.
                id = tmpBundle.get("Self_RecommenderID").toString();
            }
            // Reached only when the key is absent. getInt then returns 0, which the caller treats
            // as no id.
            if (id == null) {
                if (tmpBundle != null) {
                    id = String.valueOf(tmpBundle.getInt("Self_RecommenderID"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            /* Do nothing */
        }
        return id;
    }

    public static long getInstalledTime() {
        // Returns firstInstallTime in epoch milliseconds, or -1 if the lookup fails.
        long installedTime = -1;
        try {
            PackageInfo packageInfo = CtGlobalDataCenter.applicationContext.getPackageManager()
                    .getPackageInfo(CtGlobalDataCenter.applicationContext.getPackageName(), 0);
            installedTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installedTime;
    }

    public static File getAssetFileV2(String fileName, String outPutFile, boolean cover) throws Exception {
        // Unpacks a zip asset straight from the asset stream into the outPutFile folder using
        // commons-compress, with no temporary copy. The result is null, so callers look for the
        // files under outPutFile.
        InputStream inputStream = CtGlobalDataCenter.applicationContext.getAssets().open(fileName);
        if (inputStream == null) {
            return null;
        }
        ZipArchiveInputStream zipArchiveInputStream = new ZipArchiveInputStream(inputStream);
        //如果文件夹不存在就创建
        File zipFile = new File(outPutFile);
        if (!zipFile.exists()) {
            zipFile.mkdirs();
        }
        ZipArchiveEntry zipArchiveEntry = null;
        // Entry names are resolved against outPutFile. A file entry whose parent folder was not
        // made by an earlier directory entry cannot be opened for writing, and the exception
        // reaches the caller.
        while ((zipArchiveEntry = zipArchiveInputStream.getNextZipEntry()) != null) {

            if (zipArchiveEntry.isDirectory()) {
                //文件夹
                File dir = new File(outPutFile, zipArchiveEntry.getName());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else {
                //文件
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(outPutFile, zipArchiveEntry.getName())));
                // The archive stream reads only to the end of the current entry, so each file
                // receives just its own bytes.
                IOUtils.copy(zipArchiveInputStream, bos);
                IOUtils.closeQuietly(bos);
            }
        }
        zipArchiveInputStream.close();
        return null;
    }

    public static File getAssetFileV3(String fileName, String outPutFile, boolean cover) throws Exception {
        // Does the same unpacking as getAssetFileV2, but through java.util.zip.ZipInputStream.
        InputStream inputStream = CtGlobalDataCenter.applicationContext.getAssets().open(fileName);
        if (inputStream == null) {
            return null;
        }
        ZipInputStream zipArchiveInputStream = new ZipInputStream(inputStream);
        //如果文件夹不存在就创建
        File zipFile = new File(outPutFile);
        if (!zipFile.exists()) {
            zipFile.mkdirs();
        }
        BufferedInputStream bufferedInputStream = new BufferedInputStream(zipArchiveInputStream);
        ZipEntry entry = null;
        while ((entry = zipArchiveInputStream.getNextEntry()) != null) {
            if (entry.isDirectory()) {
                //文件夹
                File dir = new File(outPutFile, entry.getName());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else {
                //文件
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(outPutFile, entry.getName())));
                int bytes = 0;
                byte data[] = new byte[8024];
                // read returns -1 at the end of the current entry, so each inner loop copies only
                // that entry. The next getNextEntry call then moves the stream on.
                while ((bytes = bufferedInputStream.read(data)) != -1) {
                    bos.write(data, 0, bytes);
                }
                bos.flush();
                bos.close();
            }
        }
        // 关闭流
        inputStream.close();
        zipArchiveInputStream.close();
        bufferedInputStream.close();
        return null;
    }

    public static File getAssetFileV4(String fileName, String outPutFile, boolean cover) throws Exception {
        // Copies the zip asset into the external cache dir, then ZipUtil.unZipFiles extracts that
        // copy into outPutFile. When the cached copy exists and cover is false, that file is
        // returned with no extraction. Otherwise the result is null.
        InputStream is = CtGlobalDataCenter.applicationContext.getAssets().open(fileName);
        if (is == null) {
            return null;
        }
        File file = null;
        File cacheDir = CtGlobalDataCenter.applicationContext.getExternalCacheDir();
        if (cacheDir == null) {
            is.close();
            return null;
        } else {
            file = new File(cacheDir.getPath(), fileName);
        }
        if (file.exists()) {
            if (!cover) {
                is.close();
                return file;
            } else {
                file.delete();
            }
        }
        file.createNewFile();
        FileUtils.writeStreamToFile(is, file);
        is.close();
        ZipUtil.unZipFiles(file, outPutFile);
        return null;
    }

    //写入数据期望地址
    public static File getAssetFileToDataDir(String fileName, String filePath, String outPutFile) {
        // Copies asset filePath to outPutFile/fileName. An existing target is returned untouched,
        // without rewriting. The outPutFile folder must already exist; otherwise createNewFile
        // throws and null is returned.
        long start = System.currentTimeMillis();
        AssetManager am = CtGlobalDataCenter.applicationContext.getAssets();
        InputStream is = null;
        try {
            is = am.open(filePath);
            if (is == null) {
                return null;
            }
            File cacheDir = new File(outPutFile);
            File file = new File(outPutFile, fileName);
            if (file.exists()) {
                is.close();
                return file;
            }
            file.createNewFile();
            FileUtils.writeStreamToFile(is, file);
            is.close();
            // Logs the elapsed copy time in milliseconds at error level, only after a fresh copy.
            Log.e("getAssetFileToDataDir", "getAssetFile time: " + (System.currentTimeMillis() - start));
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getBugtagsVersionName() {
        // Returns a fixed string rather than reading the package manager as getVersionName does.
        return "5.6.3.005";
    }
}
