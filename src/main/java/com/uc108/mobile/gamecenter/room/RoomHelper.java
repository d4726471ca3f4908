/*
 * Holds room and sharing constants: room modes, error codes, tip texts, share channel values and
 * join types. It also holds mutable room and share state on one lazily created instance. Callers
 * reach that instance through getInstance and read or set its public and protected fields
 * directly.
 */
package com.uc108.mobile.gamecenter.room;

import android.app.Dialog;

import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.mobile.api.gamelibrary.bean.AllRoomInfo;
import com.uc108.mobile.api.hall.bean.DeliverShareBean;
import com.uc108.mobile.basecontent.dialog.HallProgressDialogSpecial;
import com.uc108.mobile.basecontent.widget.SpecialDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 房间业务封装类
 */

public class RoomHelper {

    public static final int ROOM_MODE_PUBLIC = 1;
    public static final int ROOM_MODE_PRIVATE = 0;

    /**
     * Sentinel room id of -1.
     */
    private static final int NO_ROOM_ID = -1;

    //基本数字
    private static final int ZERO_COUNT = 0;

    private static final String OFFLINE_GAME_TIP = "该游戏还未上线哦，请看看其他游戏吧";

    private static final int ERROR_CODE_ROOM_FULL=32207;
    private static final int ERROR_CODE_ROOM_CLOSED=32701;

    private static final int ERROR_CODE_GAME_LIMIT=20001;


    private static final String FULL_ROOM_TIP="人数已满，再看看其他房间吧";
    private static final String CLOSED_ROOM_TIP="已关闭，再看看其他房间吧";
    private static final String STARTED_ROOM_TIP="游戏已开始，再看看其他房间吧";

    public static final String WATCH_FLAG_KEY = "watch_flag";
    //房间观战人数已达上限
    private static final String WATCH_LIMIT_TIP = "该房间观战人数已达上限";
    //房间已关闭
    private static final String ROOM_CLOSED_TIP = "该房间已关闭";
    //房间人数已满
    private static final String ROOM_FULL_TIP = "房间人数已满";

    private static final int TYPE_ONE =1;
    /**
     * Has the same value as TYPE_ONE, so the two cannot be told apart by value.
     */
    private static final int TYPE_ONE_ALT =1;
    private static final int TYPE_TWO =2;

    /**
     * Share channel values run from 1 to 5; SHARE_TYPE_MORE, SMS and COPY follow as 3, 4 and 5.
     */
    public static final int SHARE_TYPE_WX = 1;
    public static final int SHARE_TYPE_QQ = 2;
    // 更多
    public static final int SHARE_TYPE_MORE = 3;
    // 短信
    public static final int SHARE_TYPE_SMS = 4;
    // 复制
    public static final int SHARE_TYPE_COPY = 5;


    public static final String EMPTY_TEXT = "";
    public static final String CODE_JOIN_TIP = "进入房间通过code";
    public static final String THIRD_PARTY_JOIN_TIP = "进入房间通过第3方链接";
    public static final String EMPTY_TEXT_ALT = "";
    public static final String CREATE_GAME_TIP = "已经选择了游戏创建房间";
    public static final String PASSWORD_JOIN_TIP = "通过口令进入房间";
    /**
     * Join type values run from 1 to 4 with no zero entry, while the joinType field below starts
     * at 0.
     */
    public static final int JOIN_TYPE_CODE=1;
    public static final int JOIN_TYPE_LINK=2;
    public static final int JOIN_TYPE_PASSWORD=3;
    public static final int JOIN_TYPE_FRIEND=4;

    protected  int shareType = 0;
    public String shareTitle;

    private String defaultText = "";


    /**
     * 当前分享的渠道，默认为QQ
     */
    private String defaultShareChannel = "QQ";


    private Map<String, Object> paramsMap = new HashMap<String, Object>();

    private CacheHelper<DeliverShareBean> shareBeanCache = new CacheHelper<DeliverShareBean>();

    public  AllRoomInfo roomInfo;
    /**
     * Starts at -1, outside the 1 to 5 range of the SHARE_TYPE constants.
     */
    public int currentShareType = -1;
    public boolean isWatching = false;

    protected String roomCode;
    private String roomCodeText;
    public boolean isRoomOpen = false;


    private String shareContent;
    private String shareUrl;

    private AllRoomInfo cachedRoomInfo;
    private SpecialDialog specialDialog;
    protected int joinType;
    protected Dialog progressDialog;
    protected HallProgressDialogSpecial progressDialogSpecial;
    protected String roomPassword;
    private String roomIdText;
    private String roomNameText;
    private String roomSubText;

    private DeliverShareBean cachedShareBean;
    private Dialog dialog;

    private boolean isDialogShowing;
    protected DeliverShareBean shareBean;



    /**
     * Returns the one instance kept by the holder class, built when that class is first
     * initialized on the first call here.
     */
    public static RoomHelper getInstance() {
        return RoomHelper.SingletonHolder.instance;
    }

    /**
     * Nested holder, so the instance is built only on first use rather than when RoomHelper itself
     * loads.
     */
    private static class SingletonHolder {
        public static RoomHelper instance = new RoomHelper();
    }

}
