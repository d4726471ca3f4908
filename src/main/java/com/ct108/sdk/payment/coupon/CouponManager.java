/*
 * Fetches the coupon list for the current order from the payment server and keeps the usable and
 * unusable lists. It shows them in a dialog where the user picks at most one coupon. getCouponList
 * signs the request and hands the response to getCounponListener, which stores the lists and
 * reports counts. showCouponList only works on lists already stored. The caller's CouponListener
 * is told when a request starts, succeeds or fails, and of each selection.
 */
package com.ct108.sdk.payment.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.R;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.payment.PayJsonResponse;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.payment.common.PayInfo;
import com.ct108.sdk.payment.common.PayUtility;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.widgets.recyclerview.CustomRecyclerView;
import com.cymevo.m.widgets.recyclerview.layoutmanager.CtLinearLayoutManager;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponManager {

    /**
     * Set from the dialog's item clicks. It is also passed to the adapter when the dialog is
     * built, so an earlier choice can be shown.
     */
    public CouponBean curChoosedCoupon;     //当前选中的优惠券，如果为空，则未选择优惠券

    private CouponsAdapter couponAdapter;

    /**
     * Both lists are replaced as a whole by each successful response, and both are set to null
     * when the response has no data.
     */
    private List<CouponBean> usableCouponList;       //可用优惠券列表

    private List<CouponBean> unusableCouponList;      //不可用的优惠券列表


    private CouponListener couponListener =null;

    public void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    /**
     * Returns without showing anything when both lists are null or empty, so it has to follow a
     * successful getCouponList.
     */
    public void showCouponList(final Activity activity){
        if(CollectionUtils.isEmpty(usableCouponList)
                && CollectionUtils.isEmpty(unusableCouponList)){
            return;
        }

        Context context = activity.getApplicationContext();
        View couponListView = LayoutInflater.from(context).inflate(R.layout.ct108_layout_dialog_coupon_list, null);
        final Dialog dialogCouponList = PayUtility.createNormalDialog(activity, couponListView);
        couponAdapter = new CouponsAdapter(activity, curChoosedCoupon, new CouponsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CouponBean couponBean, boolean isSelected) {
                // Only the usable list is updated. The entry whose couponNo matches the clicked
                // one takes the new state and every other entry is cleared, so at most one stays
                // selected. An entry with a null couponNo is always cleared.
                for(CouponBean coupon : usableCouponList){
                    if(coupon == null){
                        continue;
                    }
                    if(coupon.couponNo != null && coupon.couponNo.equals(couponBean.couponNo)){
                        coupon.isSelected = isSelected;
                    } else{
                        coupon.isSelected = false;
                    }
                }
                // Deselecting clears the choice, so the listener receives null, meaning no coupon.
                if(isSelected){
                    curChoosedCoupon = couponBean;
                }else{
                   curChoosedCoupon = null;
                }
                if(couponListener != null){
                    couponListener.onCouponChoosed(curChoosedCoupon);
                }

                // Each click closes the dialog, so a new choice needs another showCouponList call.
                dialogCouponList.dismiss();
            }
        });

        couponAdapter.setData(usableCouponList, unusableCouponList);

        CustomRecyclerView listView = (CustomRecyclerView) dialogCouponList.findViewById(R.id.counpon_listview);
        //列表高度固定模式
        int height = activity.getResources().getDimensionPixelSize(R.dimen.ct108_item_couponlist_height);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // The list is fixed at four item heights whatever the number of entries. For example, a 60
        // px item gives 240 px, and further entries scroll.
        layoutParams.height = height * 4;
        listView.setLayoutParams(layoutParams);

        View viewBack = dialogCouponList.findViewById(R.id.iv_back);
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCouponList.dismiss();
            }
        });
        CtLinearLayoutManager layoutManager = new CtLinearLayoutManager(activity);
        layoutManager.setOrientation(1); // 纵向
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(couponAdapter);
        dialogCouponList.show();
    }

    /**
     * Shared by every getCouponList call, so a later response overwrites the lists of an earlier
     * one.
     */
    BaseListener.Listener<JSONObject> getCounponListener = new PayJsonResponse(){
        @Override
        public void onSucceed(JSONObject data) {

            if(data != null){
               usableCouponList = CouponBean.covertJsonToCounpons(data.optJSONArray("UsableCouponList"));
                unusableCouponList = CouponBean.covertJsonToCounpons(data.optJSONArray("UnusableCouponList"));
            }else{
                usableCouponList = null;
                unusableCouponList = null;
            }

            if(couponListener != null){
                int usableNum = 0;
                int unUsableNum = 0;

                double saveNum = 0;
                if(!CollectionUtils.isEmpty(usableCouponList)){
                    usableNum = usableCouponList.size();
                }

                if(!CollectionUtils.isEmpty(unusableCouponList)){
                    for(CouponBean couponBean : unusableCouponList){
                        // An unusable coupon is counted only when its startUnixTime is before the
                        // current time in milliseconds. saveNum keeps the largest discountPrice
                        // among the coupons counted.
                        if(couponBean.startUnixTime < System.currentTimeMillis()){
                            unUsableNum ++;
                            saveNum = couponBean.discountPrice > saveNum ? couponBean.discountPrice : saveNum;
                        }
                    }
                }

                // The second argument is usable plus counted unusable coupons. For example, 2
                // usable coupons and 3 unusable ones, one of them not yet started and the other
                // two with discounts 5 and 8, report (2, 4, 8.0).
                couponListener.onRequestSuccess(usableNum, unUsableNum + usableNum, saveNum);
            }
        }

        @Override
        public void onFailure(int status, String msg) {
            if(couponListener != null){
                couponListener.onRequestFail();
            }
        }
    };


    /**
     * 获取优惠券列表
     */

    public void getCouponList(){
            //优惠券接口代码
            PayInfo payInfo = PaymentManager.getInstance().getPayInfo();
            // Without a pay info, its data map, or any of Game_Id, GameCode and Product_Price, the
            // method only logs and returns, and no listener callback fires.
            if(payInfo != null){
                Map<String, Object> mapData = payInfo.getData();
                if(mapData == null){
                    Log.d("CounponManager", "getCouponList mapData == null");
                    return;
                }

                JSONObject params = new JSONObject();
                Map<String, Object> dicParSign = new HashMap<>();
                String nonceStr = PayUtility.getNonceStr();

                if(mapData.containsKey("Game_Id")){
                    dicParSign.put("GameId", mapData.get("Game_Id"));
                }else{
                    Log.d("CounponManager", "mapData donot containsKey GameId");
                    return;
                }

                if(mapData.containsKey("GameCode")){
                    dicParSign.put("GameCode", mapData.get("GameCode"));
                }else{
                    Log.d("CounponManager", "mapData donot containsKey GameCode");
                    return;
                }

                // Product_Price only has to be present, because the price actually sent comes from
                // payInfo.getPrice().
                if(mapData.containsKey("Product_Price")){
                    dicParSign.put("Price", payInfo.getPrice());
                }else{
                    Log.d("CounponManager", "mapData donot containsKey Product_Price");
                    return;
                }

                // The sign map holds the same keys and values as the request body apart from Sign,
                // and both use the one nonce, so the signature covers exactly what is sent.
                dicParSign.put("UserId", AppProtocol.getInstance().getUserId());
                dicParSign.put("SourcePlatformId", ProfileManager.getInstance().getAppInfo().getPayPlatformId());
                dicParSign.put("NonceStr", nonceStr);

                try {
                    params.put("GameId", mapData.get("Game_Id"));
                    params.put("GameCode", mapData.get("GameCode"));
                    params.put("UserId", AppProtocol.getInstance().getUserId());
                    params.put("SourcePlatformId", ProfileManager.getInstance().getAppInfo().getPayPlatformId());
                    params.put("Price", payInfo.getPrice());
                    params.put("NonceStr", nonceStr);
                    params.put("Sign", PayUtility.getCouponListSign(dicParSign));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String apiCouponList = RequestHelper.getInstance().getPaymentBaseUrl() + "api/Coupon/GetCouponList";
                if(couponListener != null){
                    // onRequestStart fires only after every check has passed, just before sending.
                    couponListener.onRequestStart();
                }

                RequestHelper.getInstance().sendPriorityPostJsonRequest(params, apiCouponList, getCounponListener);
            }else{
                Log.d("CounponManager", "getCouponList payinfo == null");
                return;
            }
    }

    /**
     * 获取可用优惠券数量
     * @return 可用优惠券数量
     */

    public int getUsableNum(){
        // Returns 0 when nothing has been fetched yet or the last response had no data.
        if(CollectionUtils.isEmpty(usableCouponList)){
            return 0;
        }
        return usableCouponList.size();
    }

    public interface CouponListener{
        void onRequestStart();
        /**
         * allNum and maxPrice are the sum and the largest discount computed in getCounponListener.
         */
        void onRequestSuccess(int usableNum, int allNum, double maxPrice);
        void onRequestFail();
        void onCouponChoosed(CouponBean couponBean);
    }
}
