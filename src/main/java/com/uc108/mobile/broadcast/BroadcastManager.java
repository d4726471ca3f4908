/*
 * A single shared instance sends broadcasts either inside the process through
 * LocalBroadcastManager or app-wide through the application Context, and registers receivers on
 * the same two channels. A receiver registered with a key object, such as an Activity, is added to
 * that key's list, so one unRegisterReceiver(key) call releases all of them. A receiver registered
 * with a null key is tracked on its own and must be released with unRegisterReceiver(receiver).
 * Local and global registrations are kept in separate maps because each must be unregistered
 * through the channel that registered it. None of the maps are synchronized.
 */
package com.uc108.mobile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广播管理类
 *
 */
public class BroadcastManager {


    /**
     * It is bound to the application context in the constructor, so applicationContext must be set
     * before the first getInstance call.
     */
    private LocalBroadcastManager mLocalBroadcastManager;

    // 独立注册map 传入Null的情况下
    private Map<BroadcastReceiver, BroadcastReceiver> mIndependentLocalReceiverMap
            = new HashMap<BroadcastReceiver, BroadcastReceiver>();

    // 独立注册map 传入Null的情况下
    private Map<BroadcastReceiver, BroadcastReceiver> mIndependentGlobalReceiverMap
            = new HashMap<BroadcastReceiver, BroadcastReceiver>();

    // 将Activity等类与其对应的广播 存储起来的map 便于Activity destroy的时候统一回收注册的广播
    private Map<Object, List<BroadcastReceiver>> mLocalReceiverMap
            = new HashMap<Object, List<BroadcastReceiver>>();

    // 将Activity等类与其对应的广播 存储起来的map 便于Activity destroy的时候统一回收注册的广播
    private Map<Object, List<BroadcastReceiver>> mGlobalReceiverMap
            = new HashMap<Object, List<BroadcastReceiver>>();

    /**
     * It counts live registrations: each register adds one and each unregistered entry subtracts
     * one. For example, a local receiver under key act plus a global receiver with no key gives 2;
     * unRegisterReceiver(act) leaves 1, and unRegisterReceiver(thatReceiver) leaves 0. It is used
     * only in the debug log.
     */
    private int registerSize = 0;

