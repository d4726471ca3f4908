/*
 * Lets the user pick how many flowers to send: three preset tiers of 1, 11 and 99, an edit box
 * with add, subtract and "total" buttons, a send button and a close button. The balance comes from
 * ConfigManager for the user id taken when the view is built. Every change to the edit box goes
 * through mTextWatcher, which clamps the value to the balance, drops the tier highlight when the
 * value falls below the tier's minimum, moves the cursor to the end and recolours the add and
 * subtract buttons. Callers register a SendFlowerListener to receive the count on send and may
 * register a CloseListener; resetFlowerCount pushes a new balance into the view.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.tools.PopSoftInputTools;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;

public class SendFlowerView extends LinearLayout {
    private static final String MYTAG = SendFlowerView.class.getSimpleName();
    /**
     * Tier ids kept in currentSelectedItem; getMinCount maps SECOND_ITEM to 11, THIRD_ITEM to 99
     * and anything else to 1.
     */
    private static final int NONE_SELECTED = 1000;
    private static final int FIRST_ITEM = 1001;
    private static final int SECOND_ITEM = 1002;
    private static final int THIRD_ITEM = 1003;
    private SendFlowerListener mGiveGiftListener;

    private ImageView mButtonSub;
    private EditText mEditText;
    private ImageView mButtonAdd;
    private TextView mButtonTotal;
    private Button mButtonGiveGift;
    private ImageButton mButtonClose;
    private TextView mTextViewMyNumber;
    /**
     * Highlighted tier, drives getMinCount and the labels written by setTextVaule; only dismissAll
     * puts it back to NONE_SELECTED.
     */
    private int currentSelectedItem = NONE_SELECTED;
    /**
     * Prefix for the selected tier's top label; setTextVaule appends "1", "11" or "99" to it.
     */
    private String strValue = "对方魅力值+";
    private int flowerCount;
    private int sendCount;
    private boolean isShow = false;
    private TextView textViewTop1, textViewBottom1, textViewTop11, textViewTop99, textViewBottom11, textViewBottom99;
    private RelativeLayout relativeLayout1, relativeLayout11, relativeLayout99;
    private LinearLayout linearLayout1, linearLayout11, linearLayout99;
    /**
     * Read once when the field is set up; every balance lookup in this class uses it except
     * resetFlowerCount, which asks AppProtocol again.
     */
    private int userid = AppProtocol.getInstance().getUserId();
    /**
     * True after a tier is chosen, false after a shortage message or dismissAll; read only by
     * checkNeedSelected.
     */
    private boolean isSelected = false;
    private ConfigManager configManager = ConfigManager.getInstance();

    /**
     * Every setText on mEditText, including those made inside this watcher and by show, runs these
     * callbacks again.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private int number;
        private String inputString;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            inputString = s.toString();
            if (!TextUtils.isEmpty(inputString.trim())) {
                // Clamps typed input to the balance: with a balance of 5, typing "8" rewrites the
                // box to "5", which re-enters the watcher.
                number = configManager.getFlowerCount(userid);
                if (Integer.valueOf(inputString) > number) {
                    mEditText.setText(Integer.toString(number));
                }
                checkButton();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            // Going below the tier minimum clears every highlight: with the 11 tier selected,
            // typing "5" gives 5 < 11, so dismissAll runs and getMinCount falls back to 1.
            if (!TextUtils.isEmpty(text) && Integer.valueOf(text) < getMinCount()) {
                dismissAll();
            }
            // Runs on every change, so the cursor, the tier labels and the button colours always
            // follow the latest text.
            setSelect();
            setTextVaule();
            checkButton();

        }
    };

    // 赠送鲜花的按钮点击后出现对应赠送魅力的listener
    OnClickListener flowerClickListener = new OnClickListener() {

        // Each tier reacts to both its LinearLayout and its RelativeLayout, and needs a balance of
        // at least its size (>0, >10, >98). With a balance of 50, tapping the 99 tier matches no
        // branch and shows the shortage message.
        @Override
        public void onClick(View view) {
            int id = view.getId();
            int selfFlowerCount = configManager.getFlowerCount(userid);
            if (selfFlowerCount > 0
                    && (id == R.id.linearlayout1 || id == R.id.relativelayout1)) {
                isSelected = true;
                selectItem(FIRST_ITEM);
            } else if (selfFlowerCount > 10
                    && (id == R.id.linearlayout11 || id == R.id.relativelayout11)) {
                isSelected = true;
                selectItem(SECOND_ITEM);
            } else if (selfFlowerCount > 98
                    && (id == R.id.linearlayout99 || id == R.id.relativelayout99)) {
                isSelected = true;
                selectItem(THIRD_ITEM);
            } else {
                DialogUtil.showMessage(getContext(),
                        R.string.no_enough_flower);
                isSelected = false;
            }

        }
    };
    private CloseListener closeListener = null;

    /**
     * With a positive balance, show(FIRST_ITEM) selects tier 1 and writes "1"; with none, the box
     * gets "0", the send button turns grey and all highlights are cleared.
     */
    public void reset() {
        if (configManager.getFlowerCount(userid) > 0) {
            mButtonGiveGift.setBackgroundResource(R.drawable.btn_drawable_send_flower);
            isSelected = true;
            show(FIRST_ITEM);
            dismiss(SECOND_ITEM);
            dismiss(THIRD_ITEM);
        } else {
            mEditText.setText("0");
            mButtonGiveGift.setBackgroundResource(R.drawable.ic_btn_gray_fill);
            isSelected = false;
            dismiss(FIRST_ITEM);
            dismiss(SECOND_ITEM);
            dismiss(THIRD_ITEM);
        }
    }

    public SendFlowerView(Context context) {
        super(context);
        init();
    }

    public SendFlowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * reset must run last because it uses mEditText and mButtonGiveGift, which are looked up
     * earlier in this method.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.myview_send_flower, this);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearlayout1);
        mTextViewMyNumber = (TextView) findViewById(R.id.textview_value);
        mTextViewMyNumber.setText("" + configManager.getFlowerCount(userid));
        textViewTop1 = (TextView) findViewById(R.id.textview_charm_count1);
        relativeLayout1 = (RelativeLayout) findViewById(R.id.relativelayout1);
        textViewTop1.setBackgroundResource(0);
        relativeLayout1.setBackgroundResource(0);
        linearLayout1.setOnClickListener(flowerClickListener);
        relativeLayout1.setOnClickListener(flowerClickListener);
        textViewBottom1 = (TextView) findViewById(R.id.textview_flower_count1);

        linearLayout11 = (LinearLayout) findViewById(R.id.linearlayout11);
        textViewTop11 = (TextView) findViewById(R.id.textview_charm_count11);
        relativeLayout11 = (RelativeLayout) findViewById(R.id.relativelayout11);
        textViewTop11.setBackgroundResource(0);
        relativeLayout11.setBackgroundResource(0);
        linearLayout11.setOnClickListener(flowerClickListener);
        relativeLayout11.setOnClickListener(flowerClickListener);
        textViewBottom11 = (TextView) findViewById(R.id.textview_flower_count11);

        linearLayout99 = (LinearLayout) findViewById(R.id.linearlayout99);
        textViewTop99 = (TextView) findViewById(R.id.textview_charm_count99);
        relativeLayout99 = (RelativeLayout) findViewById(R.id.relativelayout99);
        textViewTop99.setBackgroundResource(0);
        relativeLayout99.setBackgroundResource(0);
        linearLayout99.setOnClickListener(flowerClickListener);
        relativeLayout99.setOnClickListener(flowerClickListener);
        textViewBottom99 = (TextView) findViewById(R.id.textview_flower_count99);

        mEditText = (EditText) findViewById(R.id.edittext_flower_number);
        // Set before the watcher is attached, so this first value does not trigger clamping or
        // label updates.
        mEditText.setText("1");
        mEditText.addTextChangedListener(mTextWatcher);
        mButtonAdd = (ImageView) findViewById(R.id.button_add_flower);
        mButtonSub = (ImageView) findViewById(R.id.button_sub_flower);
        mButtonSub.setBackgroundResource(R.color.gray_empty);
        setAddBtnEvent();
        setSubBtnEvent();
        mButtonTotal = (TextView) findViewById(R.id.textview_total);
        setTotalBtnEvent();
        mButtonClose = (ImageButton) findViewById(R.id.imagebutton_close);
        mButtonClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard first; if a CloseListener is set it does the closing,
                // otherwise the view hides itself. isShow is cleared in both cases.
                PopSoftInputTools.HideSoftInput(mEditText);
                if (closeListener != null) {
                    closeListener.close();
                    isShow = false;
                } else {
                    setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });
        mButtonGiveGift = (Button) findViewById(R.id.button_do_sendflower);
        mButtonGiveGift.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mGiveGiftListener) {
                    // Sends the raw count from the edit box, not the tier value from check().
                    mGiveGiftListener.sendFlower(getSendCount());
                }
            }
        });
        reset();
    }

    private void setAddBtnEvent() {
        this.mButtonAdd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty text becomes "1"; otherwise adds one, and the watcher then clamps the
                // result to the balance.
                String editTextInt = mEditText.getText().toString();
                if (TextUtils.isEmpty(editTextInt.trim())) {
                    mEditText.setText("1");
                } else {
                    mEditText.setText("" + (Integer.valueOf(editTextInt) + 1));
                }
                checkButton();
                setSelect();
            }
        });
    }

    private void setSubBtnEvent() {
        this.mButtonSub.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String editTextInt = mEditText.getText().toString();
                if (TextUtils.isEmpty(editTextInt.trim())) {
                    mEditText.setText("1");
                } else {
                    // Floors at the tier minimum: with the 11 tier selected, "12" gives 11 > 11,
                    // which is false, so the box shows 11; "15" gives 14.
                    mEditText.setText(Integer.toString((Integer.valueOf(editTextInt) - 1) > getMinCount() ?
                            Integer.valueOf(editTextInt) - 1 : getMinCount()));
                }
                setSelect();
                checkButton();

            }
        });
    }

    private void setTotalBtnEvent() {
        mButtonTotal.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fills the box with the whole balance; the subtract button is enabled only when
                // the balance is above 1, and checkButton recolours it again right after.
                int myNumber = configManager.getFlowerCount(userid);
                mEditText.setText(Integer.toString(myNumber));
                mButtonSub.setBackgroundResource(myNumber > 1 ? R.color.color_white : R.color.gray_empty);
                setSelect();
                checkButton();
            }
        });
    }

    public void setSendFlowerListener(SendFlowerListener giveGiftListener) {
        this.mGiveGiftListener = giveGiftListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public static interface SendFlowerListener {
        public void sendFlower(int giveFlowerCount);
    }

    public static interface CloseListener {
        public void close();
    }

    /**
     * True when either the given text or the current box text is "0" or "1", which is when
     * subtracting is shown as disabled.
     */
    private boolean cannotSub(String text) {
        return "1".equals(text) || "1".equals(mEditText.getText().toString()) || "0".equals(text) || "0".equals(mEditText.getText().toString());
    }

    /**
     * 选中一项，隐藏其余两项
     *
     * @param selectedItem
     */
    private void selectItem(int selectedItem) {
        // Clears the other two tiers before showing the chosen one, so only one highlight remains.
        if (selectedItem == FIRST_ITEM) {
            dismiss(SECOND_ITEM);
            dismiss(THIRD_ITEM);
            show(FIRST_ITEM);
        } else if (selectedItem == SECOND_ITEM) {
            dismiss(FIRST_ITEM);
            dismiss(THIRD_ITEM);
            show(SECOND_ITEM);
        } else if (selectedItem == THIRD_ITEM) {
            dismiss(FIRST_ITEM);
            dismiss(SECOND_ITEM);
            show(THIRD_ITEM);
        } else {
            // An unknown id is only logged; no highlight changes.
            LogUtil.e("SendFlowerView selectItem error");
        }
    }

    /**
     * 将光标移到输入框末尾
     */
    private void setSelect() {
        Editable text = mEditText.getText();
        if (text.length() > 0) {
            Selection.setSelection(text, text.length());
        }

    }

    /**
     * 选中鲜花
     *
     * @param selectedItem
     */
    private void show(int selectedItem) {
        // currentSelectedItem is set before setText so that the watcher this triggers sees the new
        // tier's minimum and writes that tier's charm label.
        if (selectedItem == FIRST_ITEM) {
            currentSelectedItem = FIRST_ITEM;
            resetSendCount(FIRST_ITEM);
            textViewTop1.setBackgroundResource(R.drawable.send_flower_top);
            relativeLayout1.setBackgroundResource(R.drawable.send_flower_bottom);
            mEditText.setText("1");
            mButtonSub.setBackgroundResource(R.color.gray_empty);
        } else if (selectedItem == SECOND_ITEM) {
            currentSelectedItem = SECOND_ITEM;
            resetSendCount(SECOND_ITEM);
            textViewTop11.setBackgroundResource(R.drawable.send_flower_top);
            relativeLayout11.setBackgroundResource(R.drawable.send_flower_bottom);
            mEditText.setText("11");
            mButtonSub.setBackgroundResource(R.color.color_white);
        } else if (selectedItem == THIRD_ITEM) {
            currentSelectedItem = THIRD_ITEM;
            resetSendCount(THIRD_ITEM);
            textViewTop99.setBackgroundResource(R.drawable.send_flower_top);
            relativeLayout99.setBackgroundResource(R.drawable.send_flower_bottom);
            mEditText.setText("99");
            mButtonSub.setBackgroundResource(R.color.color_white);
        }
    }

    /**
     * 重置鲜花数量选择框
     */
    private void dismiss(int dismissItem) {
        // Removes the label text and highlight only; currentSelectedItem and isSelected are left
        // to dismissAll.
        if (dismissItem == FIRST_ITEM) {
            textViewTop1.setText("");
            textViewTop1.setBackgroundResource(0);
            relativeLayout1.setBackgroundResource(0);
        } else if (dismissItem == SECOND_ITEM) {
            textViewTop11.setText("");
            textViewTop11.setBackgroundResource(0);
            relativeLayout11.setBackgroundResource(0);
        } else if (dismissItem == THIRD_ITEM) {
            textViewTop99.setText("");
            textViewTop99.setBackgroundResource(0);
            relativeLayout99.setBackgroundResource(0);
        }

    }

    /**
     * 更新显示的鲜花数量
     *
     * @param flowerCount
     */
    public void resetFlowerCount(String flowerCount) {
        // Parses the string and uses the int overload, so the same clamping and button rules
        // apply.
        resetFlowerCount(Integer.valueOf(flowerCount));
    }

    /**
     * 更新显示的鲜花数量
     *
     * @param flowerCount
     */
    public void resetFlowerCount(int flowerCount) {
        // A negative count is shown as 0.
        flowerCount = flowerCount >= 0 ? flowerCount : 0;
        // The send button colour follows the balance stored in ConfigManager, not the argument
        // passed in.
        if (configManager.getFlowerCount(AppProtocol.getInstance().getUserId()) == 0) {
            mButtonGiveGift.setBackgroundResource(R.drawable.ic_btn_gray_fill);
        } else {
            mButtonGiveGift.setBackgroundResource(R.drawable.btn_drawable_send_flower);
        }
        String editTextNumber = mEditText.getText().toString();
        // Lowers the box when it holds at least the new count: with "20" in the box and a new
        // count of 12, it becomes "12".
        if (!TextUtils.isEmpty(editTextNumber)
                && flowerCount <= Integer.valueOf(editTextNumber)) {
            mEditText.setText(Integer.toString(flowerCount));

        }
        mTextViewMyNumber.setText(Integer.toString(flowerCount));
    }

    /**
     * 重置从该赠送的数量坐标
     */
    public void resetSendCount(int item) {
        // Clears the top label and writes the tier's fixed multiplier, such as "x11", in the
        // bottom label.
        if (item == FIRST_ITEM) {
            textViewTop1.setText("");
            textViewBottom1.setText("x1");
        } else if (item == SECOND_ITEM) {
            textViewTop11.setText("");
            textViewBottom11.setText("x11");
        } else if (item == THIRD_ITEM) {
            textViewTop99.setText("");
            textViewBottom99.setText("x99");
        }

    }

    private boolean checkNeedSelected(String text) {
        // True only when the text is exactly a preset value and a tier has been chosen.
        return ("1".equals(text) || "11".equals(text) || "99".equals(text)) && isSelected;
    }

    private void dismissAll() {
        dismiss(FIRST_ITEM);
        dismiss(SECOND_ITEM);
        dismiss(THIRD_ITEM);
        isSelected = false;
        currentSelectedItem = NONE_SELECTED;
    }

    /**
     * 输入框文字有变动时，设置图标的状态
     */
    private void checkButton() {
        int myNumber = configManager.getFlowerCount(userid);
        // Empty text counts as 0, and the value is capped at the balance: with a balance of 5 and
        // "9" in the box, 5 is used, so add is greyed and subtract is enabled.
        int editTextNumber = Math.min((TextUtils.isEmpty(mEditText.getText().toString())) ? 0 : Integer.valueOf(mEditText.getText().toString()), myNumber);
        if (editTextNumber >= configManager.getFlowerCount(userid)) {
            mButtonAdd.setBackgroundResource(R.color.gray_empty);
        } else {
            mButtonAdd.setBackgroundResource(R.color.color_white);
        }
        if (cannotSub(Integer.toString(editTextNumber))) {
            mButtonSub.setBackgroundResource(R.color.gray_empty);
        } else {
            mButtonSub.setBackgroundResource(R.color.color_white);
        }
    }

    /**
     * 设置选择框里面的删除、添加、总和赠送值的显示根据选中的选择框不同而不同
     */
    private void setTextVaule() {
        // The selected tier gets its prefixed charm label and the other two are reset; with
        // NONE_SELECTED no label changes.
        if (currentSelectedItem == FIRST_ITEM) {
            textViewTop1.setText(strValue + "1");
            textViewBottom1.setText("x1");
            resetSendCount(SECOND_ITEM);
            resetSendCount(THIRD_ITEM);
        } else if (currentSelectedItem == SECOND_ITEM) {
            resetSendCount(FIRST_ITEM);
            resetSendCount(THIRD_ITEM);
            textViewTop11.setText(strValue + "11");
            textViewBottom11.setText("x11");
        } else if (currentSelectedItem == THIRD_ITEM) {
            resetSendCount(FIRST_ITEM);
            resetSendCount(SECOND_ITEM);
            textViewTop99.setText(strValue + "99");
            textViewBottom99.setText("x99");
        }
    }

    private int getMinCount() {
        return currentSelectedItem == SECOND_ITEM ? 11 : currentSelectedItem == THIRD_ITEM ? 99 : 1;
    }

    /**
     * 获得赠送数量所在的档位：1、11或99，无可赠送时为0
     */
    public int check() {
        // Caps the box value at the balance and maps it to a tier: balance 30 with "50" in the box
        // gives sendCount 30, so the result is 11; 5 gives 1; empty or 0 gives 0. It also stores
        // flowerCount and sendCount in fields.
        int result = 0;
        flowerCount = configManager.getFlowerCount(userid);
        LogUtil.debug(MYTAG + "  flowerCount = " + flowerCount);
        String editTextNumber = mEditText.getText().toString();
        if (!TextUtils.isEmpty(editTextNumber.trim())) {
            sendCount = Integer.valueOf(editTextNumber);
            if (sendCount > flowerCount) {
                sendCount = flowerCount;
            }
            if (sendCount != 0) {
                result = sendCount < 11 ? 1 : sendCount < 99 ? 11 : 99;
            }
        }
        return result;
    }

    /**
     * 获得赠送的鲜花数量
     */
    public int getSendCount() {
        String editTextNumber = mEditText.getText().toString();
        // Returns the box value unclamped, or 0 when the box is blank.
        return TextUtils.isEmpty(editTextNumber.trim()) ? 0 : Integer.valueOf(editTextNumber);
    }

    /**
     * 隐藏赠送按钮
     */
    public void dissmisButton() {
        mButtonGiveGift.setVisibility(View.GONE);
    }


    @Override
    public void setVisibility(int visibility) {
        // Refreshes the balance label on every visibility change; isShow is left untouched.
        mTextViewMyNumber.setText("" + configManager.getFlowerCount(userid));
        super.setVisibility(visibility);
    }

    public boolean isShow() {
        // Set only through setShowState and cleared by the close button.
        return isShow;
    }

    public void setShowState(boolean isShow) {
        this.isShow = isShow;
    }
}
