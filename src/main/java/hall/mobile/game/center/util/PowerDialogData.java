package hall.mobile.game.center.util;

import com.uc108.mobile.gamelibrary.bean.PowerDialogAppBean;
import com.uc108.mobile.gamelibrary.bean.PowerDialogBean;
import com.uc108.mobile.gamelibrary.util.HallPowerdialogManager;

import java.util.HashMap;
import java.util.List;

/** The game power dialogs of the config, the same lists HallPowerdialogManager fills. */
public class PowerDialogData {
    /** Dialogs for games of some tags. */
    public static final List<PowerDialogBean> tagDialogs = HallPowerdialogManager.typeGameClickDialogList;
    /** Dialogs for games named by package. */
    public static final List<PowerDialogBean> gameDialogs = HallPowerdialogManager.singleGameClickDialogList;
    public static final List<PowerDialogBean> tagSliverDialogs = HallPowerdialogManager.typeGameSliverDialogList;
    public static final List<PowerDialogBean> gameSliverDialogs = HallPowerdialogManager.singleGameSliverDialogList;
    /** Package name to the dialog chosen for it. */
    public static final HashMap<String, PowerDialogAppBean> gameDialogMap = HallPowerdialogManager.gameAppBeanMap;
    public static final HashMap<String, PowerDialogAppBean> gameSliverDialogMap = HallPowerdialogManager.gameSliverAppBeanMap;
}
