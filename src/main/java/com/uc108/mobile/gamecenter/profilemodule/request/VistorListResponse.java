package com.uc108.mobile.gamecenter.profilemodule.request;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** Parses api/friend/GetVisitList: {"Successed": true, "Data": [visit, ...]}. */
public class VistorListResponse implements BaseListener.Listener<JSONObject> {
    private final VisitorListListener listener;

    public VistorListResponse(VisitorListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject response, BaseResponse result) {
        if (listener == null) {
            return;
        }
        JSONArray data = response == null ? null : response.optJSONArray("Data");
        if (data == null || !response.optBoolean("Successed")) {
            listener.onError();
            return;
        }
        try {
            List<VisitInfoBean> visitors = new Gson().fromJson(data.toString(), new TypeToken<List<VisitInfoBean>>() {
            }.getType());
            listener.onResult(visitors);
        } catch (Exception e) {
            listener.onError();
        }
    }

    @Override
    public void onError(int code, Exception e, BaseResponse result) {
        if (listener != null) {
            listener.onError();
        }
    }
}
