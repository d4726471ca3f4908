package com.uc108.mobile.api.hall.widget.flowerview;

/** Told after flowers were given: the giver's flowers left and who got them. */
public interface GiveGoodsCallback {
    void onResult(int flowerCount, String friendId);
}
