/*
 * A LinearLayout panel for choosing how many flowers to give: three preset items of 1, 11 and 99,
 * a numeric amount box with add, subtract and give-all buttons, and close and send buttons. The
 * number of flowers owned is never cached; it is read from the profile API for the hall user each
 * time it is needed, and the amount box is clamped to it. A TextWatcher on the amount box runs
 * after every change, including the view's own setText calls. That watcher keeps the selected
 * item, its charm label, the cursor and the button shades consistent, so any code that sets the
 * text also goes through it. doSendflower validates the amount, updates the count shown before the
 * server answers, animates a copy of the chosen flower image and then calls the hall API, whose
 * reply sets the displayed count again.
 */
package com.uc108.mobile.api.hall.widget.flowerview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.apimanager.R;
import com.uc108.mobile.api.hall.HallApi;

public class SendFlowerView extends LinearLayout {
    private static final String MYTAG = SendFlowerView.class.getSimpleName();

    /**
     * Preset item ids; NONE_SELECTED means no preset is chosen, which makes getMinCount return 1
     * and setTextVaule leave every label alone.
     */
    private static final int NONE_SELECTED = 1000;
    private static final int FIRST_ITEM = 1001;
    private static final int SECOND_ITEM = 1002;
    private static final int THIRD_ITEM = 1003;
    /**
     * Results of check(); the 1, 11 and 99 values are also the owned-flower thresholds
     * flowerClickListener applies before an item may be selected.
     */
    public static final int FALSE = -1;
    public static final int ZERO = 0;//鲜花不足
    public static final int SINGLE_FLOWER = 1;
    public static final int SMALL_BUNCH_OF_FLOWERS = 11;
    public static final int BIG_BUNCH_OF_FLOWERS = 99;
    /**
     * Prefix of the charm label that setTextVaule shows above the selected item, followed by that
     * item's size.
     */
    private static final String STR_VALUE = "对方魅力值+";

    private TextView mTextViewMyNumber;


    private LinearLayout linearLayout1;
    private TextView textViewTop1;
    private RelativeLayout relativeLayout1;
    private TextView textViewBottom1;

    private LinearLayout linearLayout11;
    private TextView textViewTop11;
    private RelativeLayout relativeLayout11;
    private TextView textViewBottom11;

    private LinearLayout linearLayout99;
    private TextView textViewTop99;
    private RelativeLayout relativeLayout99;
    private TextView textViewBottom99;

    private ImageView mButtonAdd;
    private TextView mButtonTotal;
    private ImageView mButtonSub;
    private EditText mEditText;

    private ImageButton mButtonClose;
    private Button mButtonGiveGift;


    /**
     * Drives getMinCount (the subtract floor and the watcher's deselect threshold) and which label
     * setTextVaule fills.
     */
    private int currentSelectedItem = NONE_SELECTED;
    private SendFlowerListener mGiveGiftListener;
    private boolean isShow = false;
    private int userid = ApiManager.getHallApi().getUserId(); // 获取当前用户的userid
    /**
     * Both are written by check(): flowerCount is the owned count, and sendCount is the typed
     * amount clamped to it.
     */
    private int sendCount;
    private int flowerCount;
    /**
     * Set when a preset is accepted or reset() finds flowers, and cleared by dismissAll, by a
     * refused tap, or by reset() when nothing is owned.
     */
    private boolean isSelected = false;//判断是否处于被选中的状态

    public static final int FROM_CHAT_ACTIVITY = -1001;//赠送表情动画起始点的来源,在某人聊天界面
    public static final int FROM_USERINFO_ACTIVITY = -1002;//赠送表情动画起始点的来源,在某人信息界面
    public static final int FROM_LOCAL_STAR_ACTIVITY = -1003;//赠送表情动画起始点的来源,在我的明星界面
    public static final int FROM_USER_GIFT_ACTIVITY = -1004;// 礼物

    HallApi hallApi = ApiManager.getHallApi();

    public SendFlowerView(Context context) {
        super(context);
        init();
    }

