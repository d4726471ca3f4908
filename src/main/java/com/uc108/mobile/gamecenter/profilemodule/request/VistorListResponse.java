package com.uc108.mobile.gamecenter.profilemodule.request;

public class VistorListResponse {
}
