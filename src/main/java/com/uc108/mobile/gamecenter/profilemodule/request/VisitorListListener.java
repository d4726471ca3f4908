package com.uc108.mobile.gamecenter.profilemodule.request;

public interface VisitorListListener {
}
