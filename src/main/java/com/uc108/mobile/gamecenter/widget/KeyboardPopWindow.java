/*
 * Shows a full-screen popup with a custom Keyboard and a six-cell row of entered digits, and
 * reports the digits typed so far to an InputNumFragment.OnInputNumChangeListener. The class
 * extends PopupWindow but displays an inner PopupWindow built in initView, which showKeyboard
 * clears and shows at the bottom of the parent view. Each key press goes through onKeyClick to
 * dealNumList, which edits mNumList and pushes it to the adapter; then the filled cells are joined
 * and sent to the listener. The constructor must run initView before initListener, because the
 * listener is set on the keyboard found there.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.InputNum;
import com.uc108.mobile.gamecenter.ui.adapter.InputNumAdapter;
import com.uc108.mobile.gamecenter.ui.fragment.InputNumFragment;

import java.util.ArrayList;
import java.util.List;

public class KeyboardPopWindow extends PopupWindow {

    /**
     * Order matters: onKeyClick treats index 9 as the dismiss key, index 11 as delete and every
     * other index as a digit.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5",
        "6", "7", "8", "9", "返回", "0", "<<"};

    private static final int ADD = 1;
    private static final int MINUS = 2;

    private Context mContext;
    private View mParentView;
    private PopupWindow mPopupWindow;
    private Keyboard mKeyboard;

    private InputNumFragment.OnInputNumChangeListener mInputNumChangeListener;

    private InputNumAdapter mInputNumAdapter;
    private RecyclerView mNumRecyclerView;

    /**
     * Six cells filled from the left, so the entered digits are the non-empty prefix.
     */
    private List<InputNum> mNumList = new ArrayList<>();

    public KeyboardPopWindow(Context context, View parentView) {
        this.mContext = context;
        this.mParentView = parentView;

        initView();

        initListener();
    }

    public void setInputNumChangeListener(InputNumFragment.OnInputNumChangeListener listener) {
        this.mInputNumChangeListener = listener;
    }

    private void initView() {
        for (int i = 0; i < 6; i++) {
            mNumList.add(new InputNum());
        }

        View popView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_keyboard, null);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true);
        // An empty background drawable together with the focusable flag lets the popup take
        // outside touches and the back key. The interceptor returns false, so every touch goes on
        // to normal handling.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mKeyboard = (Keyboard) popView.findViewById(R.id.keyborad);
        mKeyboard.setKeyboardKeys(KEY);

        mNumRecyclerView = (RecyclerView) popView.findViewById(R.id.num_recycleview);
        mNumRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        mInputNumAdapter = new InputNumAdapter(mContext);
        mNumRecyclerView.setAdapter(mInputNumAdapter);
        mInputNumAdapter.setData(mNumList);

        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Replaces the list object instead of clearing it, so the adapter must be handed the new list
     * afterwards, as showKeyboard does.
     */
    private void resetRoomNumList() {
        mNumList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            mNumList.add(new InputNum());
        }
    }

    public void showKeyboard() {
        if (mPopupWindow == null || mParentView == null
                || mInputNumAdapter == null) {
            return;
        }
        resetRoomNumList();
        mInputNumAdapter.setData(mNumList);
        mPopupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    private void initListener() {
        mKeyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String content) {
                // Example: with cells 4 and 7 filled, key 10 ("0") fills the third cell and the
                // listener receives "470". Key 11 would instead clear the 7 and send "4". The
                // listener is also called after a dismiss, with the unchanged digits.
                if (position < 11 && position != 9) {
                    dealNumList(content, ADD);
                } else if (position == 9) {
                    mPopupWindow.dismiss();
                } else if (position == 11){
                    dealNumList(content, MINUS);
                }
                StringBuilder builder = new StringBuilder();
                // Stops at the first empty cell, matching the left-filled order that dealNumList
                // keeps.
                for (InputNum num : mNumList) {
                    if (!TextUtils.isEmpty(num.getNum())) {
                        builder.append(num.getNum());
                    } else {
                        break;
                    }
                }
                if (mInputNumChangeListener != null) {
                    mInputNumChangeListener.onInputNumChange(builder.toString());
                }
            }
        });
    }

    public void dismissKeyboard() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * ADD fills the first empty cell and does nothing when all six are filled. MINUS counts the
     * filled prefix and clears its last cell, e.g. a count of 3 clears index 2. With no digits
     * entered, MINUS does nothing.
     */
    private void dealNumList(String content, int type) {
        if (type == ADD) {
            for (InputNum num : mNumList) {
                if (TextUtils.isEmpty(num.getNum())) {
                    num.setNum(content);
                    break;
                }
            }
        } else if (type == MINUS) {
            int index = 0;
            for (InputNum num : mNumList) {
                if (!TextUtils.isEmpty(num.getNum())) {
                    index++;
                } else {
                    break;
                }
            }
            if (index > 0 && index <= 6) {
                mNumList.get(index - 1).setNum("");
            }
        }

        setRoomNum(mNumList);
    }

    public void setRoomNum(List<InputNum> roomIDList) {
        if (mInputNumAdapter != null) {
            mInputNumAdapter.setData(roomIDList);
            mInputNumAdapter.notifyDataSetChanged();
        }
    }
}
