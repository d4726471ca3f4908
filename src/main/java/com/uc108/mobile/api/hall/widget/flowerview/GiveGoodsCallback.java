package com.uc108.mobile.api.hall.widget.flowerview;

public interface GiveGoodsCallback {
}
