/*
 * Decides whether the device may register or log in by username, running the checks in a fixed
 * order. A stored encoded IMEI must still match the current one, the server config must allow
 * username registration, there must be no executable su binary when rooted devices are barred, and
 * no installed package may be on the config's blacklist. The IMEI check only fires once writeImei
 * has stored the file. Installed package names are cached in a static set, and the status variant
 * reports three of the failure reasons through an event class loaded by reflection.
 */
package com.ct108.sdk.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.ct108.sdk.CT108SDKManager;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.HardwareUtil;
import com.uc108.mobile.ctdatacenter.constant.ServeConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @ClassName RootCheckUtils
 * @Description Root检测工具类
 */

public class RootCheckUtils {

    public static final String TOAST_PLEASE_REG_BY_OTHER_WAY = "请使用其它方式注册或登录";
    private static final String TAG = "RootUtil";

    /**
     * Negative codes returned by forfibRegisterByUsername2, one per failed check; 0 there means
     * allowed.
     */
    public static int STATUS_IMEI_CHANGED = -1;
    public static int STATUS_CHANNEL_BLACK = -2;
    public static int STATUS_IS_ROOTED = -3;
    public static int STATUS_INSTALLED_BLACK_PKG = -4;

    //获取当前安装的所有应用包名，避免黑名单过大时多次调用 getInstalledPackages（）
    private static Set<String> packageSet = null;

    // 设备信息文件路径
    private static final String fileDir = "/ctdeviceinfo/_device.dat";

    public RootCheckUtils() {
    }

    /**
     * 判断是否强制用户使用其它方式
     */
    public static boolean forfibRegisterByUsername() {
        // Same checks and order as forfibRegisterByUsername2 but without event reports; the first
        // failing check returns true, and result stays false otherwise.
        boolean result = false;

        // 检查IMEI是否有变化
        if (isImeiChanged()) {
            return true;
        }
        // 检查渠道是否禁止使用用户名注册
        ServeConfig sc = CT108SDKManager.getInstance().getServeConfig();

        if (!sc.isAllowUsernameReg()) {
            return true;
        }
        // 检查是否允许Root后注册
        if (!sc.isAllowRootDeviceReg()) {
            if (isRoot()) {
                return true;
            }
        }
        // 检查是否有安装黑名单应用
        if (isPackagesInstalled(sc.getCheckPackages())) {
            return true;
        }
        return result;
    }

    /**
     * 渠道禁止用户名注册时需要隐藏注册
     */
    public static boolean needHideRegister() {
        return !CT108SDKManager.getInstance().getServeConfig().isAllowUsernameReg();
    }

    /**
     * 判断是否强制用户使用其它方式
     *
     * @return 0: 允许；否则为对应的STATUS_*状态
     */
    public static int forfibRegisterByUsername2() {

        // 检查IMEI是否有变化
        if (isImeiChanged()) {
            // The first failing check decides the code, so a device with both a changed IMEI and
            // root returns -1 (STATUS_IMEI_CHANGED) and reports only the IMEI event.
            reportData("TownCheer_ImeiDiff_FastRegisterFailedCount");
            return STATUS_IMEI_CHANGED;
        }

        // 检查渠道是否禁止使用用户名注册
        ServeConfig sc = CT108SDKManager.getInstance().getServeConfig();
        if (!sc.isAllowUsernameReg()) {
            // This failure is returned without an event report, unlike the other three.
            return STATUS_CHANNEL_BLACK;
        }

        // 检查是否允许Root后注册
        if (!sc.isAllowRootDeviceReg()) {
            if (isRoot()) {
                reportData("TownCheer_DeviceRoot_FastRegisterFailedCount");
                return STATUS_IS_ROOTED;
            }
        }

        // 检查是否有安装黑名单应用
        if (isPackagesInstalled(sc.getCheckPackages())) {
            reportData("TownCheer_Install_illegalapp_FastRegisterFailedCount");
            return STATUS_INSTALLED_BLACK_PKG;
        }
        return 0;
    }

