/*
 * Shows the details of one auto-renewal signing passed in the launching intent and lets the user
 * cancel that renewal. onCreate first makes the status bar transparent and draws the page under
 * it. It then fills in the user's nickname and id, wires the back and cancel buttons, and binds
 * the renewal fields. The signing number read from the intent is kept in a field and sent later by
 * stopRenewal, which runs only after the user confirms in a dialog. A success reply closes the
 * activity; any other reply or a network error is shown as a toast.
 */
package com.uc108.mobile.gamecenter.ui

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ct108.sdk.profile.ProfileManager
import com.hjq.toast.ToastUtils
import com.cymevo.m.cthttp.RequestManager
import com.cymevo.m.cthttp.listener.BaseListener
import com.cymevo.m.cthttp.listener.JsonListener
import com.cymevo.m.cthttp.request.JsonRequest
import com.cymevo.m.cthttp.response.BaseResponse
import com.uc108.gamecenter.commonutils.utils.Utils
import com.uc108.hallcommonutils.utils.HallRequestUtils
import com.uc108.mobile.basecontent.BaseVBActivity
import com.uc108.mobile.basecontent.dialog.HallCustomDialog
import com.uc108.mobile.basecontent.utils.setonMyClickListener
import com.uc108.mobile.gamecenter.R
import com.uc108.mobile.gamecenter.bean.VipRenewalBean
import com.uc108.mobile.gamecenter.databinding.ActivityRenewalDetailBinding
import org.json.JSONObject

class VipRenewalManageActivity : BaseVBActivity<ActivityRenewalDetailBinding>() {

    /**
     * Set only when the intent carries a renewal detail, otherwise it stays null; it becomes the
     * SigningNo of the stop request.
     */
    private var signingNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup is called ahead of super.onCreate, and every step that uses mViewBinding
        // comes after it.
        initWindow()
        super.onCreate(savedInstanceState)
        bindUserInfo()
        initListeners()
        bindRenewalDetail()
    }

    private fun bindUserInfo() {
        // The layout is drawn under the status bar (see initWindow), so the title bar gets a top
        // padding equal to the status bar height to keep its content below it.
        mViewBinding.titleBar.setPadding(0, Utils.getStatusBarHeight(), 0, 0)
        mViewBinding.nickNameTv.text = ProfileManager.getInstance().userProfile.nickName
        mViewBinding.tcyIdTv.text = ProfileManager.getInstance().userProfile.userId.toString()
    }

    private fun initWindow() {
        //设置窗口顶部为全透明
        setIsTint(false)
        // The statusBarColor set below only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on
        // and FLAG_TRANSLUCENT_STATUS off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //设置状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets the same whether or not the bars are shown.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE//设置页面全屏显示
    }

    private fun bindRenewalDetail() {
        // The safe cast gives null both when the extra is missing and when it holds another type,
        // and either case takes the error branch.
        val renewalDetailBean = intent?.getSerializableExtra("renewalDetail") as? VipRenewalBean.ItemDetailBean
        if (renewalDetailBean != null) {
            signingNo = renewalDetailBean.signingNo

            mViewBinding.statusTv.text = renewalDetailBean.statusName
            mViewBinding.productTv.text = renewalDetailBean.nextGoodsName
            mViewBinding.dateTv.text = renewalDetailBean.nextDeductTime
            mViewBinding.priceTv.text = renewalDetailBean.nextGoodsPrice
            mViewBinding.payWayTv.text = renewalDetailBean.payWayName
        } else {
            // In this branch signingNo stays null and the detail views keep whatever the layout
            // defines.
            mViewBinding.errorTv.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        mViewBinding.backIv.setonMyClickListener {
            finish()
        }

        // No request is sent from the button itself: the stop only happens through the dialog's OK
        // button, while cancel or a tap outside just closes the dialog.
        mViewBinding.submitTv.setonMyClickListener {
            HallCustomDialog.Builder(this)
                .setLayoutResId(R.layout.dialog_confirm_layout)
                .setDimAmount(0.3f)
                .setGravity(Gravity.CENTER)
                .setOutSideCanCancel(true)
                .setViewBindCallback { view, dialog ->
                    val tipsTv = view?.findViewById<TextView>(R.id.tips_tv)
                    tipsTv?.text = buildString {
                        append("关闭自动续费后，可能存在续费不及时而错过奖励的风险")
                    }
                    view?.findViewById<TextView>(R.id.ok_tv)?.setonMyClickListener {
                        // stopRenewal only starts an asynchronous request, so the dialog is
                        // dismissed right away and the progress dialog shown by stopRenewal covers
                        // the wait.
                        stopRenewal()
                        dialog?.dismiss()
                    }
                    view?.findViewById<TextView>(R.id.cancel_tv)?.setonMyClickListener {
                        dialog?.dismiss()
                    }
                }
                .build()
                .show()
        }
    }

    private fun stopRenewal() {
        showProgressDialog("请稍后")
        // The fixed path is appended as already encoded onto the base URL returned by
        // HallRequestUtils.
        val url = Uri.parse(HallRequestUtils.getVipRenewalBaseUrl())
            .buildUpon()
            .appendEncodedPath("api/renewal/stoprenewal")
            .build()
            .toString()
        val jsonRequest = JsonRequest<JSONObject>(url, JsonListener(object :
            BaseListener.Listener<JSONObject> {
            override fun onSuccess(jsonObject: JSONObject?, response: BaseResponse?) {
                // The early return keeps a reply that arrives after the page is closing from
                // touching dialogs or finishing the activity again.
                if (isFinishing || isDestroyed || jsonObject == null) return
                dismissProgressDialog()
                val code = jsonObject.optInt("Code")
                val message = jsonObject.opt("Message")
                val isSuccess = jsonObject.optBoolean("Data")
                // Both conditions must hold: for example, Code 0 with Data false, or Code 1 with
                // Data true, both go to the else branch and toast the server message.
                if (code == 0 && isSuccess) {
                    if (isSuccess) {
                        ToastUtils.show("关闭成功")
                        finish()
                    }
                } else {
                    // Message is read with opt, so it is passed to the toast untyped and as the
                    // server sent it.
                    ToastUtils.show(message)
                }
            }

            // Every failure gets the same generic toast, and the activity stays open so the user
            // can try again.
            override fun onError(statusCode: Int, exception: Exception?, response: BaseResponse?) {
                dismissProgressDialog()
                ToastUtils.show("网络异常")
            }

        }))
        // Headers, method and JSON body are all set on the request before sendAsyncRequest,
        // because the request is sent with whatever it holds at that call.
        RequestManager.getInstance().run {
            jsonRequest.requestHeaders = HallRequestUtils.getHeaderMap()
            jsonRequest.requestMethod = "POST"
            jsonRequest.requestData = JSONObject().apply {
                putOpt("UserId",ProfileManager.getInstance().userProfile.userId.toString())
                putOpt("AccessToken",ProfileManager.getInstance().userIdentity.accessToken)
                // putOpt skips a null value, so when signingNo is null the body has no SigningNo
                // key at all.
                putOpt("SigningNo", signingNo)
            }

            sendAsyncRequest(jsonRequest)
        }
    }


}
