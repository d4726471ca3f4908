/*
 * Holds one prize won in a ranked match, filled by Gson from keys such as "Name", "AwardType" and
 * "DayStock". Accessors pass values through unchanged, and missing keys leave ints at 0 and
 * strings null.
 */
package com.uc108.mobile.gamecenter.profilemodule.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title:排位赛中奖奖品实体类
 */
public class AwardBean implements Serializable
{
    @SerializedName("Name")
    private String name;
    @SerializedName("AwardType")
    private int awardType;
    /**
     * The JSON key is "AwardGuid" while the field and its accessors use awardGuide; Gson follows
     * the annotation, so renaming the field does not change the key it reads.
     */
    @SerializedName("AwardGuid")
    private String awardGuide;
    @SerializedName("AwardCode")
    private String awardCode;
    @SerializedName("AwardNumber")
    private int awardNumber;
    /**
     * dayStock and status are plain ints from the server, and no meaning for their values is fixed
     * in this class.
     */
    @SerializedName("DayStock")
    private int dayStock;
    @SerializedName("Status")
    private int status;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getAwardType()
    {
        return awardType;
    }

    public void setAwardType(int awardType)
    {
        this.awardType = awardType;
    }

    public String getAwardGuide()
    {
        return awardGuide;
    }

    public void setAwardGuide(String awardGuide)
    {
        this.awardGuide = awardGuide;
    }

    public String getAwardCode()
    {
        return awardCode;
    }

    public void setAwardCode(String awardCode)
    {
        this.awardCode = awardCode;
    }

    public int getAwardNumber()
    {
        return awardNumber;
    }

    public void setAwardNumber(int awardNumber)
    {
        this.awardNumber = awardNumber;
    }

    public int getDayStock()
    {
        return dayStock;
    }

    public void setDayStock(int dayStock)
    {
        this.dayStock = dayStock;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
