/*
 * Loads recommendations for the current province and parses the same Data object twice, once for
 * the province list and once for the tabs. It builds one recycler page per tab inside a hand-made
 * pager. State shared beyond one instance lives in the companion object: a set of launched
 * packages, the picked province and a game-library-loaded signal; this activity observes the last
 * two while it is alive. A new province closes the dialog and reloads, and the loaded signal
 * redraws every page.
 */
package com.uc108.mobile.gamecenter.ui

import android.app.Dialog
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.cymevo.m.cthttp.response.BaseResponse
import com.google.gson.Gson
import com.uc108.mobile.api.apimanager.ApiManager
import com.uc108.mobile.basecontent.BaseActivity
import com.uc108.mobile.gamecenter.bean.FirstRecommendBean
import com.uc108.mobile.gamecenter.bean.ProvinceBean
import com.uc108.mobile.gamecenter.databinding.ActivitryFirstRecomendLayoutBinding
import com.uc108.mobile.gamecenter.databinding.DialogProvinceChooseLayoutBinding
import com.uc108.mobile.gamecenter.databinding.FragmentFirstRecomendLayoutBinding
import com.uc108.mobile.gamecenter.hallapi.HallApi2
import com.uc108.mobile.gamecenter.ui.adapter.FirstRecommendAdapter
import com.uc108.mobile.gamecenter.ui.adapter.ProvinceSortAdapter
import org.json.JSONObject

/**
 * Recommend page of a new user: games recommended for the user's province
 * (HallApi2.getNewUserRecommend), one tab per group. The province can be changed in a dialog;
 * "go home" opens the hall.
 */
class FirstRecommendActivity : BaseActivity() {

    companion object {
        /**
         * This set is process-wide and never cleared here, so it outlives the activity and every
         * instance shares it.
         */
        private val launchedPackages = HashSet<String>()
        private val selectedProvince = MutableLiveData<String>()
        private val allGamesLoaded = MutableLiveData<Boolean>()

        /** Packages started from this page; each is started from here once. */
        fun getLaunchedPackages(): MutableSet<String> = launchedPackages

        /** The province picked in the province dialog. */
        fun getSelectedProvince(): MutableLiveData<String> = selectedProvince

        /** The game library has loaded: rows look their games up in it. */
        fun onAllGamesLoaded() {
            // postValue lets the signal come from a background thread; observers then run on the
            // main thread.
            allGamesLoaded.postValue(true)
        }
    }

    private lateinit var binding: ActivitryFirstRecomendLayoutBinding
    private val pageAdapters = ArrayList<FirstRecommendAdapter>()
    private var provinceData: ProvinceBean? = null
    private var provinceDialog: Dialog? = null
    private var province: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitryFirstRecomendLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The last located province seeds both the label and the first request.
        province = ApiManager.getProfileApi().lastLocateProvince
        binding.addressTv.text = province
        binding.goHomeTv.setOnClickListener {
            GameDetailLauncher.openHallPageDefault(this)
            finish()
        }
        binding.feedbackLl.setOnClickListener { ApiManager.getProfileApi().openFeedbackWebActivity(this) }
        binding.changeLocationTv.setOnClickListener { showProvinceDialog() }
        // Clears any province left by an earlier instance, so that observing it does not trigger
        // an immediate reload.
        selectedProvince.value = null
        // Because of the null and same-province check, picking the current province neither
        // reloads nor closes the dialog.
        selectedProvince.observe(this, Observer { name ->
            if (name != null && name != province) {
                province = name
                binding.addressTv.text = name
                provinceDialog?.dismiss()
                loadRecommend()
            }
        })
        // The posted value is ignored: any post redraws every current page adapter, so rows can
        // look up games in the now-loaded library.
        allGamesLoaded.observe(this, Observer { pageAdapters.forEach { it.notifyDataSetChanged() } })
        loadRecommend()
    }

    private fun loadRecommend() {
        // Each load shows the placeholder and hides the error until a response arrives.
        binding.placeHolderLl.visibility = View.VISIBLE
        binding.errorTv.visibility = View.GONE
        HallApi2.getInstance().getNewUserRecommend(object : HallApi2.EmptyListener() {
            override fun parseResponse(jsonObject: JSONObject?, baseResponse: BaseResponse?) {
                // A missing body or a missing Data object is handled like a request error.
                val data = jsonObject?.optJSONObject("Data")
                if (data == null) {
                    showError()
                    return
                }
                val gson = Gson()
                // Until a load succeeds, provinceData stays null and the dialog's adapter receives
                // a null list.
                provinceData = gson.fromJson(data.toString(), ProvinceBean::class.java)
                showTabs(gson.fromJson(data.toString(), FirstRecommendBean::class.java))
            }

            override fun onError(errorCode: Int, exception: Exception?, baseResponse: BaseResponse?) {
                showError()
            }
        }, province)
    }

    private fun showError() {
        binding.placeHolderLl.visibility = View.GONE
        binding.errorTv.visibility = View.VISIBLE
    }

    private fun showTabs(bean: FirstRecommendBean?) {
        binding.placeHolderLl.visibility = View.GONE
        // A null bean or tab list gives no pages, and the counter then shows 0.
        val tabs = bean?.tabList ?: emptyList<FirstRecommendBean.TabItemBean>()
        // Adapters from the previous load are dropped, so the loaded signal redraws only the pages
        // now shown.
        pageAdapters.clear()
        val pages = tabs.map { tab ->
            val page = FragmentFirstRecomendLayoutBinding.inflate(layoutInflater)
            val adapter = FirstRecommendAdapter(this)
            adapter.setCity(province)
            adapter.setGameList(tab.gameList)
            pageAdapters.add(adapter)
            page.recyclerView.layoutManager = LinearLayoutManager(this)
            page.recyclerView.adapter = adapter
            page.emptyTv.visibility = if (tab.gameList.isNullOrEmpty()) View.VISIBLE else View.GONE
            page.root
        }
        // Totals the games over all tabs, counting null lists as 0; for example, tabs of 3, null
        // and 5 games show 8.
        binding.numTv.text = tabs.sumBy { it.gameList?.size ?: 0 }.toString()
        binding.viewpager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            // Each page is its inflated root view, so the key object and the view are the same
            // instance.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun getPageTitle(position: Int): CharSequence? = tabs[position].tabName
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.tablayout.setViewPager(binding.viewpager)
    }

    private fun showProvinceDialog() {
        val dialogBinding = DialogProvinceChooseLayoutBinding.inflate(layoutInflater)
        dialogBinding.currentAddressTv.text = province
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dialogBinding.recyclerView.adapter = ProvinceSortAdapter(this, provinceData?.provinceList)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.closeIv.setOnClickListener { dialog.dismiss() }
        // Kept so that a province change seen by the observer can close the dialog; the field
        // holds only the latest dialog.
        provinceDialog = dialog
        dialog.show()
    }
}
