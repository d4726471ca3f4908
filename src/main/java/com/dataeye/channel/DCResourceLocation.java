/*
 * Reports resource slot impressions and clicks. For impressions, single or batched, each pair is
 * serialized with toByteArray, encoded to a string by ByteEncoder, and all of them are sent as one
 * JSON array under the key resPairs. A click sends the pair's two values as plain fields. Each
 * method logs a warning and sends nothing when the SDK is not initialized or the input is null.
 */
package com.dataeye.channel;

import com.dataeye.codec.ByteEncoder;
import com.dataeye.core.AgentState;
import com.dataeye.core.EventReporter;
import com.dataeye.core.EventTracker;
import com.dataeye.core.SdkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * @category
 * 资源位点击统计
 * 
 */
public class DCResourceLocation {

    /**
     * 资源或活动在用户端展现
     * 
     * @param resPair 资源位点键值对
     */
    public static void onShow(DCResourcePair resPair) {
        if (!AgentState.initialized) {
            SdkLogger.warn("Invoke DCResourceLocation.onShow fail , DataEye SDK need init first!");
        } else if (resPair == null) {
            SdkLogger.warn("Invoke DCResourceLocation.onShow fail , resPair is null!");
        } else {
            Map<String, String> eventParams = new HashMap<String, String>();
            ArrayList<String> resPairs = new ArrayList<String>();
            // Wrapping the single pair in a one-element list gives the same payload shape as
            // onBatchShow, so both use one event id.
            resPairs.add(ByteEncoder.encode(resPair.toByteArray()));
            eventParams.put("resPairs", new JSONArray(resPairs).toString());
            EventReporter.report("_DESelf_Channel_RL_Show", eventParams);

            /* 数据统计  */
            EventTracker.track("DCResourceLocation_onShow");
        }
    }

    /**
     * 资源或活动在用户端展现---多个
     * 
     * @param resPairs 多个资源位点键值对
     */
    public static void onBatchShow(ArrayList resPairs) {
        if (!AgentState.initialized) {
            SdkLogger.warn("Invoke DCResourceLocation.onBatchShow fail , DataEye SDK need init first!");
        } else if(resPairs == null || resPairs.isEmpty()){
            SdkLogger.warn("Invoke DCResourceLocation.onBatchShow fail , resPair is null!");
        }else {           
            Map<String, String> eventParams = new HashMap<String, String>();
            ArrayList<String> resPairHexByteArray = new ArrayList<String>();
            // The list is raw, so every element must be a DCResourcePair; any other element makes
            // the cast throw ClassCastException, which nothing here catches.
            for(int i = 0; i < resPairs.size(); i++)
                resPairHexByteArray.add(ByteEncoder.encode(((DCResourcePair) resPairs.get(i)).toByteArray()));
            eventParams.put("resPairs", new JSONArray(resPairHexByteArray).toString());
            EventReporter.report("_DESelf_Channel_RL_Show", eventParams);

            /* 数据统计  */
            EventTracker.track("DCResourceLocation_onBatchShow");
        }
    }

    /**
     * 统计资源位被点击
     *
     * @param resPair 资源位点键值对
     */
    public static void onClick(DCResourcePair resPair) {
        if (!AgentState.initialized) {
            SdkLogger.warn("Invoke DCResourceLocation.onClick fail , DataEye SDK need init first!");
        } else if (resPair == null) {
            SdkLogger.warn("Invoke DCResourceLocation.onClick fail , resPair is null!");
        } else {
            Map<String, String> eventParams = new HashMap<String, String>();
            // value1 is sent as the slot id and value2 as the resource id, so a pair must be built
            // in that order.
            eventParams.put("rlId", resPair.value1);
            eventParams.put("resId", resPair.value2);
            EventReporter.report("_DESelf_Channel_RL_Click", eventParams);

            /* 数据统计  */
            EventTracker.track("DCResourceLocation_onClick");
        }
    }
}