    public SendFlowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the panel once per constructor: inflates the layout, finds every child, wires the
     * listeners, then calls reset() to pick the starting item from the owned count.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.myview_send_flower, this);

        linearLayout1 = (LinearLayout) findViewById(R.id.linearlayout1);
        mTextViewMyNumber = (TextView) findViewById(R.id.textview_value);
        mTextViewMyNumber.setText(getFlowerNumberStr());
        textViewTop1 = (TextView) findViewById(R.id.textview_charm_count1);
        relativeLayout1 = (RelativeLayout) findViewById(R.id.relativelayout1);
        // Backgrounds start empty so that no item looks highlighted until show() draws one.
        textViewTop1.setBackgroundResource(0);
        relativeLayout1.setBackgroundResource(0);
        // Both the outer layout and the inner layout of each item get the same listener, so a tap
        // anywhere on the item selects it; the listener tells items apart by view id.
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
        // The starting "1" is set before the watcher is attached, so this first text does not run
        // the watcher before the buttons are found.
        mEditText.setText("1");
        mEditText.addTextChangedListener(mTextWatcher);

        mButtonAdd = (ImageView) findViewById(R.id.button_add_flower);
        mButtonSub = (ImageView) findViewById(R.id.button_sub_flower);
        // Grey because the starting amount of 1 cannot be lowered.
        mButtonSub.setBackgroundResource(R.color.gray_empty);
        setAddBtnEvent();
        setSubBtnEvent();

        mButtonTotal = (TextView) findViewById(R.id.textview_total);
        setTotalBtnEvent();

        mButtonClose = (ImageButton) findViewById(R.id.imagebutton_close);
        mButtonClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is dismissed first. A registered closeListener then takes over
                // hiding the panel; otherwise the view hides itself, and isShow is cleared in both
                // cases.
                AndroidInputBoard.dismissInputMethod(mEditText);
                if (closeListener != null) {
                    closeListener.close();
                    isShow = false;
                } else {
                    SendFlowerView.this.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });

        mButtonGiveGift = (Button) findViewById(R.id.button_do_sendflower);
        mButtonGiveGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiveGiftListener != null) {
                    // Sends the raw parsed amount, which can exceed the owned count; clamping to
                    // the owned count happens in doSendflower.
                    mGiveGiftListener.sendFlower(getSendCount());
                }
            }
        });
        // Called last because show() and dismiss() write to views that must already have been
        // found above.
        reset();
    }

    private void setAddBtnEvent() {
        mButtonAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box becomes 1; otherwise the amount goes up by one, and the watcher
                // pulls it back when it passes the owned count, e.g. 5 owned with "5" shown gives
                // "6" and then "5".
                String current = mEditText.getText().toString();
                if (TextUtils.isEmpty(current.trim())) {
                    mEditText.setText("1");
                } else {
                    mEditText.setText("" + (Integer.valueOf(current) + 1));
                }
                checkButton();
                setSelect();
            }
        });
    }

    private void setSubBtnEvent() {
        mButtonSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = mEditText.getText().toString();
                if (TextUtils.isEmpty(current.trim())) {
                    mEditText.setText("1");
                } else {
                    // Decrements but never below the selected item's size: with item 11 selected,
                    // "12" becomes 11, and "11" stays 11 because 10 is under the floor.
                    mEditText.setText(Integer.toString(Integer
                            .valueOf(current) - 1 > getMinCount() ? (Integer
                            .valueOf(current) - 1) : (getMinCount())));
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
                // Fills in every owned flower; the subtract shade is set here as well, grey when
                // there is at most one.
                int n = getFlowerNumber();
                mEditText.setText(Integer.toString(n));
                mButtonSub.setBackgroundResource(n > 1 ? R.color.color_white
                        : R.color.gray_empty);
                setSelect();
                checkButton();
            }
        });
    }

    /**
     * 初始化页面
     */
    public void reset() {
        // With flowers owned, the send button is enabled and item 1 is selected with amount 1;
        // with none, the amount is 0, the send button is grey and every item is cleared.
        int flowerNumber = getFlowerNumber();
        if (flowerNumber > 0) {
            mButtonGiveGift
                    .setBackgroundResource(R.drawable.btn_drawable_send_flower);
            isSelected = true;
            show(FIRST_ITEM);
            dismiss(SECOND_ITEM);
            dismiss(THIRD_ITEM);
        } else {
            // Setting "0" runs the watcher, which finds it below getMinCount (at least 1) and
            // calls dismissAll.
            mEditText.setText("0");
            mButtonGiveGift.setBackgroundResource(R.drawable.ic_btn_gray_fill);
            isSelected = false;
            dismiss(FIRST_ITEM);
            dismiss(SECOND_ITEM);
            dismiss(THIRD_ITEM);
        }
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    private CloseListener closeListener = null;

    public interface CloseListener {
        void close();
    }

    public void setSendFlowerListener(SendFlowerListener listener) {
        this.mGiveGiftListener = listener;
    }

    private boolean cannotSub(String num) {
        // Plain string equality on "0" and "1", checked against both the passed value and the box
        // text; checkButton passes the amount after clamping to the owned count.
        boolean rlt = "1".equals(num)
                || "1".equals(mEditText.getText().toString())
                || "0".equals(num) || "0".equals(mEditText.getText().toString());
        return rlt;
    }

    /**
     * Clears the other two items and then selects the requested one; ids outside the three items
     * do nothing.
     */
    private void selectItem(int which) {
        if (which == FIRST_ITEM) {
            dismiss(SECOND_ITEM);
            dismiss(THIRD_ITEM);
            show(FIRST_ITEM);
        } else if (which == SECOND_ITEM) {
            dismiss(FIRST_ITEM);
            dismiss(THIRD_ITEM);
            show(SECOND_ITEM);
        } else if (which == THIRD_ITEM) {
            dismiss(FIRST_ITEM);
            dismiss(SECOND_ITEM);
            show(THIRD_ITEM);
        }
    }

    private void setSelect() {
        // Moves the cursor to the end of the amount so that typing continues after the digits; an
        // empty box is left as it is.
        Editable etext = mEditText.getText();
        if (etext.length() > 0) {
            Selection.setSelection(etext, etext.length());
        }
    }

    private void show(int which) {
        if (which == FIRST_ITEM) {
            // currentSelectedItem is set before setText because setText runs the watcher at once,
            // and its getMinCount must see the new item. Otherwise switching from 99 to 1 would
            // find 1 below 99 and deselect everything.
            currentSelectedItem = FIRST_ITEM;
            resetSendCount(FIRST_ITEM);
            textViewTop1.setBackgroundResource(R.drawable.send_flower_top);
            relativeLayout1.setBackgroundResource(R.drawable.send_flower_bottom);
            mEditText.setText("1");
            // Grey because an amount of 1 cannot be lowered; for the 11 and 99 items it stays
            // white even though the subtract button will not go under their size.
            mButtonSub.setBackgroundResource(R.color.gray_empty);
        } else if (which == SECOND_ITEM) {
            currentSelectedItem = SECOND_ITEM;
            resetSendCount(SECOND_ITEM);
            textViewTop11.setBackgroundResource(R.drawable.send_flower_top);
            relativeLayout11
                    .setBackgroundResource(R.drawable.send_flower_bottom);
            mEditText.setText("11");
            mButtonSub.setBackgroundResource(R.color.color_white);
        } else if (which == THIRD_ITEM) {
            currentSelectedItem = THIRD_ITEM;
            resetSendCount(THIRD_ITEM);
            textViewTop99.setBackgroundResource(R.drawable.send_flower_top);
            relativeLayout99
                    .setBackgroundResource(R.drawable.send_flower_bottom);
            mEditText.setText("99");
            mButtonSub.setBackgroundResource(R.color.color_white);
        }
    }

    /**
     * Clears the label text and both highlight backgrounds of one item; currentSelectedItem is
     * left unchanged, unlike dismissAll.
     */
    private void dismiss(int which) {
        if (which == FIRST_ITEM) {
            textViewTop1.setText("");
            textViewTop1.setBackgroundResource(0);
            relativeLayout1.setBackgroundResource(0);
        } else if (which == SECOND_ITEM) {
            textViewTop11.setText("");
            textViewTop11.setBackgroundResource(0);
            relativeLayout11.setBackgroundResource(0);
        } else if (which == THIRD_ITEM) {
            textViewTop99.setText("");
            textViewTop99.setBackgroundResource(0);
            relativeLayout99.setBackgroundResource(0);
        }
    }

    public void resetFlowerCount(String count) {
        // Parses the text and delegates; the text must be a valid integer.
        resetFlowerCount(Integer.valueOf(count).intValue());
    }

    public void resetFlowerCount(int count) {
        // Negative counts show as 0, e.g. 5 owned minus 11 sent in doSendflower gives -6 and shows
        // 0.
        if (count < 0)
            count = 0;
        // The send-button shade follows the count the profile API reports at call time, not the
        // count passed in.
        int prevCount = getFlowerNumber();
        if (prevCount == 0) {
            mButtonGiveGift.setBackgroundResource(R.drawable.ic_btn_gray_fill);
        } else {
            mButtonGiveGift
                    .setBackgroundResource(R.drawable.btn_drawable_send_flower);
        }
        String curText = mEditText.getText().toString();
        // The amount is lowered to the new count only when it is at or above it, e.g. amount 11
        // with count 5 becomes "5", while amount 3 is kept.
        if (!TextUtils.isEmpty(curText) && count <= Integer.valueOf(curText)) {
            mEditText.setText(Integer.toString(count));
        }
        mTextViewMyNumber.setText(Integer.toString(count));
    }

    public void resetSendCount(int which) {
        // Restores an item's unselected look: the charm label is emptied and the multiplier text
        // is set back.
        if (which == FIRST_ITEM) {
            textViewTop1.setText("");
            textViewBottom1.setText("x1");
        } else if (which == SECOND_ITEM) {
            textViewTop11.setText("");

            textViewBottom11.setText("x11");
        } else if (which == THIRD_ITEM) {
            textViewTop99.setText("");
            textViewBottom99.setText("x99");
        }
    }



    public int check() {
        // Tier rules on the clamped amount: blank or 0 gives ZERO, 1 to 10 gives SINGLE_FLOWER, 11
        // to 98 gives SMALL_BUNCH_OF_FLOWERS, and 99 or more gives BIG_BUNCH_OF_FLOWERS. For
        // example, 50 owned with "120" typed clamps to 50 and gives SMALL_BUNCH_OF_FLOWERS.
        flowerCount = getFlowerNumber();
        String sendCountStr = mEditText.getText().toString();
        if (TextUtils.isEmpty(sendCountStr.trim())) {
            return ZERO;
        } else {
            sendCount = Integer.valueOf(sendCountStr);
            if (sendCount > flowerCount) {
                sendCount = flowerCount;
            }
            if (sendCount == 0) {
                return ZERO;
            } else if (sendCount < 11) {
                return SINGLE_FLOWER;
            } else if (sendCount < 99) {
                return SMALL_BUNCH_OF_FLOWERS;
            } else if (sendCount >= 99) {
                return BIG_BUNCH_OF_FLOWERS;
            }
        }
        return FALSE;
    }

    public int getSendCount() {
        // Unlike check(), the amount is not clamped to the owned count; a blank box gives 0.
        String sendCountStr = mEditText.getText().toString();
        if (!TextUtils.isEmpty(sendCountStr.trim())) {
            return Integer.valueOf(sendCountStr);
        }
        return 0;
    }

    public void dissmisButton() {
        mButtonGiveGift.setVisibility(View.GONE);
    }

    // 检查是否需要重新选择
    private boolean checkNeedSelected(String sendCount) {
        // Only the exact preset amounts "1", "11" and "99" can keep a selection, and then only if
        // isSelected is set.
        if (!"1".equals(sendCount) && !"11".equals(sendCount)
                && !"99".equals(sendCount)) {
            return false;
        }
        return isSelected;
    }

    // 全部取消选中
    private void dismissAll() {
        // Also resets currentSelectedItem, so getMinCount falls back to 1 and setTextVaule stops
        // writing labels.
        dismiss(FIRST_ITEM);
        dismiss(SECOND_ITEM);
        dismiss(THIRD_ITEM);
        isSelected = false;
        currentSelectedItem = NONE_SELECTED;
    }

    private void checkButton() {
        // The amount used for shading is capped at the owned count, and an empty box counts as 0.
        // Add is grey once that amount reaches the owned count, e.g. 20 owned with 20 shown;
        // subtract is grey at 0 or 1.
        int all = getFlowerNumber();
        String curStr = mEditText.getText().toString();
        int curView = Math.min(
                (TextUtils.isEmpty(curStr) ? 0
                        : Integer.valueOf(mEditText.getText().toString())),
                all);
        if (curView >= getFlowerNumber()) {
            mButtonAdd.setBackgroundResource(R.color.gray_empty);
        } else {
            mButtonAdd.setBackgroundResource(R.color.color_white);
        }

        if (cannotSub(Integer.toString(curView))) {
            mButtonSub.setBackgroundResource(R.color.gray_empty);
        } else {
            mButtonSub.setBackgroundResource(R.color.color_white);
        }
    }

    private void setTextVaule() {
        // Shows the charm label only on the selected item and resets the other two; with
        // NONE_SELECTED nothing is written.
        if (currentSelectedItem == FIRST_ITEM) {
            textViewTop1.setText(STR_VALUE + "1");
            textViewBottom1.setText("x1");
            resetSendCount(SECOND_ITEM);
            resetSendCount(THIRD_ITEM);
        } else if (currentSelectedItem == SECOND_ITEM) {
            resetSendCount(FIRST_ITEM);
            resetSendCount(THIRD_ITEM);
            textViewTop11.setText(STR_VALUE + "11");
            textViewBottom11.setText("x11");
        } else if (currentSelectedItem == THIRD_ITEM) {
            resetSendCount(FIRST_ITEM);
            resetSendCount(SECOND_ITEM);
            textViewTop99.setText(STR_VALUE + "99");
            textViewBottom99.setText("x99");
        }
    }

    private int getMinCount() {
        // The floor for the subtract button and the value below which the watcher drops the
        // selection: 11 or 99 for those items, otherwise 1.
        if (currentSelectedItem == SECOND_ITEM) {
            return 11;
        } else if (currentSelectedItem == THIRD_ITEM) {
            return 99;
        }
        return 1;
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private int number;
        private String inputString;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // A blank box is allowed while typing. An amount over the owned count is replaced with
            // the owned count, e.g. typing 45 with 30 owned shows "30"; that setText runs this
            // watcher again from inside this call.
            inputString = s.toString();
            if (TextUtils.isEmpty(inputString.trim())) {
                return;
            } else {
                number = getFlowerNumber();
                if ((Integer.valueOf(inputString)).intValue() > number) {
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
            // Typing under the selected item's size drops the selection, e.g. item 11 selected and
            // "8" entered clears all items, and the floor becomes 1.
            String text = s.toString().trim();
            if (!TextUtils.isEmpty(text) && Integer.valueOf(text) < getMinCount()) {
                dismissAll();
            }
            setSelect();
            // This runs after every edit, including the setText calls made by the buttons and
            // items. It keeps the cursor at the end and the charm label on currentSelectedItem,
            // even when the amount is above that item's size.
            setTextVaule();
            checkButton();
        }

    };

    View.OnClickListener flowerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each item is accepted only when the owned count reaches its size and the tapped id
            // belongs to it; otherwise a toast is shown and isSelected is cleared, while
            // currentSelectedItem is left as it was. For example, 20 owned and a tap on the 99
            // item gives the toast.
            int id = v.getId();
            int flowerCount = getFlowerNumber();
            if (flowerCount >= SINGLE_FLOWER
                    && (id == R.id.linearlayout1 || id == R.id.relativelayout1)) {
                isSelected = true;
                selectItem(FIRST_ITEM);
            } else if (flowerCount >= SMALL_BUNCH_OF_FLOWERS
                    && (id == R.id.linearlayout11 || id == R.id.relativelayout11)) {
                isSelected = true;
                selectItem(SECOND_ITEM);
            } else if (flowerCount >= BIG_BUNCH_OF_FLOWERS
                    && (id == R.id.linearlayout99 || id == R.id.relativelayout99)) {
                isSelected = true;
                selectItem(THIRD_ITEM);
            } else {
                ToastUtils.showToastNoRepeat(R.string.no_enough_flower);
                isSelected = false;
            }
        }
    };

    public interface SendFlowerListener {
        public void sendFlower(int count);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change also refreshes the owned-count label, so showing the panel again
        // displays the current number.
        mTextViewMyNumber.setText(getFlowerNumberStr());
        super.setVisibility(visibility);
    }

    public boolean isShow() {
        // A flag the host keeps through setShowState; the close button clears it.
        return isShow;
    }

    public void setShowState(boolean isShow) {
        this.isShow = isShow;
    }

    //获取鲜花数量
    private int getFlowerNumber() {
        // Read from the profile API for the hall user on every call; nothing is stored, so each
        // caller sees the latest value.
        return ApiManager.getProfileApi().getFlowerNumber(
                ApiManager.getHallApi().getUserId());
    }

    private String getFlowerNumberStr() {
        return "" + ApiManager.getProfileApi().getFlowerNumber(
                ApiManager.getHallApi().getUserId());
    }

    /**
     * 发送鲜花
     * @param callback  不为空，则赠送成功后回调（比如更新UI)
     * @param leafjRL   用于显示送花动画效果的RelativeLayout，为空则不发送
     * @param count     要赠送的鲜花数量，超过拥有数量时按拥有数量赠送
     * @param friendId  接收鲜花的用户id
     * @param fromActivity 发送鲜花动画效果的起始点来源
     */
    public void doSendflower(final GiveGoodsCallback callback, RelativeLayout leafjRL, int count, final String friendId, int fromActivity) {
        // Nothing is sent without a layout for the animation. The tier comes from check(), which
        // reads the amount box, not count.
        if (count < 0 || leafjRL == null)
            return;
        final int flowerCount = getFlowerNumber();
        int result = check();
        ImageView currentSelectedImageView = new ImageView(getContext());
        if (result == ZERO) {
            ToastUtils.showToastNoRepeat("鲜花不足");
            return;
        } else if (result == FALSE) {
            ToastUtils.showToastNoRepeat("礼物数量不足");
            return;
        }
        // The count shown is lowered before the server answers, e.g. 30 owned and 11 sent shows
        // 19; the reply below then sets the count the server reports.
        resetFlowerCount(String.valueOf(flowerCount - count));
        // Picks the flower image of the tier matching the typed amount; this image is where the
        // animation starts.
        if (result == SINGLE_FLOWER) {
            currentSelectedImageView = (ImageView) findViewById(R.id.imageview_flower1);
        } else if (result == SMALL_BUNCH_OF_FLOWERS) {
            currentSelectedImageView = (ImageView) findViewById(R.id.imageview_flower11);
        } else if (result == BIG_BUNCH_OF_FLOWERS) {
            currentSelectedImageView = (ImageView) findViewById(R.id.imageview_flower99);
        }
        showSendFlowerAnimation(leafjRL, currentSelectedImageView, fromActivity);
        // The amount sent is capped at the owned count captured above, e.g. count 40 with 30 owned
        // sends 30.
        int sendCount = count > flowerCount ? flowerCount : count;
        ApiManager.getHallApi().giveFlower(new GiveGoodsListener() {
            @Override
            public void onResult(boolean success, String obj, int flowerCount) {
                // Both the result and the error path set the displayed count from the flowerCount
                // the API hands back. Only a success reaches the caller's callback; a failure
                // shows the returned message.
                resetFlowerCount(flowerCount);
                if (!success) {
                    ToastUtils.showToastNoRepeat(obj);
                } else {
                    if (callback != null) {
                        callback.onResult(flowerCount, friendId);
                    }
                }
            }

            @Override
            public void onError(int flowerCount) {
                resetFlowerCount(flowerCount);
                ToastUtils.showToastNoRepeat("网络错误");
            }
        }, "", friendId, sendCount);
    }

    /**
     * 展示送花动画
     * @param leafjRL  用户拖拽头像释放的RelativeLayout，用于显示送花的动画效果（如果无拖拽效果，传入null即可）
     * @param currentSelectedImageView 被选中的鲜花图片，动画从它的位置开始
     * @param fromActivity 动画起始点的来源，决定动画的终点
     */
    private void showSendFlowerAnimation(RelativeLayout leafjRL, ImageView currentSelectedImageView, int fromActivity) {
        // Works only on API 11 and higher. A same-size ImageView holding a bitmap snapshot of the
        // chosen flower is added hidden to leafjRL and animated upward from the flower's window
        // position. Any exception is printed and swallowed, so doSendflower still goes on to the
        // API call.
        if(currentSelectedImageView == null || leafjRL == null)
            return;

        currentSelectedImageView.setVisibility(View.VISIBLE);
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                ImageView imageFlower = new ImageView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(currentSelectedImageView.getWidth(), currentSelectedImageView.getHeight());
                imageFlower.setLayoutParams(layoutParams);
                // The drawing cache has to be on for getDrawingCache to return a bitmap; the
                // animator's end listener turns it off again.
                currentSelectedImageView.setDrawingCacheEnabled(true);

                Bitmap bitmap = Bitmap.createBitmap(currentSelectedImageView.getDrawingCache(true));
                imageFlower.setImageBitmap(bitmap);
                leafjRL.addView(imageFlower);
                imageFlower.setVisibility(View.GONE);

                int[] startLoc = new int[2];
                currentSelectedImageView.getLocationInWindow(startLoc);
                int[] endLoc = new int[2];
                // The flight is vertical: x stays the same, and only the end y depends on the
                // calling screen.
                endLoc[0] = startLoc[0];

                if(fromActivity == FROM_USER_GIFT_ACTIVITY) {// 从礼物界面
                    // From the gift screen the flower rises half the screen width plus half the
                    // image height. From the user-info and star screens it rises half the screen
                    // height, e.g. start y 1500 on a 1920-pixel screen ends at 540. Elsewhere it
                    // rises half of leafjRL's height.
                    endLoc[1] = startLoc[1] - getDisplayMetrics().widthPixels/2 - currentSelectedImageView.getHeight()/2;
                } else if (fromActivity == FROM_USERINFO_ACTIVITY
                        || fromActivity == FROM_LOCAL_STAR_ACTIVITY) {// 从个人信息界面 或我的明星界面
                    endLoc[1] = startLoc[1] - getDisplayMetrics().heightPixels
                            / 2;
                } else {
                    endLoc[1] = startLoc[1] - leafjRL.getHeight()
                            / 2;
                }

                // The set may be null: getFlowerAnimatorSet returns null at API 11 and below, and
                // the posted Runnable checks for that.
                final AnimatorSet animatorSet = getFlowerAnimatorSet(currentSelectedImageView, imageFlower, startLoc, endLoc, 600);
                Handler handler = new Handler();
                // The start is delayed by 1000 ms on a Handler bound to the calling thread's
                // looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animatorSet == null)
                            return;
                        animatorSet.start();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    /**
     * 创建AnimatorSet
     */
    private AnimatorSet getFlowerAnimatorSet(final ImageView originImageView, final ImageView ImageFlower, int[] startLoc,
                                             int[] endLoc, int duration) {
        // Returns null for a missing view or API 11 and below. Otherwise alpha fades from 1 to 0.5
        // while x and y move linearly, all three running together for the given duration.
        if (originImageView == null || ImageFlower == null || Build.VERSION.SDK_INT <= 11) {
            return null;
        }
        AnimatorSet flowerAnimatorSet = new AnimatorSet();
        ObjectAnimator flowerAlphaAnimator = ObjectAnimator.ofFloat(ImageFlower, "alpha", 1.0f, 0.5f);
        ObjectAnimator flowerTransXAnimator = ObjectAnimator.ofFloat(ImageFlower, "x", startLoc[0], endLoc[0]);
        ObjectAnimator flowerTransYAnimator = ObjectAnimator.ofFloat(ImageFlower, "y", startLoc[1], endLoc[1]);
        flowerTransYAnimator.setInterpolator(new LinearInterpolator());
        flowerTransXAnimator.setInterpolator(new LinearInterpolator());
        flowerAnimatorSet.play(flowerAlphaAnimator).with(flowerTransXAnimator).with(flowerTransYAnimator);

        flowerAnimatorSet.setDuration(duration);

        flowerAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The copy stays hidden until the animation starts, so it never shows at its
                // layout position during the delay.
                ImageFlower.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Releases the source's drawing cache and the copy's image when the flight ends.
                if (originImageView != null) {
                    originImageView.setDrawingCacheEnabled(false);
                }
                ImageFlower.setImageDrawable(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        return flowerAnimatorSet;
    }

}
