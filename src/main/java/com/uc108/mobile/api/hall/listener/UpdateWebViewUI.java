package com.uc108.mobile.api.hall.listener;

public interface UpdateWebViewUI {
}
