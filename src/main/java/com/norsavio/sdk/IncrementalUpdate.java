/*
 * Applies a binary patch to a copy of an existing APK to produce a new APK, checks the result's
 * MD5 against the value given to setMD5, and carries the old APK's archive comment over to the new
 * one. asyncUpdate runs this on a shared single-thread executor and reports through
 * UpdateListener.UpdateComplete, while syncUpdate and syncGameUpdate do the work on the caller's
 * thread and return an UpdateConstant code. All of them share the path fields and the updating
 * flag, which turns away a second update while one is running. The comment helpers read the path
 * fields, so those are set before the helpers run.
 */
package com.norsavio.sdk;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.norsavio.sdk.listener.UpdateListener;
import com.norsavio.sdk.util.Tools;
import com.patcher.PatcherUtils;
import com.uc108.mobile.commentsdk.CtCommentTool;
import com.uc108.mobile.commentsdk.SingleThreadExecutor;
import com.uc108.mobile.commentsdk.callback.WriteCallback;

import java.io.File;

public class IncrementalUpdate {
	
	//SD卡程序存放路径
	private final static String UPDATE_FILE = "tcy"+File.separator+"norsaVio";
	/**
	 * Set from the arguments once an update is accepted; oldApkTempPath is the copy that gets
	 * patched, and it is deleted only after a successful patch.
	 */
	private String oldApkPath,newApkPath,patchPath,oldApkTempPath;
	//新apk的MD5
	public String updateNewMd5="";
	private UpdateListener updateListener;
	//是否正在更新
	private boolean updating=false;
	
	/**
	 * 设置新包MD5
	 */
	public void setMD5(String newApkMD5){
		this.updateNewMd5 = newApkMD5;
	}
	
	public void setUpdateListener(UpdateListener updateListener){
		this.updateListener = updateListener;
	}
	
