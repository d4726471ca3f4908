package com.uc108.mobile.basicexperience;

import java.util.Map;

/** The result that goes with a point: code, message and what it concerned. */
public class CommonData {
    public int resultCode;
    public String resultMsg;
    public String packageName;
    public String requestUrl;
    public float speed;
    public Map<String, String> extraMap;
}
