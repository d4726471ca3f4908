/*
 * Lets the user choose which message categories may show red-point badges, and leads them to the
 * system notification settings while notifications are off. onCreate runs initView and then
 * initListener, so the checkboxes take their stored state before any change listener exists. Each
 * checkbox is then tied to RedPointMessageUtils, where a checked box means the category is not
 * ignored. onResume checks the notification permission again on every return, so the banner
 * follows whatever the user changed in system settings.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat
import android.view.View
import com.uc108.hallcommonutils.utils.RedPointMessageUtils
import com.uc108.mobile.basecontent.BaseVBActivity
import com.uc108.mobile.basecontent.utils.setonMyClickListener
import com.uc108.mobile.gamecenter.profilemodule.databinding.ActivityMessageManageLayoutBinding

class MsgManageActivity : BaseVBActivity<ActivityMessageManageLayoutBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        // Hides the banner as early as onCreate when notifications are already allowed; onResume
        // repeats this check and can also show the banner again.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            mViewBinding.notificationLl.visibility = View.GONE
        }

        // These assignments run before initListener adds the listeners, so loading the stored
        // state never calls setIgnoreMessageType.
        mViewBinding.feedbackCheckbox.isChecked =
            RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_FEEDBACK)
        mViewBinding.systemCheckbox.isChecked =
            RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_SYSTEM)
        mViewBinding.activityCheckbox.isChecked =
            RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_ACTIVITY)
        mViewBinding.vipCheckbox.isChecked =
            RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_VIP)
        mViewBinding.tcyCheckbox.isChecked =
            RedPointMessageUtils.getRedPointNeedShow(RedPointMessageUtils.TAB_MSG_FOR_TCY_PLATFORM)

    }

    override fun onResume() {
        super.onResume()
        // The user may leave for system settings and come back, so the banner's visibility is
        // recomputed on each resume, in both directions.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            mViewBinding.notificationLl.visibility = View.GONE
        } else {
            mViewBinding.notificationLl.visibility = View.VISIBLE
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setFixStatusBarStyle(false, false)
    }

    private fun initListener() {
        mViewBinding.backIv.setonMyClickListener {
            finish()
        }
        mViewBinding.notificationLl.setonMyClickListener {
            val intent = Intent()
            // Opens a different settings screen depending on the Android version running the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            } else {
                // Below 5.0 this falls back to the app details screen, found through a "package:"
                // URI built from packageName.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // The ignore flag is the inverse of the box: unchecking Feedback calls
        // setIgnoreMessageType(true, TAB_MSG_FOR_FEEDBACK), and checking it passes false. The four
        // listeners below follow the same pattern for their own categories.
        mViewBinding.feedbackCheckbox.setOnCheckedChangeListener { _, isChecked ->
            RedPointMessageUtils.setIgnoreMessageType(
                !isChecked,
                RedPointMessageUtils.TAB_MSG_FOR_FEEDBACK
            )
        }
        mViewBinding.systemCheckbox.setOnCheckedChangeListener { _, isChecked ->
            RedPointMessageUtils.setIgnoreMessageType(
                !isChecked,
                RedPointMessageUtils.TAB_MSG_FOR_SYSTEM
            )
        }
        mViewBinding.activityCheckbox.setOnCheckedChangeListener { _, isChecked ->
            RedPointMessageUtils.setIgnoreMessageType(
                !isChecked,
                RedPointMessageUtils.TAB_MSG_FOR_ACTIVITY
            )
        }
        mViewBinding.vipCheckbox.setOnCheckedChangeListener { _, isChecked ->
            RedPointMessageUtils.setIgnoreMessageType(
                !isChecked,
                RedPointMessageUtils.TAB_MSG_FOR_VIP
            )
        }
        mViewBinding.tcyCheckbox.setOnCheckedChangeListener { _, isChecked ->
            RedPointMessageUtils.setIgnoreMessageType(
                !isChecked,
                RedPointMessageUtils.TAB_MSG_FOR_TCY_PLATFORM
            )
        }
    }
}
