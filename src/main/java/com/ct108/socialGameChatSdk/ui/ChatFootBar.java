/*
 * Manages two panels inside a ChatView, an extras panel and an emotion panel, showing at most one
 * at a time and keeping boolean flags in step with their visibility for callers to query. Clicks
 * are dispatched by view id: each emotion image view sends a text token through the ChatView, and
 * the local and camera ids start an image picker or the camera through the Activity for a result.
 * The camera path stores its target file in cameraFile before launching, so the result handler can
 * fetch it with getCameraFile.
 */
package com.ct108.socialGameChatSdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ct108.socialGameChatSdk.R;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.tools.LogTcy;
import com.ct108.tcysdk.tools.Tools;
import com.easemob.util.PathUtil;

import java.io.File;

public class ChatFootBar implements View.OnClickListener {
    /**
     * Views named emotion0 through emotion26 are looked up by name in initView, so the layout must
     * provide each of these ids.
     */
    private static int EMOTION_COUNT = 27;

    private LinearLayout footextra, emotionextra;
    private boolean isfootextrashowing = false;
    private boolean isemotionextrashowing = false;

    private ImageView[] emotion;

    private Activity activity;
    private ChatView chatView;

    /**
     * 照相获取图片
     */
    public static final int REQUEST_CODE_CAMERA = 103;

    /**
     * 本地图库选取图片
     **/
    public static final int REQUEST_CODE_PHOTO = 104;
    /**
     * 照相获取的 file
     */
    private File cameraFile;

    public ChatFootBar(ChatView chatView, Activity activity) {

        this.chatView = chatView;
        initView(activity);

    }

    private void initView(Activity activity) {
        this.activity = activity;

        footextra = (LinearLayout) chatView.findViewById(R.id.footextra);

        emotionextra = (LinearLayout) chatView.findViewById(R.id.emotionextra);
        // Consume clicks on the emotion panel background
        emotionextra.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        emotion = new ImageView[EMOTION_COUNT];
        for (int i = 0; i < EMOTION_COUNT; i++) {
            emotion[i] = (ImageView) chatView.findViewById(Tools.getIdByName(activity, "id", "emotion" + i));
            emotion[i].setOnClickListener(this);
        }
    }

    /**
     * Showing one panel first hides the other, which keeps at most one visible and both flags
     * consistent.
     */
    public void showFootExtraView() {
        hideEmotionExtraView();

        footextra.setVisibility(View.VISIBLE);
        isfootextrashowing = true;
    }

    public void hideFootExtraView() {
        footextra.setVisibility(View.GONE);
        isfootextrashowing = false;
    }

    public void showEmotionExtraView() {
        hideFootExtraView();

        emotionextra.setVisibility(View.VISIBLE);
        isemotionextrashowing = true;

        chatView.setBtnEmotionBackgroundKeyboard();
    }

    /**
     * Also gives the ChatView's emotion button its emotion look again; showEmotionExtraView gives
     * it the keyboard look.
     */
    public void hideEmotionExtraView() {
        emotionextra.setVisibility(View.GONE);
        isemotionextrashowing = false;

        chatView.setBtnEmotionBackgroundEmotion();
    }

    public boolean getIsFootExtraShowing() {
        return isfootextrashowing;
    }

    public boolean getIsEmotionExtraShowing() {
        return isemotionextrashowing;
    }

    public File getCameraFile() {
        return cameraFile;
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.local) {
            onGetPicFromAlbum();
        } else if (i == R.id.camera) {
            onGetPicFromCamera();
        } else {
            // Reuses i as the loop index. The first emotion view whose id matches supplies the
            // emotion number.
            for (i = 0; i < EMOTION_COUNT; i++) {
                if (v.getId() == emotion[i].getId()) {

                    sendEmotionMessage(i);
                    break;
                }
            }
        }
    }

    private void sendEmotionMessage(int i) {
        // Index 5, for example, sends "[tcysdk_emotion]=tcy_emotion_5" as an ordinary text
        // message.
        chatView.sendTextMessage("[tcysdk_emotion]=tcy_emotion_" + i);
    }

    private void onGetPicFromAlbum() {

        hideFootExtraView();
        selectPicFromLocal();

    }

    private void onGetPicFromCamera() {

        hideFootExtraView();
        selectPicFromCamera();

    }

    private void selectPicFromLocal() {
        Intent intent;
        // Below API 19, GET_CONTENT offers any source of image content; from API 19 on,
        // ACTION_PICK targets the external images collection. Either result returns to the
        // Activity with REQUEST_CODE_PHOTO.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    private void selectPicFromCamera() {

        // Without external storage the method logs and returns without launching the camera, and
        // cameraFile keeps its previous value.
        if (!Tools.isExitsSdcard()) {
            LogTcy.LogD("SDcard not exist");
            return;
        }

        // Names the file <username>_<current millis>.jpg under the image path, and mkdirs creates
        // any missing directories. The camera writes the picture to this file URI, and the result
        // arrives with REQUEST_CODE_CAMERA.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), GlobalData.getInstance().username + "_" + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }
}
