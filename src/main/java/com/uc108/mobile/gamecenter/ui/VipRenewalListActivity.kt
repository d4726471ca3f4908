/*
 * Shows the user's VIP renewal entries in a RecyclerView under a transparent status bar. On the
 * first display the list comes from the VipRenewalBean passed in the intent. Every later resume
 * POSTs the user id and access token to the renewal endpoint and replaces the list from the reply.
 * skipNextRefresh is read and cleared by requestRenewalList, so the first onResume after onCreate
 * sends no request.
 */
package com.uc108.mobile.gamecenter.ui

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.WindowManager
import com.ct108.sdk.profile.ProfileManager
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.cymevo.m.cthttp.RequestManager
import com.cymevo.m.cthttp.listener.BaseListener
import com.cymevo.m.cthttp.listener.JsonListener
import com.cymevo.m.cthttp.request.JsonRequest
import com.cymevo.m.cthttp.response.BaseResponse
import com.uc108.gamecenter.commonutils.utils.Utils
import com.uc108.hallcommonutils.utils.HallRequestUtils
import com.uc108.mobile.basecontent.BaseVBActivity
import com.uc108.mobile.basecontent.utils.setonMyClickListener
import com.uc108.mobile.gamecenter.bean.VipRenewalBean
import com.uc108.mobile.gamecenter.databinding.ActivityVipRenewalManageBinding
import com.uc108.mobile.gamecenter.ui.adapter.VipRenewalAdapter
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

class VipRenewalListActivity : BaseVBActivity<ActivityVipRenewalManageBinding>() {

    /**
     * Created on first use without locking, which assumes that only the main thread touches the
     * adapter.
     */
    private val adapter: VipRenewalAdapter by lazy(LazyThreadSafetyMode.NONE) { VipRenewalAdapter(this) }

    // The first resume shows the list passed in the intent instead of requesting it
    private var skipNextRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the tint setting and window flags are in place before the
        // base class builds the screen.
        setupWindow()
        super.onCreate(savedInstanceState)
        setupBackButton()
        setupRecyclerView()
        setupAdapterData()
    }

    override fun onResume() {
        super.onResume()
        // onResume always follows onCreate, so the first call here is skipped by skipNextRefresh
        // and later calls refetch the list.
        requestRenewalList()
    }

    private fun setupAdapterData() {
        // A missing extra, or one of another type, gives null through the safe cast, and null is
        // what updateItems then receives.
        var entity = intent.getSerializableExtra("vipRenewalInfo") as? VipRenewalBean
        adapter.updateItems(entity?.data)
    }

    private fun setupRecyclerView() {
        // The layout draws under the status bar because of LAYOUT_FULLSCREEN, so the title bar is
        // padded down by the status bar height.
        mViewBinding.titleBar.setPadding(
            0, Utils.getStatusBarHeight(), 0, 0
        )
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
    }

    private fun setupWindow() {
        setIsTint(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setupBackButton() {
        mViewBinding.backIv.setonMyClickListener { finish() }
    }

    private fun requestRenewalList() {
        // The flag is used up once. For example, opening the screen sends no request, while coming
        // back from another screen sends the POST.
        if (skipNextRefresh) {
            skipNextRefresh = false
            return
        }

        // The encoded path "api/renewal/getuserrenewal" is appended to the base URL from
        // HallRequestUtils.
        val url = Uri.parse(HallRequestUtils.getVipRenewalBaseUrl()).buildUpon()
            .appendEncodedPath("api/renewal/getuserrenewal").build().toString()
        val request = JsonRequest(url, JsonListener(object : BaseListener.Listener<Any> {
            override fun onSuccess(any: Any?, baseResponse: BaseResponse?) {
                parseRenewal(any as JSONObject?, baseResponse)
            }

            fun parseRenewal(json: JSONObject?, baseResponse: BaseResponse?) {
                // Drops the reply if the activity is finishing or destroyed, or if no JSON object
                // arrived.
                if (isFinishing || isDestroyed || json == null) return
                var bean = Gson().fromJson(json.toString(), VipRenewalBean::class.java)
                // Only code 0 updates the screen, and errorTv shows when data is null or empty.
                // Any other code leaves both the list and errorTv as they were.
                if (bean != null && bean.code == 0) {
                    this@VipRenewalListActivity.adapter.updateItems(bean.data)
                    if (bean.data == null || bean.data.isEmpty()) {
                        mViewBinding.errorTv.visibility = View.VISIBLE
                    } else {
                        mViewBinding.errorTv.visibility = View.GONE
                    }

                }
            }

            override fun onError(
                statusCode: Int,
                exception: Exception?,
                baseResponse: BaseResponse?
            ) {
                // On any error the current list stays and only a "request failed, try again later"
                // toast is shown.
                ToastUtils.show("请求失败，请稍后重试")
            }
        }))
        val requestManager = RequestManager.getInstance()
        request.setRequestHeaders(HallRequestUtils.getHeaderMap())
        request.setRequestMethod("POST")
        val params = JSONObject()
        // The POST body is a JSON object holding UserId as a string and the current AccessToken,
        // sent with the hall's common headers.
        params.putOpt("UserId", ProfileManager.getInstance().userProfile.userId.toString())
        params.putOpt("AccessToken", ProfileManager.getInstance().userIdentity.accessToken)
        request.setRequestData(params)

        requestManager.sendAsyncRequest(request)
    }
}
