/*
 * Copies nickname data files from the app's assets into its files directory and passes that
 * directory to a native library, which then serves nicknames through getNickname. The library
 * loads when the class initializes, and the singleton's constructor runs the copy-and-init step,
 * which skips copying once the first file exists and the stored version is current.
 */
package com.uc108.mobile.gamecenter.nativemanager;

import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.gamecenter.util.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 昵称本地库管理
 *
 */
public class JniNicknameManager {

    private static final String[] assetFiles={"A.txt" , "B.txt" , "C.txt" ,
    "D.txt" , "E.txt" , "F.txt" };
    /**
     * Raising this above the saved nickname version forces every asset to be recopied on the next
     * prepareData call.
     */
    private static final int version=1;

    static {
        // The native library must be installed and loaded before either native method below can be
        // called.
        TinkerLoadLibrary.installNavitveLibraryABI(CtShareSDK.getApplicationContext(),"armeabi");
        System.loadLibrary("NickName");
    }
    private JniNicknameManager() {
		prepareData();
	}
    /** 获取昵称管理单例 */
    private static JniNicknameManager instance;
	public static JniNicknameManager getInstance(){
        if (instance == null) {
            // The second null check inside the lock keeps two racing threads from each building an
            // instance and running prepareData twice.
            synchronized (AppPreferences.class) {
                if (instance == null) {
                	instance = new JniNicknameManager();
                }
            }
        }
        return instance;
	}
	
    /** 将昵称数据文件从assets复制到应用目录并初始化本地库 */
    public static void prepareData() {
        String path = CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath();
        boolean has=new File(path+assetFiles[0]).exists();
        // Copying runs when the first file is missing or the saved version is lower, for example 0
        // against 1.
        if(!has||AppPreferences.getInstance().getNicknameVersion()<version){
            for (String assetFile : assetFiles) {
                FileOutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    inputStream = CtGlobalDataCenter.applicationContext.getResources().getAssets().open(assetFile);
                    outputStream = new FileOutputStream(path + assetFile);
                    int bufferSize = 8192;
                    byte[] buffer = new byte[bufferSize];
                    int read = 0;
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        int initSuccess=initNicknameLib(path);
        // The version is saved only when init returns 1, so a failed init leaves the files to be
        // recopied next time.
        if(initSuccess==1){
            AppPreferences.getInstance().setNicknameVersion(version);
        }
   }
	
	public native static int initNicknameLib(String path);
	
	public native static String getNickname(int cent);


}
