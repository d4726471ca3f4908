package com.uc108.mobile.api.hall.widget.flowerview;

/** Answer to giving flowers: the server's result with the giver's flowers left, or the count kept locally. */
public interface GiveGoodsListener {
    void onResult(boolean success, String msg, int flowerCount);

    void onError(int flowerCount);
}
