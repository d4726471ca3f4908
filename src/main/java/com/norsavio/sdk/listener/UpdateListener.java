/*
 * Callback interface with one method that receives whether an update succeeded and a result code.
 */
package com.norsavio.sdk.listener;

/**
 * 增量更新结果，resultCode见UpdateConstant
 */
public interface UpdateListener {
    void UpdateComplete(boolean success, int resultCode);
}