    /**
     * 判断IMEI是否改变
     */
    public static boolean isImeiChanged() {
        // The file is resolved under external storage; a missing file counts as unchanged, so the
        // check only takes effect after writeImei has run.
        File dir = new File(Environment.getExternalStorageDirectory(), fileDir);

        //如果文件存在，则进行对比；不存在，继续接下来流程
        if (!dir.exists()) {
            return false;
        }

        //保存文件内IMEI用来对比
        String fileImei = null;
        FileInputStream inputStream = null;

        try {

            inputStream = new FileInputStream(dir);
            // available() is taken as the whole file size and a single read fills the buffer; any
            // read failure makes the method report no change.
            byte[] input = new byte[inputStream.available()];
            inputStream.read(input);
            fileImei = new String(input, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The file holds the encoded IMEI written by writeImei, so the current IMEI is encoded the
        // same way before the exact string comparison.
        return !(fileImei.equals(StringUtil.encodeString(HardwareUtil.getImei())));
    }

    /**
     * 把IMEI写入文件保存
     */
    public static void writeImei() {

        File dir = new File(Environment.getExternalStorageDirectory(), fileDir);

        //如果文件存在，则不写入
        if (dir.exists()) {
            // An existing file is never overwritten, so the first IMEI recorded stays the
            // reference that isImeiChanged compares against.
            return;
        }

        //如果父文件夹不存在，则新建
        if (!dir.getParentFile().exists()) {
            dir.getParentFile().mkdirs();
        }

        //写入编码后的imei到文件中
        BufferedWriter writer = null;
        try {

            // Append mode opens a file that does not exist yet, so this method writes the encoded
            // IMEI at most once.
            writer = new BufferedWriter(new FileWriter(dir, true));
            writer.write(StringUtil.encodeString(HardwareUtil.getImei()));
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Checks only the two fixed su paths, in order; a file that exists but whose ls line lacks an
     * execute flag does not count as root.
     */
    private static boolean isRoot() {
        boolean isRoot = false;
        if (new File("/system/bin/su").exists()
                && isExecutable("/system/bin/su")) {
            isRoot = true;
        } else if (new File("/system/xbin/su").exists()
                && isExecutable("/system/xbin/su")) {
            isRoot = true;
        }
        return isRoot;
    }

    private static boolean isExecutable(String path) {
        Process p = null;
        try {
            // Runs ls -l and reads only its first output line; the process is destroyed in finally
            // whatever the outcome.
            String str = "ls -l " + path;
            p = Runtime.getRuntime().exec(str);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            if ((line = in.readLine()) != null) {
                Log.i(TAG, line);
                // 第4个字符为属主的执行权限位
                if (line != null && line.length() >= 4) {
                    // Index 3 is the owner execute slot of the mode string. For example,
                    // "-rwsr-xr-x" gives 's' (setuid plus execute) and "-rwxr-xr-x" gives 'x',
                    // both true, while "-rw-r--r--" gives '-' and false.
                    char flag = line.charAt(3);
                    if (flag == 's' || flag == 'x') {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (p != null)
                p.destroy();
        }
    }

    public static void initInstalledPackages() {
        // The set is filled at most once per process, so later installs or removals are not seen.
        if (packageSet != null) {
            return;
        }

        List<PackageInfo> packageInfos = CT108SDKManager.getInstance().getApplicationContext().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        // When the list is empty, packageSet stays null, so the next isPackagesInstalled call
        // tries again.
        if (CollectionUtils.isEmpty(packageInfos)) {
            return;
        }

        packageSet = new HashSet<>();

        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo p = packageInfos.get(i);
            if (p != null) {
                packageSet.add(p.packageName);
            }
        }

    }

    /**
     * 判断安装的应用中，是否存在指定的黑名单
     *
     * @return true: 存在黑名单
     */
    private static boolean isPackagesInstalled(Set<String> checkPackages) {

        // A null blacklist means nothing to check; a null entry in it is skipped by the comparison
        // below.
        if (checkPackages == null) {
            return false;
        }

        //初始化已安装应用的所有包名,只执行一次
        if (packageSet == null) {
            initInstalledPackages();
        }
        // Still null when the package query returned nothing, which counts as no blacklisted app.
        if (packageSet == null) {
            return false;
        }

        //对比黑名单和安装应用
        for (String checkPackage : checkPackages) {
            // Compares every blacklist entry with every installed name, so cost grows with the
            // product of the two sizes; the first match returns true.
            for (String packageName : packageSet) {
                if (checkPackage != null && checkPackage.equals(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * The event class is looked up by name at run time; if it is not on the classpath, nothing is
     * reported and the registration checks carry on.
     */
    private static void reportData(String eventName) {
        Class eventUtil;
        try {
            eventUtil = Class.forName("com.uc108.hallcommonutils.utils.EventUtil");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (eventUtil != null) {
            try {
                Method method = eventUtil.getMethod("onEvent", String.class);
                // The null receiver means onEvent must be a static method taking one String;
                // reflection failures are printed and ignored.
                method.invoke(null, eventName);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
