/*
 * Maps the member info answer through Gson: Code and Message give the outcome, and Data holds the
 * member type and the vip end date as a string.
 */
package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

/** Answer of api/memberuser/userinfo: Code, Message and the member's Data. */
public class MemberInfoBean {
    @SerializedName("Code")
    private int code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private DataDTO data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataDTO getData() { return data; }

    /**
     * Data stays null when the answer has no Data key, so callers check it before reading the
     * member type.
     */
    public static class DataDTO {
        @SerializedName("MemberType")
        private int memberType;
        @SerializedName("VipEndDate")
        private String vipEndDate;

        public int getMemberType() { return memberType; }
        public String getVipEndDate() { return vipEndDate; }
    }
}
