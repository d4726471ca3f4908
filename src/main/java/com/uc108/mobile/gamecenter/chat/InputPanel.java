/*
 * Wires the chat input bar and the two panels below it. Both panels are views that already exist
 * in the activity's layout. Showing one panel always hides the other first. Hiding or showing the
 * emotion panel also switches the activity between its emotion icon and its keyboard icon. Taps on
 * the bar are forwarded to the activity. Emotion taps, album picks and camera captures are handled
 * here. A capture only starts once the lazily built permission helper reports success. Its target
 * file is kept in cameraFile, so the activity can read it back with getCameraFile once the result
 * arrives.
 */
package com.uc108.mobile.gamecenter.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.beldaro.tools.IMPathUtils;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.tools.Tools;
import com.ct108.tcysdk.tools.TypeAnalysisHelper;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.ctpermission.PermissionCallbackAdapter;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.ctpermission.PermissionHelper;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.ChatActivity;

import java.io.File;

/**
 * The panels under the old chat window's input bar: the plus panel (album, camera) and the emotion
 * grid; at most one shows. It hands the bar's taps to ChatActivity.onViewClick and a tapped
 * emotion to appendEmoji; album and camera results come back under the activity's request codes.
 */
public class InputPanel implements View.OnClickListener {
    /**
     * Emotion views are looked up by the resource names "emotion0" to "emotion26". Index i also
     * selects TypeAnalysisHelper.emotion_String[i], so that array must hold at least 27 entries in
     * the same order.
     */
    private static final int EMOTION_COUNT = 27;
    /**
     * localIBtn and cameraIBtn are in this list, so the constructor gives them the bar listener
     * rather than this object. The branches for them in onClick run only when onClick is called
     * with those views.
     */
    private static final int[] BAR_IDS = {R.id.ibtn_back, R.id.plusBtn, R.id.emotionIBtn, R.id.keyboardIBtn,
            R.id.sendBtn, R.id.sendFlowerIBtn, R.id.localIBtn, R.id.cameraIBtn, R.id.rootRl};

    private final ChatActivity activity;
    private final View plusPanel;
    private final View emotionPanel;
    /**
     * A slot stays null when the layout has no view of that name; onClick skips null slots.
     */
    private final View[] emotions = new View[EMOTION_COUNT];
    /**
     * Replaced on each started capture, so it always names the latest target file.
     */
    private File cameraFile;
    /**
     * Built on the first camera request and reused afterwards. Its callbacks read this field,
     * which is already assigned by the time requestPermissions runs.
     */
    private PermissionHelper helper;

    /**
     * Must run after the activity's content view is set. The layout must contain footextra and
     * emotionextra, because later visibility calls use them without a null check.
     */
    public InputPanel(final ChatActivity activity) {
        this.activity = activity;
        plusPanel = activity.findViewById(R.id.footextra);
        emotionPanel = activity.findViewById(R.id.emotionextra);
        View.OnClickListener barListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onViewClick(v);
            }
        };
        for (int id : BAR_IDS) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setOnClickListener(barListener);
            }
        }
        for (int i = 0; i < EMOTION_COUNT; i++) {
            // Resolves the id by name; for i = 3 this looks up "emotion3".
            emotions[i] = activity.findViewById(Utils.getIdByName("id", "emotion" + i));
            if (emotions[i] != null) {
                emotions[i].setOnClickListener(this);
            }
        }
        // Both panels start hidden. hideEmotionPanel also calls activity.showEmotionIcon, so the
        // activity must be able to take that call during construction.
        hidePlusPanel();
        hideEmotionPanel();
    }

    public void showPlusPanel() {
        hideEmotionPanel();
        plusPanel.setVisibility(View.VISIBLE);
    }

    public void hidePlusPanel() {
        plusPanel.setVisibility(View.GONE);
    }

    public boolean isPlusPanelShown() {
        return plusPanel.getVisibility() == View.VISIBLE;
    }

    public void showEmotionPanel() {
        hidePlusPanel();
        emotionPanel.setVisibility(View.VISIBLE);
        activity.showKeyboardIcon();
    }

    public void hideEmotionPanel() {
        emotionPanel.setVisibility(View.GONE);
        activity.showEmotionIcon();
    }

    public boolean isEmotionPanelShown() {
        return emotionPanel.getVisibility() == View.VISIBLE;
    }

    /** The file the camera writes to; null until a capture was started. */
    public File getCameraFile() {
        return cameraFile;
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too closely.
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.localIBtn) {
            // The plus panel closes before the album opens. For the camera it closes only after
            // the permission is granted.
            hidePlusPanel();
            pickImage();
        } else if (id == R.id.cameraIBtn) {
            requestCamera();
        } else {
            // Linear scan by view id, and the first match wins. A tap on the view found as
            // "emotion5" appends emotion_String[5].
            for (int i = 0; i < EMOTION_COUNT; i++) {
                if (emotions[i] != null && id == emotions[i].getId()) {
                    activity.appendEmoji(TypeAnalysisHelper.emotion_String[i]);
                    break;
                }
            }
        }
    }

    private void pickImage() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        activity.startActivityForResult(intent, ChatActivity.REQUEST_PICK_IMAGE);
    }

    /**
     * The camera is requested as an optional permission. A denial or a rationale only shows the
     * helper's dialog for the camera. Only the success callback goes on to capture.
     */
    private void requestCamera() {
        if (helper == null) {
            helper = new PermissionHelper(activity, new PermissionCallbackAdapter() {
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
                    hidePlusPanel();
                    captureImage();
                }
            });
        }
        helper.requestPermissions();
    }

    private void captureImage() {
        // Without external storage nothing happens and cameraFile keeps its previous value.
        if (!Tools.isExitsSdcard()) {
            return;
        }
        // The file sits in the friend's image folder and is named username_millis.jpg, so two
        // captures by the same user get different names.
        cameraFile = new File(IMPathUtils.getImagePath(activity.getFriendId()),
                ProfileManager.getInstance().getUserProfile().getUsername() + "_" + System.currentTimeMillis() + ".jpg");
        // Creates the folder first so the camera app has somewhere to write.
        cameraFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                    activity.getApplication().getPackageName() + ".fileprovider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        activity.startActivityForResult(intent, ChatActivity.REQUEST_CAPTURE_IMAGE);
    }
}
