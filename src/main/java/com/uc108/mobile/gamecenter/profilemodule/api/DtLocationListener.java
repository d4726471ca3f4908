package com.uc108.mobile.gamecenter.profilemodule.api;

public interface DtLocationListener {
}
