package com.uc108.mobile.gamecenter.ui.fragment

import android.app.Dialog
import android.content.Context
import com.uc108.mobile.basecontent.dialog.HallAlertDialog
import com.uc108.mobile.dialogmanager.DialogUtil
import com.uc108.mobile.dialogmanager.bean.DialogBean

/**
 * Queued tip of the home tab telling that the shown region can be changed at the top left.
 */
class LocationTipDialog(private val fragment: HomeGameFragment, type: DialogType, context: Context) :
    DialogBean(type, PRIORITY_6, context) {

    override fun createDialog(): Dialog {
        return HallAlertDialog.Builder(fragment.context)
            .setTitle("温馨提示")
            .setDescription("点击左上角的地区可以切换所在地，查看当地的游戏")
            .setPositiveButton("知道了") { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { DialogUtil.dialogDismiss(dialogType) }
            .create()
    }
}
