/*
 * Drives the head frame screen. The list call copies each type's name onto its frames, finds the
 * worn frame and gives both to the view. Dressing posts the frame id and marks that bean worn on
 * success. Both requests carry the class tag, so removeRequest cancels whichever are still in
 * flight.
 */
package com.uc108.mobile.gamecenter.profilemodule.presenter;

import com.cymevo.m.cthttp.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.HeadFrameListBean;
import com.uc108.mobile.gamecenter.profilemodule.listener.DataGetListener;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.view.HeadFrameLoadView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads the head frames (api/UserHeadFrame/GetList: {"Code": 0, "Data": {"HeadFrameTypeList":
 * [...]}}) and dresses one (api/UserHeadFrame/Wearing with {"HeadFrameId": id}).
 */
public class HeadFramePresenter {
    private static final String TAG = "HeadFramePresenter";
    private final HeadFrameLoadView view;

    public HeadFramePresenter(HeadFrameLoadView view) {
        this.view = view;
    }

    public void getHeadFrameDetail() {
        ProfileRequestManager.getHeadFrameInfo(new DataGetListener() {
            @Override
            public void onDataGetSuccess(JSONObject response) {
                // A null answer, a Code other than 0 (a missing Code counts as -1) or a missing
                // Data all leave types null. The view then gets -1 with the server's Message, or
                // "" when there is no answer.
                JSONObject data = response == null || response.optInt("Code", -1) != 0 ? null : response.optJSONObject("Data");
                JSONArray types = data == null ? null : data.optJSONArray("HeadFrameTypeList");
                if (types == null) {
                    view.showError(-1, response == null ? "" : response.optString("Message"));
                    return;
                }
                List<HeadFrameListBean> list;
                try {
                    // A parse failure is reported as -1 with an empty message.
                    list = new Gson().fromJson(types.toString(), new TypeToken<List<HeadFrameListBean>>() {
                    }.getType());
                } catch (Exception e) {
                    view.showError(-1, "");
                    return;
                }
                HeadFrameBean wearing = null;
                // Every frame gets its type's name and isShow set to true. If several frames are
                // marked worn, the last one in list order wins; if none is, wearing stays null.
                for (HeadFrameListBean type : list) {
                    for (HeadFrameBean bean : type.headFrameBeanList) {
                        bean.headFrameTypeName = type.headFrameTypeName;
                        bean.isShow = true;
                        if (bean.isWearing) {
                            wearing = bean;
                        }
                    }
                }
                if (!list.isEmpty()) {
                    // The first type is marked selected; an empty list selects none.
                    list.get(0).isSelect = true;
                }
                // The worn frame, which may be null, goes to the view before the full list.
                view.showMyHeadFrame(wearing);
                view.showHeadFrameDetail(list);
            }

            @Override
            public void onDataGetError(int code, String msg) {
                view.showError(code, msg);
            }
        }, TAG);
    }

    public void dressHeadFrame(final HeadFrameBean headFrameBean) {
        JSONObject request = new JSONObject();
        try {
            // If put throws, the request is still sent, without HeadFrameId.
            request.put("HeadFrameId", headFrameBean.headFrameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProfileRequestManager.dressHeadFrame(new DataGetListener() {
            @Override
            public void onDataGetSuccess(JSONObject response) {
                if (response != null && response.optInt("Code", -1) == 0) {
                    // Only the passed bean changes; the flags on other beans are left as they
                    // were.
                    headFrameBean.isWearing = true;
                    view.dressHeadFrameSuccess(headFrameBean);
                } else {
                    // A non-zero or missing Code reports -1 with the server's Message, as in
                    // getHeadFrameDetail.
                    view.dressHeadFrameError(-1, response == null ? "" : response.optString("Message"));
                }
            }

            @Override
            public void onDataGetError(int code, String msg) {
                view.dressHeadFrameError(code, msg);
            }
        }, request, TAG);
    }

    public void removeRequest() {
        RequestManager.getInstance().cancelAll(TAG);
    }
}
