/*
 * Handles clipboard text left by a game share. It turns that text into one of two dialogs that
 * send the user to a game through the local game cache, and it clears the clipboard when the user
 * acts. handleClipboardText is the entry point: it reads the first clipboard item and picks the
 * award dialog when the text holds the share host URL, or the invite dialog when the text holds a
 * GameContent payload. Both dialogs save the game code and the raw content to AppPreferences
 * whenever the user picks either action. Both dialogs are handed to DialogUtil inside a
 * DialogBean, and DialogUtil decides whether they show. The award dialog also shows an
 * auto-scrolling list of generated "time + player name" lines.
 */
package com.uc108.mobile.gamecenter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.ct108.plugin.AppProtocol;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.ui.adapter.GameShareRecordAdapter;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.widget.AutoPollRecyclerView;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GameShareDialogHelper {

    /**
     * HallModule calls this 200 ms after each activity resume, so it can run many times for the
     * same clipboard text; only clearClipboard stops the same text from opening a dialog again.
     * Any exception, such as a null item text making toString throw, is caught here and printed.
     */
    public static void handleClipboardText(Context context) {
        try {
            // Returning before the clipboard is read leaves the share text in place, so a later
            // resume after login can still act on it.
            if (!AppProtocol.getInstance().isLogined()) {
                return;
            }
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 获取剪贴板的剪贴数据集
            ClipData clipData = cm.getPrimaryClip();
            if (clipData == null) {
                return;
            }
            if (clipData.getItemCount() == 0) {
                return;
            }
            // Only the first clip item is read; other items are ignored.
            String content = clipData.getItemAt(0).getText().toString();
            // The share-URL test runs first, so text that holds both the host URL and
            // "GameContent" always takes the award branch.
            if (content.contains(SHARE_HOST_URL)) {
                String end = content.split("/")[content.split("/").length - 1];
                end = end.replace(SHARE_SUFFIX, "").replace(" ", "");
                // The award data must have been stored earlier under this per-code key; if no
                // record is found, nothing is shown and the clipboard is left as it is.
                String result = AppPreferences.getInstance().getStringOrDefault("key_game_share_activity_data" + end, "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // Malformed stored JSON is printed and no dialog is shown.
                    JSONObject jsonObject = new JSONObject(result);
                    String gameCode = jsonObject.optString("gamecode");
                    String awardNumber = jsonObject.optString("awardnumber");
                    String playNumber = jsonObject.optString("playnumber");
                    showAwardDialog(context, gameCode, awardNumber, playNumber, content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (content.contains("GameContent")) {
                // Every "GameContent=" occurrence is removed and the rest is URL-decoded; the
                // decoded JSON text, not the raw clipboard text, is what later goes into the
                // "key_game_share_content" preference.
                String result = content.replace("GameContent=", "");
                String decode = URLDecoder.decode(result);
                try {
                    JSONObject jsonObject = new JSONObject(decode);
                    String gameCode = jsonObject.optString("GameCode");
                    String userName = jsonObject.optString("UserName");
                    String gameRule = jsonObject.optString("GameRule");
                    showInviteDialog(context, gameCode, userName, gameRule, decode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示邀请弹框
     */
    public static void showInviteDialog(final Context context, final String gameCode,
                                        String userName, String gameRule, final String gameContent) {
        // The game must be in the local cache under this abbreviation; if it isn't, the method
        // returns before any view is inflated.
        final AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        if (appBean == null) {
            return;
        }

        RelativeLayout rl_dialog = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_to_game, null);

        TextView gameNameText = (TextView) rl_dialog.findViewById(R.id.gameNameText);
        CtSimpleDraweView gameImage = (CtSimpleDraweView) rl_dialog.findViewById(R.id.gameImage);
        TextView userNameText = (TextView) rl_dialog.findViewById(R.id.userNameText);
        TextView gameDescText = (TextView) rl_dialog.findViewById(R.id.gameDescText);
        TextView goGameButton = (TextView) rl_dialog.findViewById(R.id.goGameButton);
        ImageView closeImage = (ImageView) rl_dialog.findViewById(R.id.closeImage);
        HallFrescoImageLoader.loadImage(gameImage, appBean.getClassicInfo().appIcon);
        gameNameText.setText(appBean.gameName);
        userNameText.setText(userName+"邀您");
        gameDescText.setText("前往【"+gameRule+"】一起游戏");


        // setCancelable(false), together with the key listener below that consumes Back, means
        // only the two buttons can close this dialog.
        final HallAlertDialog dialog = new HallAlertDialog.Builder(context).setContentView(rl_dialog).
                setCancelable(false).setBackground(0).isNoPadding(true).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The decor padding is cleared and the width is set to MATCH_PARENT so the content spans
        // the full window width, while the height wraps the layout.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //按返回键
                    return true;
                }
                return false;
            }
        });

        // The same event data (game abbreviation and version) goes with the show, get and give-up
        // events.
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("gameAbbr", gameCode);
        properties.put("gameVer", appBean.gameVersion);
        final CommonData data = new CommonData();
        data.extraMap = properties;

        goGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both preferences are written before the install checks, so they are stored even
                // when the click ends at the "installing" toast.
                AppPreferences.getInstance().setString("key_game_share_appcode", gameCode);
                AppPreferences.getInstance().setString("key_game_share_content", gameContent);
                if (GameUtils.isGameInstalled(appBean)) {
                    if (GameUtils.isGameNeedUpdate(appBean)) {
                        GameUtils.updateGame(context, appBean);
                    } else {
                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                        // A download task with status 128 gives a toast and an early return; the
                        // clipboard is not cleared and the dialog stays open, so the user can
                        // click again.
                        if (task != null && task.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }
                        GameUtils.openGame(context, appBean);
                    }
                } else {
                    GameUtils.downloadGame(context, appBean);
                }
                // Clearing the clipboard stops the next resume from showing this dialog again for
                // the same text.
                clearClipboard(context);
                dialog.dismiss();
                BasicEventUtil.onPoint(EventType.AWARD_DIALOG_GET, data);
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up stores the same preference values as going to the game, so both
                // choices leave the same saved record.
                AppPreferences.getInstance().setString("key_game_share_appcode", gameCode);
                AppPreferences.getInstance().setString("key_game_share_content", gameContent);
                clearClipboard(context);
                dialog.dismiss();
                BasicEventUtil.onPoint(EventType.AWARD_DIALOG_GIVE_UP, data);
            }
        });

        // The DialogBean wraps the dialog that is already built; createDialog hands back that same
        // instance, and DialogUtil.needShowDialog decides whether it is shown.
        DialogBean bean = new DialogBean(DialogBean.DialogType.GAMESHARE_DIALOG, 2, context) {
            @Override
            public Dialog createDialog() {
                return dialog;
            }
        };
        if (DialogUtil.needShowDialog(bean)) {
            // The show event is recorded only when DialogUtil lets the dialog appear.
            BasicEventUtil.onPoint(EventType.AWARD_DIALOG_SHOW, data);
            bean.showDialog();
        }
    }

    /**
     * 显示游戏分享弹框
     *
     * @param context       上下文
     * @param gameCode      游戏缩写
     * @param awardNumber   奖励数量
     * @param playNumber    参与人数
     * @param gameContent   剪贴板内容
     */
    public static void showAwardDialog(final Context context, final String gameCode,
                                       String awardNumber, String playNumber, final String gameContent) {
        // The layout and dialog are built before the cache lookup below, so a missing game still
        // returns without showing anything.
        RelativeLayout rl_dialog = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_gameshare, null);
        TextView tv_award_number = (TextView) rl_dialog.findViewById(R.id.tv_award_number);
        LinearLayout rl_click = (LinearLayout) rl_dialog.findViewById(R.id.rl_click);
        TextView tv_gamename_number = (TextView) rl_dialog.findViewById(R.id.tv_gamename_number);
        TextView tv_cancel = (TextView) rl_dialog.findViewById(R.id.tv_cancel);
        AutoPollRecyclerView listView = (AutoPollRecyclerView) rl_dialog.findViewById(R.id.listview);
        // awardNumber is shown as given, with a fixed unit appended; it is not parsed or checked.
        tv_award_number.setText(awardNumber + "元");

        final HallAlertDialog dialog = new HallAlertDialog.Builder(context).setContentView(rl_dialog).setCancelable(false).setBackground(0).isNoPadding(true).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //按返回键
                    return true;
                }
                return false;
            }
        });


        // As in the invite dialog, an uncached game abbreviation ends the method, and no dialog is
        // shown.
        final AppBean appBean = GameCacheManager.getInstance().getAppCacheByAbbr(gameCode);
        if (appBean == null) {
            return;
        }

        // The adapter receives the 80-line list from generateFakeRecords and uses the SDK's
        // application context rather than the dialog's context.
        GameShareRecordAdapter gameShareRecordAdapter =
                new GameShareRecordAdapter(CtShareSDK.getApplicationContext(), generateFakeRecords());
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(gameShareRecordAdapter);
        gameShareRecordAdapter.notifyDataSetChanged();
        
        //设置自动滚动
        listView.start();


        Map<String, String> properties = new HashMap<String, String>();
        properties.put("gameAbbr", gameCode);
        properties.put("gameVer", appBean.gameVersion);
        final CommonData data = new CommonData();
        data.extraMap = properties;

        // The game name comes from the cached AppBean, not from the clipboard data.
        tv_gamename_number.setText("玩" + appBean.gameName + "即可获得");
        rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance().setString("key_game_share_appcode", gameCode);
                AppPreferences.getInstance().setString("key_game_share_content", gameContent);
                if (GameUtils.isGameInstalled(appBean)) {
                    if (GameUtils.isGameNeedUpdate(appBean)) {
                        GameUtils.updateGame(context, appBean);
                    } else {
                        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                        // The same status-128 check as in the invite dialog keeps the dialog open
                        // and the clipboard intact.
                        if (task != null && task.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                            return;
                        }
                        GameUtils.openGame(context, appBean);
                    }
                } else {
                    GameUtils.downloadGame(context, appBean);
                }
                clearClipboard(context);
                dialog.dismiss();
                BasicEventUtil.onPoint(EventType.AWARD_DIALOG_GET, data);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance().setString("key_game_share_appcode", gameCode);
                AppPreferences.getInstance().setString("key_game_share_content", gameContent);
                clearClipboard(context);
                dialog.dismiss();
                BasicEventUtil.onPoint(EventType.AWARD_DIALOG_GIVE_UP, data);
            }
        });

        // The dialog type and the number 2 are the same as in the invite dialog, so DialogUtil
        // treats both dialogs alike.
        DialogBean bean = new DialogBean(DialogBean.DialogType.GAMESHARE_DIALOG, 2, context) {
            @Override
            public Dialog createDialog() {
                return dialog;
            }
        };
        if (DialogUtil.needShowDialog(bean)) {
            BasicEventUtil.onPoint(EventType.AWARD_DIALOG_SHOW, data);
            bean.showDialog();
        }
    }

    /**
     * Builds 20 random "HH:mm   name" lines ordered newest first, then repeats the whole block
     * until the list holds 80 lines for the scrolling view.
     */
    private static List<String> generateFakeRecords() {
        List<String> fakeList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        Long[] dateArray = new Long[20];
        for (int i = 0; i < dateArray.length; i++) {
            // Each time is a whole number of minutes from 0 to 299 before now; for example,
            // nextInt returning 90 subtracts 90*60*1000 = 5,400,000 ms, which is 90 minutes.
            dateArray[i] = currentTimeMillis - (new Random().nextInt(5 * 60) * 60 * 1000);
        }
        // A bubble sort that swaps when the earlier entry is smaller, so later timestamps move to
        // the front and the list ends up descending, newest first.
        for (int i = 0; i < dateArray.length; i++) {
            for (int j = 1; j < dateArray.length - i; j++) {
                Long temp = 0l;
                if (dateArray[j - 1] < dateArray[j]) {
                    temp = dateArray[j - 1];
                    dateArray[j-1] = dateArray[j];
                    dateArray[j] = temp;
                }
            }
        }
        List<String> fakeName = new ArrayList<>();
        // Each name is a prefix, one digit and eight digits; for example, rand1=4, rand2=7 and
        // rand3=4521 give PLAYER_NAME_PREFIXES[1] + "7" + "00004521".
        for (int i = 0; i < 20; i++) {
            Random random = new Random();
            int rand1 = random.nextInt(10);
            int rand2 = random.nextInt(10);
            // Mapping 0 to 1 keeps the digit in 1..9, which makes 1 twice as likely as any other
            // digit.
            if (rand2 == 0) {
                rand2 = 1;
            }
            String rand3 = random.nextInt(100000000) + "";
            // Left-pads with zeros to exactly eight characters; nextInt(100000000) is at most
            // 99999999, so the result never goes past eight digits.
            while (rand3.length() < 8) {
                rand3 = "0" + rand3;
            }
            // rand1 runs from 0 to 9, so rand1 % 3 picks index 0 four times in ten and indexes 1
            // and 2 three times each.
            String name = PLAYER_NAME_PREFIXES[rand1 % 3] + rand2 + rand3;
            fakeName.add(name);
        }


        for (int i = 0; i < dateArray.length; i++) {
            Date date = new Date(dateArray[i]);
            // "HH" is a 24-hour clock, so 15:07 is shown as "15:07".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String dateStr = simpleDateFormat.format(date);
            // Names are paired with the already sorted times by index, so the names themselves are
            // in no order.
            String result = dateStr + "   " + fakeName.get(i);
            fakeList.add(result);
        }
        // Each addAll appends a copy of the current contents: 20 becomes 40, then 80, which is the
        // same 20 lines four times over.
        fakeList.addAll(fakeList);
        fakeList.addAll(fakeList);
        return fakeList;

    }

    /**
     * Replaces the primary clip with a new plain-text clip that has no label, so the share text
     * that opened a dialog no longer matches either branch of handleClipboardText.
     */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, "");
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Marks clipboard text that should take the award branch of handleClipboardText.
     */
    public static final String SHARE_HOST_URL = "http://i.share.example";
    public static final String BACKUP_HOST_URL = "http://i.backup.example:1507";
    /**
     * Removed from the last URL segment before that segment is used in the preference key.
     */
    public static final String SHARE_SUFFIX = "下载";
    /**
     * Chosen by rand1 % 3 in generateFakeRecords, so all three entries are in use.
     */
    public static final String[] PLAYER_NAME_PREFIXES = {"玩家tcy~", "玩家WX~", "玩家TQ~"};

}