    private BroadcastManager() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(CtGlobalDataCenter.applicationContext);
    }


    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * guarantees that only one instance is created, even when several threads make that first call
     * at once.
     */
    private static class BroadcastManagerHolder {
        public static final BroadcastManager INSTANCE = new BroadcastManager();
    }


    public static BroadcastManager getInstance() {
        return BroadcastManagerHolder.INSTANCE;
    }

    /**
     * It builds an Intent with only the action set, so receivers get no extras; only receivers
     * registered through registerLocalReceiver can receive it.
     */
    public void sendLocalBroadcast(String action) {
        Intent intt = new Intent();
        intt.setAction(action);
        this.sendLocalBroadcast(intt);
    }

    public void sendLocalBroadcast(Intent intt) {
        mLocalBroadcastManager.sendBroadcast(intt);
    }

    public void sendGlobalBroadcast(String action) {
        Intent intt = new Intent();
        intt.setAction(action);
        this.sendGlobalBroadcast(intt);
    }

    /**
     * It goes out through Context.sendBroadcast, so receivers registered through
     * registerGlobalReceiver can get it, but local ones cannot.
     */
    public void sendGlobalBroadcast(Intent intt) {
        CtGlobalDataCenter.applicationContext.sendBroadcast(intt);
    }

    /**
     * With a null permission, any matching receiver qualifies; ordered delivery runs receivers one
     * at a time.
     */
    public void sendOrderedBroadcast(Intent intt) {
        CtGlobalDataCenter.applicationContext.sendOrderedBroadcast(intt, null);
    }

    /**
     * The null key routes the receiver to the independent map, so unRegisterReceiver(receiver) is
     * the only way to release it here.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        this.registerLocalReceiver(null, receiver, filter);
    }

    /**
     * @param keyObject  存储待删除的广播所需要的key 可以用Activity
     * @param mReceiver
     * @param filter
     */
    public void registerLocalReceiver(Object keyObject, BroadcastReceiver mReceiver, IntentFilter filter) {
        // The list is created on first use for a key; putting it back stores the new list and is
        // harmless for an existing one.
        if (keyObject != null) {
            List<BroadcastReceiver> mList = mLocalReceiverMap.get(keyObject);
            if (mList == null) {
                mList = new ArrayList<BroadcastReceiver>();
            }
            mList.add(mReceiver);
            mLocalReceiverMap.put(keyObject, mList);
            mLocalBroadcastManager.registerReceiver(mReceiver, filter);
            registerSize++;
        } else {
            // key 为空的时候进行广播的注册，则单独维护
            mIndependentLocalReceiverMap.put(mReceiver, mReceiver);
            mLocalBroadcastManager.registerReceiver(mReceiver, filter);
            registerSize++;
        }
        Log.d("dbg111", "broadcast register size: " + registerSize);
    }

    public void registerGlobalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        this.registerGlobalReceiver(null, receiver, filter);
    }

    /**
     * @param keyObject  存储待删除的广播所需要的key 可以用Activity
     * @param mReceiver
     * @param filter
     */
    public void registerGlobalReceiver(Object keyObject, BroadcastReceiver mReceiver, IntentFilter filter) {
        if (keyObject != null) {
            List<BroadcastReceiver> mList = mGlobalReceiverMap.get(keyObject);
            if (mList == null) {
                mList = new ArrayList<BroadcastReceiver>();
            }
            mList.add(mReceiver);
            mGlobalReceiverMap.put(keyObject, mList);
            CtGlobalDataCenter.applicationContext.registerReceiver(mReceiver, filter);
            registerSize++;
        } else {
            // key 为空的时候进行广播的注册，则单独维护
            mIndependentGlobalReceiverMap.put(mReceiver, mReceiver);
            CtGlobalDataCenter.applicationContext.registerReceiver(mReceiver, filter);
            registerSize++;
        }
        Log.d("dbg111", "broadcast register size: " + registerSize);
    }

    /**
     * 通过keyObject 取消ActivityA中，所有注册过的广播
     *
     * @param keyObject
     */
    public void unRegisterReceiver(Object keyObject) {
        // A null key returns at once, so receivers registered without a key are never touched by
        // this overload.
        if (keyObject == null)
            return;
        List<BroadcastReceiver> receiverList = mLocalReceiverMap.get(keyObject);
        List<BroadcastReceiver> globalReceiverList = mGlobalReceiverMap.get(keyObject);
        if (receiverList != null) {
            for (BroadcastReceiver receiver : receiverList) {
                if (receiver == null)
                    continue;
                // The count drops before the unregister attempt, and failures are only printed, so
                // the loop goes on and releases the remaining receivers.
                registerSize--;
                try {
                    mLocalBroadcastManager.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Removing the key drops this manager's reference to the key object and its receivers;
            // calling again with the same key does nothing.
            mLocalReceiverMap.remove(keyObject);
        }
        if (globalReceiverList != null) {
            for (BroadcastReceiver receiver : globalReceiverList) {
                if (receiver == null)
                    continue;
                registerSize--;
                try {
                    CtGlobalDataCenter.applicationContext.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mGlobalReceiverMap.remove(keyObject);
        }
        Log.d("dbg111", "broadcast unregister size: " + registerSize);
    }

    /**
     * 当独立注册的receiver 不再使用的时候调用，是否没必要传入Context
     *
     * @param broadcastReceiver
     */
    public void unRegisterReceiver(BroadcastReceiver broadcastReceiver) {
        // Both independent maps are checked, so a receiver present in both is unregistered from
        // both channels. A receiver registered under a key is not in these maps and is left alone
        // here.
        if (mIndependentLocalReceiverMap.get(broadcastReceiver) != null) {
            registerSize--;
            mIndependentLocalReceiverMap.remove(broadcastReceiver);
            //有卸载出现问题情况
            try {
                mLocalBroadcastManager.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mIndependentGlobalReceiverMap.get(broadcastReceiver) != null) {
            registerSize--;
            mIndependentGlobalReceiverMap.remove(broadcastReceiver);
            //有卸载出现问题情况
            try {
                CtGlobalDataCenter.applicationContext.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("dbg111", "broadcast unregister size: " + registerSize);
    }
}