	/**
	 * 异步线程调用 增量
	 */
	public synchronized void asyncUpdate(final String oldApkPath,final String newApkPath,final String patchPath,final Context context){
    	// The busy check and storing the paths are synchronized on this instance. The checks and
    	// patching run later on the single executor thread.
    	SingleThreadExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				File oldApkFile = new File(oldApkPath);
				File patchFile = new File(patchPath);
				
				// With no listener there is nothing to report to, so the request is dropped before
				// the busy flag is read or set.
				if(updateListener==null){
					Log.d("NorsaVioSDK", "updateListener == null");
					return;
				}
				// Locks the instance so the check and set of updating cannot interleave with the
				// synchronized sync methods or with another queued task.
				synchronized (IncrementalUpdate.this) {
					if(updating){
						updateListener.UpdateComplete(false,UpdateConstant.UPDATE_UPDATING);
						Log.d("NorsaVioSDK", "last update do not finish");
						return;
					}
					updating=true;
					IncrementalUpdate.this.oldApkPath = oldApkPath;
					IncrementalUpdate.this.newApkPath = newApkPath;
					IncrementalUpdate.this.patchPath = patchPath;
				}
				//旧包不存在
				if (!oldApkFile.exists()) {
					// Each failure path clears updating before reporting; otherwise every later
					// call would be rejected with UPDATE_UPDATING.
					updating=false;
					updateListener.UpdateComplete(false,UpdateConstant.UPDATE_OLD_NONE);
					Log.d("NorsaVioSDK", "oldApk is not exists");
					return;
				}
				//差分包不存在
				if (!patchFile.exists()) {
					updating=false;
					updateListener.UpdateComplete(false,UpdateConstant.UPDATE_PATCH_NONE);
					Log.d("NorsaVioSDK", "patch is not exists");
					return;
				}
				//SD卡不存在
				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					updating=false;
					updateListener.UpdateComplete(false,UpdateConstant.UPDATE_SDCARD_NONE);
					return;
				}
				// The old APK is copied to tcy/norsaVio on external storage under the application
				// name. The patch is applied to that copy, so the file at oldApkPath is not
				// modified.
				File temp = new File(Environment.getExternalStorageDirectory(),UPDATE_FILE);
				if(!temp.exists())
					temp.mkdirs();
				// For an application named Game the copy would be the external storage root
				// followed by tcy/norsaVio/Game.apk.
				oldApkTempPath = temp.getPath()+File.separator+Tools.getApplicationName(context)+".apk";
				Tools.copyFile(oldApkPath, oldApkTempPath);	
				// Continues asynchronously, so the outcome arrives through the WriteCallback in
				// patchAndDealComment and not when run returns.
				patchAndDealComment();
			}
		});
    }
	
	/**
	 * 差分合并与处理注释
	 */
	private void patchAndDealComment(){
		// The comment is stripped from the temporary copy before patching, and only onSuccess goes
		// on to patch; an error ends the update with UPDATE_DELETE_OLD_COMMENT_ERROR.
		CtCommentTool.deleteApkComment(oldApkTempPath, new WriteCallback() {
			@Override
			public void onSuccess() {
				// The patcher's own result is not read; success is judged only by whether a file
				// exists at newApkPath afterwards.
				PatcherUtils.patcher(oldApkTempPath, newApkPath, patchPath);
				//合并后不存在新包
				File newApkFile = new File(newApkPath);
				if (!newApkFile.exists()) {
					updating=false;
					updateListener.UpdateComplete(false,UpdateConstant.UPDATE_PATCHER_FAIL);
					Log.d("NorsaVioSDK", "patcher failed");
					return;
				}
				// Runs only after a successful patch, so when the patcher fails the temporary copy
				// stays in place.
				Tools.deleteFile(oldApkTempPath);
				
				//检查md5是否正确
				String realMd5 = Tools.getFileMd5(newApkPath);			
				// A match counts only when the computed digest is non-empty, so an empty expected
				// value can never pass.
				if (realMd5.equals(updateNewMd5)&&!realMd5.equals("")) {		
					dealNewApkComment();
				} else {
					updating=false;
					Log.e("NorsaVioSDK", "new apk MD5 is not consistent");
					updateListener.UpdateComplete(false,UpdateConstant.UPDATE_NEW_MD5_ERROR);			
					return;
				}	
					
			}
			@Override
			public void onError(int i, String s) {
				updating=false;
				Log.d("NorsaVioSDK", "delete oldApkComment error:i="+i+",reason="+s);
				updateListener.UpdateComplete(false,UpdateConstant.UPDATE_DELETE_OLD_COMMENT_ERROR);
				return;
			}
		});
	}
	

	/**
	 * The patch was applied to a copy with its comment removed, so the new APK may lack the
	 * comment the original carried. If the new APK has no comment and the file at oldApkPath has
	 * one, that comment is written into the new APK. Otherwise the update is reported as
	 * successful straight away.
	 */
	private void dealNewApkComment(){
		String newComment = CtCommentTool.getApkComment(newApkPath);
		String oldComment = CtCommentTool.getApkComment(oldApkPath);
		if(newComment==null){
			if(oldComment != null){
				writeNewApkComment(newApkPath,oldComment);		
			}else{
				updating=false;
				Log.d("NorsaVioSDK", "update success");
				updateListener.UpdateComplete(true,UpdateConstant.UPDATE_OK);
			}
		}else{
			updating=false;
			Log.d("NorsaVioSDK", "update success");
			updateListener.UpdateComplete(true,UpdateConstant.UPDATE_OK);
		}
		
	}
	
	/**
	 * 写入注释
	 */
	private void writeNewApkComment(final String ApkPath,final String comment) {
		// The final result is reported from inside the write callback, so success is announced
		// only once the write itself reports success.
		CtCommentTool.writeApkComment(ApkPath, comment, new WriteCallback() {
			@Override
			public void onSuccess() {
				updating=false;
				Log.d("NorsaVioSDK", "update success");
				updateListener.UpdateComplete(true,UpdateConstant.UPDATE_OK);
			}
			@Override
			public void onError(int i, String s) {
				updating=false;
				Log.d("NorsaVioSDK", "write newApkComment Error i="+i+"s="+s);
				updateListener.UpdateComplete(false,UpdateConstant.UPDATE_WRITE_COMMENT_ERROR);
			}
		});
	}
	
	/**
	 * 游戏调用方式：同步调用
	 */
    public synchronized int syncGameUpdate(final String oldApkPath,final String newApkPath,final String patchPath,final Context context){
		// Stays UPDATE_UPDATING only on the busy path; every other branch overwrites it.
		int result = UpdateConstant.UPDATE_UPDATING;
		File oldApkFile = new File(oldApkPath);
		File patchFile = new File(patchPath);
		if(updating){
			updateListener.UpdateComplete(false,UpdateConstant.UPDATE_UPDATING);
			Log.d("NorsaVioSDK", "last update do not finish");
		}else{
			updating = true;
			this.oldApkPath = oldApkPath;
			this.newApkPath = newApkPath;
			this.patchPath = patchPath;
			//检查旧包是否存在
			if (!oldApkFile.exists()) {
				updating=false;
				Log.d("NorsaVioSDK", "oldApk is not exists");
				result = UpdateConstant.UPDATE_OLD_NONE;
			}else if (!patchFile.exists()) {		//检查差分包是否存在
				updating=false;
				Log.d("NorsaVioSDK", "patch is not exists");
				result = UpdateConstant.UPDATE_PATCH_NONE;
			}else if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				updating=false;
				Log.d("NorsaVioSDK", "SDCard is not exists");
				result = UpdateConstant.UPDATE_SDCARD_NONE;
			}else {					
				File temp = new File(Environment.getExternalStorageDirectory(),UPDATE_FILE);
				if(!temp.exists())
					temp.mkdirs();
				oldApkTempPath = temp.getPath()+File.separator+Tools.getApplicationName(context)+".apk";
				Tools.copyFile(oldApkPath, oldApkTempPath);
				PatcherUtils.patcher(oldApkTempPath, newApkPath, patchPath);
				//合并后不存在新包
				File newApkFile = new File(newApkPath);
				if (!newApkFile.exists()) {
					updating=false;
					Log.d("NorsaVioSDK", "patcher failed");
					result = UpdateConstant.UPDATE_PATCHER_FAIL;
				}else{
					Tools.deleteFile(oldApkTempPath);
					//检查md5是否正确
					String realMd5 = Tools.getFileMd5(newApkPath);
					if (realMd5.equals(updateNewMd5)&&!realMd5.equals("")) {
						updating=false;
						Log.d("NorsaVioSDK", "update success");
						result = UpdateConstant.UPDATE_OK;
					} else {
						updating=false;
						Log.e("NorsaVioSDK", "new apk MD5 is not consistent");
						result = UpdateConstant.UPDATE_NEW_MD5_ERROR;
					}
				}
			}
		}
		return result;
    }
	
	/**
	 * 同步调用
	 */
    public synchronized int syncUpdate(final String oldApkPath,final String newApkPath,final String patchPath,final Context context){
		int result = UpdateConstant.UPDATE_UPDATING;
		File oldApkFile = new File(oldApkPath);
		File patchFile = new File(patchPath);
		if(updating){
			updateListener.UpdateComplete(false,UpdateConstant.UPDATE_UPDATING);
			Log.d("NorsaVioSDK", "last update do not finish");
		}else{
			updating = true;
			this.oldApkPath = oldApkPath;
			this.newApkPath = newApkPath;
			this.patchPath = patchPath;
			//检查旧包是否存在
			if (!oldApkFile.exists()) {
				updating=false;
				Log.d("NorsaVioSDK", "oldApk is not exists");
				result = UpdateConstant.UPDATE_OLD_NONE;
			}else if (!patchFile.exists()) {		//检查差分包是否存在
				updating=false;
				Log.d("NorsaVioSDK", "patch is not exists");
				result = UpdateConstant.UPDATE_PATCH_NONE;
			}else if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				updating=false;
				Log.d("NorsaVioSDK", "SDCard is not exists");
				result = UpdateConstant.UPDATE_SDCARD_NONE;
			}else {					
				File temp = new File(Environment.getExternalStorageDirectory(),UPDATE_FILE);
				if(!temp.exists())
					temp.mkdirs();
				oldApkTempPath = temp.getPath()+File.separator+Tools.getApplicationName(context)+".apk";
				Tools.copyFile(oldApkPath, oldApkTempPath);	
				// If stripping fails, no patch is attempted, the temporary copy is left in place
				// and the call returns UPDATE_DELETE_OLD_COMMENT_ERROR.
				if(CtCommentTool.deleteApkComment(oldApkTempPath)){
					PatcherUtils.patcher(oldApkTempPath, newApkPath, patchPath);
					//合并后不存在新包
					File newApkFile = new File(newApkPath);
					if (!newApkFile.exists()) {
						updating=false;
						Log.d("NorsaVioSDK", "patcher failed");
						result = UpdateConstant.UPDATE_PATCHER_FAIL;
					}else{
						Tools.deleteFile(oldApkTempPath);
						//检查md5是否正确
						String realMd5 = Tools.getFileMd5(newApkPath);			
						if (realMd5.equals(updateNewMd5)&&!realMd5.equals("")) {
							
							// updating is cleared inside syncDealNewApkComment rather than in this
							// branch.
							result = syncDealNewApkComment();	
						} else {
							updating=false;
							Log.e("NorsaVioSDK", "new apk MD5 is not consistent");
							result = UpdateConstant.UPDATE_NEW_MD5_ERROR;
						}
					}
				}else{
					updating=false;
					result = UpdateConstant.UPDATE_DELETE_OLD_COMMENT_ERROR;
				}			
			}
		}
		return result;
    }
    
    /**
     * Returns 0, the value of UPDATE_OK, on success, or UPDATE_WRITE_COMMENT_ERROR if writing the
     * old comment into the new APK fails; every branch clears updating.
     */
    private int syncDealNewApkComment(){
    	int result = 0;
    	String newComment = CtCommentTool.getApkComment(newApkPath);
		String oldComment = CtCommentTool.getApkComment(oldApkPath);
		if(newComment==null){
			if(oldComment != null){
				if(CtCommentTool.writeApkComment(newApkPath,oldComment)){
					updating=false;
					Log.d("NorsaVioSDK", "update success");
				}else{
					updating=false;
					Log.d("NorsaVioSDK", "write newApkComment Error");
					result = UpdateConstant.UPDATE_WRITE_COMMENT_ERROR;
				}			
			}else{
				updating=false;
				Log.d("NorsaVioSDK", "update success");
			}
		}else{
			updating=false;
		}
		return result;
    	
    }
}
