/*
 * Drives the chat screen's footer. It manages two panels that are never open together: an
 * attachment panel with album and camera buttons, and a grid of 27 emotion icons. The owning
 * ChatActivity supplies every view and receives every result: an emotion tap appends text to its
 * input, and album or camera taps start activities whose results return to it. getCameraFile gives
 * the caller the photo path that the camera was told to write. The camera path only launches from
 * the success callback of a PermissionHelper that is built on the first camera tap.
 */
package com.uc108.mobile.gamecenter.friendmodule.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.tools.InjectHandlerEvent;
import com.ct108.tcysdk.tools.Tools;
import com.ct108.tcysdk.tools.TypeAnalysisHelper;
import com.beldaro.tools.IMPathUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.ctpermission.PermissionCallbackAdapter;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.ctpermission.PermissionHelper;
import com.uc108.mobile.gamecenter.friendmodule.R;
import com.uc108.mobile.gamecenter.friendmodule.ui.ChatActivity;

import java.io.File;

public class ChatFootBar implements View.OnClickListener {
    private ChatActivity chatActivity;
    private LinearLayout footextra;
    private LinearLayout emotionextra;
    private boolean isfootextrashowing = false;
    private boolean isemotionextrashowing = false;
    private File cameraFile;
    private static final int EMOTION_COUNT = 27;
    /**
     * Indexed in step with TypeAnalysisHelper.emotion_String, so icon i inserts string i.
     */
    private ImageView emotion[] = new ImageView[EMOTION_COUNT];
    
    /**
     * Built on the first camera tap and kept for later taps, so the permission callback is set up
     * only once.
     */
    public PermissionHelper helper;
    
    public ChatFootBar(ChatActivity activity){
    	this.chatActivity = activity;
    	initView();
    }
    
    private void initView(){
    	footextra = (LinearLayout)chatActivity.findViewById(R.id.footextra);
		// An empty listener makes the panel clickable, so taps on its background are consumed and
		// do not reach the views beneath it.
		footextra.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}
			
		});
		chatActivity.findViewById(R.id.localIBtn).setOnClickListener(this);
		chatActivity.findViewById(R.id.cameraIBtn).setOnClickListener(this);
		emotionextra = (LinearLayout)chatActivity.findViewById(R.id.emotionextra);
		emotionextra.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}
			
		});
		// Binds emotion0 through emotion26, resolved by id name; each of these must exist in the
		// layout, or setOnClickListener is called on a null view.
		for(int i=0;i<27;i++){
			emotion[i] = (ImageView)chatActivity.findViewById(Utils.getIdByName("id", "emotion"+i));
			emotion[i].setOnClickListener(this);
		}
    }
    
    /**
     * Showing one panel first hides the other; hiding the emotion grid also restores the emotion
     * button's background, which showEmotionExtraView had switched to the keyboard look.
     */
    public void showFootExtraView(){
		hideEmotionExtraView();
		footextra.setVisibility(View.VISIBLE);
		isfootextrashowing = true;
	}
	
	public void hideFootExtraView(){
		footextra.setVisibility(View.GONE);
		isfootextrashowing = false;
	}
	
	public void showEmotionExtraView(){
		hideFootExtraView();
		emotionextra.setVisibility(View.VISIBLE);
		isemotionextrashowing = true;
		chatActivity.setBtnEmotionBackgroundKeyboard();
	}
	
	public void hideEmotionExtraView(){
		emotionextra.setVisibility(View.GONE);
		isemotionextrashowing = false;
		chatActivity.setBtnEmotionBackgroundEmotion();
	}
    
    public boolean getIsFootExtraShowing(){
		return isfootextrashowing;
	}
    
    public boolean getIsEmotionExtraShowing(){
		return isemotionextrashowing;
	}
    
    /**
     * Holds the file handed to the camera by the last capture; it is null until a capture starts
     * and is replaced by each new capture.
     */
    public File getCameraFile(){
		return cameraFile;
	}
    
	@Override
	public void onClick(View v) {
		// Drops the tap when isFastDouleClick reports a rapid repeat, so one double tap cannot
		// launch two pickers.
		if(CommonUtilsInHall.isFastDouleClick()){
			return;
		}
		int id = v.getId();
		if(id == R.id.localIBtn){
			onGetPicFromAlbum();
		}else if(id == R.id.cameraIBtn){
			onGetPicFromCamera();
		}else{
			// Any other view is matched to an emotion icon by id; the first match appends its
			// emotion string to the input and ends the loop.
			for(int i=0;i<27;i++){
				if(id == emotion[i].getId()){
					chatActivity.addInputText(TypeAnalysisHelper.emotion_String[i]);
					break;
				}
			}
		}
	}
	
	private void sendEmotionMessage(int index) {
		String s = "[tcysdk_emotion]=tcy_emotion_"+index;
		chatActivity.sendTextMessage(s);
	}
	
	@InjectHandlerEvent(name = "local")
	private void onGetPicFromAlbum(){
		hideFootExtraView();
		selectPicFromLocal();
	}
	
	@InjectHandlerEvent(name = "camera")
	private void onGetPicFromCamera(){
		if(helper == null) {
			// Camera is requested as an optional permission. A refusal or a rationale case shows
			// the helper's dialogs, and only success hides the panel and opens the camera.
			helper = new PermissionHelper(chatActivity, new PermissionCallbackAdapter(){
				
				@Override
				public String[] getUnNecessaryPermissions() {
					return PermissionGroup.PERMISSION_CAMERA;
				}
				
				@Override
				public void requestUnNecessaryPermissionsFail(String[] permissions) {
					helper.showUnNecessaryFailDialog("相机");
				}
				
				@Override
				public void requestUnNecessaryPermissionRationale(String[] permissions) {
					helper.showUnNecessaryRationaleDialog("相机");
				}
				
				@Override
				public void requestPermissionsSuccess() {
					hideFootExtraView();
			        selectPicFromCamera();
				}
			});
		}
		helper.requestPermissions();
	}
	
	private void selectPicFromLocal() {
		Intent intent;
		// Below API 19 a generic image chooser is used; from 19 on, the picker targets the
		// external images collection. Either way the result returns to the activity under request
		// code 101.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

		} else {
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		}
		chatActivity.startActivityForResult(intent, 101);
	}
	
	private void selectPicFromCamera() {
		// Without external storage nothing launches, and cameraFile keeps its earlier value.
		if (!Tools.isExitsSdcard()) {
			return;
		}
		// The name is the username, an underscore and the current millis; user alice at
		// 1700000000000 gives alice_1700000000000.jpg in a per-friend folder, and mkdirs creates
		// that folder when needed.
		cameraFile = new File(IMPathUtils.getImagePath(chatActivity.getFriendId()),
				ProfileManager.getInstance().getUserProfile().getUsername() + "_" + System.currentTimeMillis() + ".jpg");
		cameraFile.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// From API 24 on, passing a file URI to another app throws FileUriExposedException, so the
		// path is wrapped in a FileProvider URI. Its authority, the package name plus
		// .fileprovider, must match the provider declared in the manifest.
		if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(chatActivity,
            		chatActivity.getApplication().getPackageName()+".fileprovider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
        	intent.putExtra(MediaStore.EXTRA_OUTPUT,
    				Uri.fromFile(cameraFile));
        }
		// The result returns to the activity under request code 102.
		chatActivity.startActivityForResult(intent, 102);
	}

}
