package com.uc108.mobile.gamecenter.profilemodule.request;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Parses api/friend/GetVisitList: {"Successed": true, "StatusCode": "...", "Data": [visit, ...]}. */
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
        if (response == null) {
            listener.onError();
            return;
        }
        JSONArray data = response.optJSONArray("Data");
        List<VisitInfoBean> visitors = new ArrayList<>();
        try {
            if (data != null) {
                List<VisitInfoBean> parsed = new Gson().fromJson(data.toString(), new TypeToken<List<VisitInfoBean>>() {
                }.getType());
                if (parsed != null) {
                    visitors = parsed;
                }
            }
        } catch (Exception e) {
            listener.onError();
            return;
        }
        listener.onResult(response.optBoolean("Successed"), response.optString("StatusCode"), visitors,
                data == null ? "" : data.toString());
    }

    @Override
    public void onError(int code, Exception e, BaseResponse result) {
        if (listener != null) {
            listener.onError();
        }
    }
}
