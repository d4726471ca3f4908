/*
 * Hosts the two registration pages, phone first and username second, in one swipeable CtViewPager
 * with a tab strip. Each tab view is built with this dialog as its host and its own hint listener,
 * and then both are put into the pager. When ChannelConfigHelper reports the source app, the tabs
 * are hidden, a title is shown and swiping is disabled. Clicks are routed through
 * BaseDialog.onExcuteClick to the methods marked @InjectHandlerEvent. A static flag allows only
 * one window on screen at a time.
 */
package com.ct108.sdk.identity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.sdk.common.Utility;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.identity.center.DialogHelper;
import com.ct108.sdk.identity.listener.OnAndroidBackKeyClickedListener;
import com.ct108.sdk.identity.listener.OnHintDialogListener;
import com.ct108.sdk.identity.tools.CtViewPager;
import com.ct108.sdk.identity.tools.InjectHandlerEvent;
import com.ct108.sdk.identity.tools.MyPagerAdapter;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.UnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterDialog extends BaseDialog implements View.OnClickListener {
	private LinearLayout registerByUsernameTabLayout, registerByPhoneTabLayout;
	private RelativeLayout registerTabRelativeLayout;
	private TextView registerByUsernameTextView, registerByPhoneTextView, titleTextView;
	private int registerByUsernameTab, registerByPhoneTab;
	private View registerByUsernameLinearLayout, registerByPhoneLinearLayout;

	/**
	 * Pages in pager order: index 0 is the phone layout and index 1 the username layout, as set in
	 * initViewPager.
	 */
	private List<View> listViews; // Tab页面列表
	private CtViewPager contentViewPager; // 用来放置界面切换
	private RegisterByUsernameTabView registerByUsernameTabView;
	private RegisterByPhoneTabView registerByPhoneTabView;

	private final int DEFAULT_PARAMS = 0;
	/**
	 * Width of each tab in dp. The username tab's left margin equals this width, so it starts
	 * where the phone tab ends.
	 */
	private final int TAB_WIDTH = 135;
	
	/**
	 * Pager indices assigned to the phone and username tabs in setFirstType.
	 */
	private final int FIRST_SHOW_TYPE = 0;
	private final int SECOND_SHOW_TYPE = 1;
	
	private Dialog dialog;
	
	private FrameLayout linearLayout;
	
	/**
	 * Static, so it is shared by every instance; show() does nothing while any RegisterDialog
	 * window is still up.
	 */
	private static boolean isShowing = false;
	
	private OnHintDialogListener onPhoneRegisterHintDialogListener = new OnHintDialogListener() {

		@Override
		public void hintDialogToShow() {
			// Hides the register frame while a hint dialog is up; back and left restore it.
			linearLayout.setVisibility(View.INVISIBLE);
		}

		@Override
		public void hintDialogBackButtonClicked() {
			linearLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void hintDialogLeftButtonClicked() {
			linearLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void hintDialogRightButtonClicked() {
			// Closes this window first, then opens the switch-account dialog with the phone number
			// entered and the name of the dialog to return to.
			onDestroy();
			HashMap<String, Object> dialogHash = new HashMap<String, Object>();
			dialogHash.put("UserName", registerByPhoneTabView.getRegisteringPhoneNumber());
			dialogHash.put("DialogString", "DIALOG_USER_REGISTER_NORMAL");

			DialogHelper
					.showUserDialog("DIALOG_USER_SWITCHACCOUNT", dialogHash);
		}
	};
	
	private OnHintDialogListener onUserNameRegisterHintDialogListener = new OnHintDialogListener() {

		@Override
		public void hintDialogToShow() {
			linearLayout.setVisibility(View.INVISIBLE);
		}

		@Override
		public void hintDialogBackButtonClicked() {
			linearLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void hintDialogLeftButtonClicked() {
			linearLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void hintDialogRightButtonClicked() {
			linearLayout.setVisibility(View.VISIBLE);
			// Moves to the phone tab and hands over the username typed, which the phone tab takes
			// as a phone number.
			switchToRegisterByPhone();
			String username = registerByUsernameTabView.getRegisteringUserName();
			registerByPhoneTabView.setPhoneNumberAndSendSmsCode(username);
		}
	};
	
	public RegisterDialog(Context context, String dialogString) {
		super(context, dialogString);
		init();
	}

	/**
	 * Order matters: views are found first, both tab layouts are built next, and only then does
	 * setFirstType fill the pager, which needs both layouts.
	 */
	private void init() {
		initView();
		initRegisterByPhoneLayout();
		initRegisterByUsernameLayout();
		setFirstType();
		if (ChannelConfigHelper.getInstance().isFromTcyApp()) {
			titleTextView.setVisibility(View.VISIBLE);
			registerTabRelativeLayout.setVisibility(View.GONE);
			// Hiding the tab strip would leave swiping as the only way between pages, so swiping
			// is turned off and the phone page remains.
			contentViewPager.setCanScroll(false);
		}
	}
	
	private void initView() {
		linearLayout = findFrameLayoutByName("ct108_register_frame");
		registerByUsernameTextView = (TextView) setOnClickListener(linearLayout, "registerByUsernameTextView", this);
		registerByPhoneTextView = (TextView) setOnClickListener(linearLayout, "registerByPhoneTextView", this);
		setOnClickListener(linearLayout, "backImageButton", this);
		titleTextView = (TextView) findViewByName(linearLayout, "titleTextView");
		registerTabRelativeLayout = (RelativeLayout) findViewByName(linearLayout, "registerTabRelativeLayout");
		setOnClickListener(linearLayout, "registerOneKey", this);
		registerByPhoneTabLayout = (LinearLayout) findViewByName(linearLayout, "registerByPhoneTabLayout");
		registerByUsernameTabLayout = (LinearLayout) findViewByName(linearLayout, "registerByUsernameTabLayout");
	}
	
	private void setFirstType() {
		int paramsWidth = UnitUtil.dip2px(context, TAB_WIDTH);
		RelativeLayout.LayoutParams phoneTabParams = new RelativeLayout.LayoutParams(paramsWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// All margins are 0 dp; only the username tab is offset.
		phoneTabParams.setMargins(UnitUtil.dip2px(context, DEFAULT_PARAMS), UnitUtil.dip2px(context, DEFAULT_PARAMS), UnitUtil.dip2px(context, DEFAULT_PARAMS), UnitUtil.dip2px(context, DEFAULT_PARAMS));
		RelativeLayout.LayoutParams usernameTabParams = new RelativeLayout.LayoutParams(paramsWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		usernameTabParams.setMargins(UnitUtil.dip2px(context, TAB_WIDTH), UnitUtil.dip2px(context, DEFAULT_PARAMS), UnitUtil.dip2px(context, DEFAULT_PARAMS), UnitUtil.dip2px(context, DEFAULT_PARAMS));
		
		registerByPhoneTab = FIRST_SHOW_TYPE;
		registerByUsernameTab = SECOND_SHOW_TYPE;
		
		registerByPhoneTabLayout.setLayoutParams(phoneTabParams);
		registerByUsernameTabLayout.setLayoutParams(usernameTabParams);
		initViewPager();
		// The phone tab is selected when the dialog opens.
		switchToRegisterByPhone();
	}

	private void initRegisterByUsernameLayout() {
		registerByUsernameTabView = new RegisterByUsernameTabView(context, this, onUserNameRegisterHintDialogListener);
		registerByUsernameLinearLayout = registerByUsernameTabView.getLinearLayout();
	}

	private void initRegisterByPhoneLayout() {
		registerByPhoneTabView = new RegisterByPhoneTabView(context, this, onPhoneRegisterHintDialogListener);
		registerByPhoneLinearLayout = registerByPhoneTabView.getLinearLayout();
	}


	private void switchToRegisterByUsername() {
		registerByUsernameTextView.setSelected(true);
		registerByPhoneTextView.setSelected(false);
		contentViewPager.setCurrentItem(registerByUsernameTab);
	}

	public void switchToRegisterByPhone() {
		registerByUsernameTextView.setSelected(false);
		registerByPhoneTextView.setSelected(true);
		contentViewPager.setCurrentItem(registerByPhoneTab);
	}

	public void show() {
		// A second call while a window is on screen returns early and creates no window.
		if(isShowing) {
			return;
		}
		isShowing = true;
		dialog = Utility.createAlertDialog(context, linearLayout);
		dialog.show();
		// Resets the shared flag however the window is dismissed, so show() works again
		// afterwards.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				isShowing = false;
			}
		});
		dialog.setOnKeyListener(new OnAndroidBackKeyClickedListener() {

			@Override
			public boolean onBackKeyClicked() {
				// The back key behaves like the back button and is consumed.
				onBack();
				return true;
			}
		});
	}

	/**
	 * These names match the view names wired in initView; onClick passes the view id to
	 * onExcuteClick, which routes to these methods.
	 */
	@InjectHandlerEvent(name = "registerByUsernameTextView")
	private void onSwitchToPhoneReset() {
		switchToRegisterByUsername();
	}

	@InjectHandlerEvent(name = "registerByPhoneTextView")
	private void onSwitchToPhoneFind() {
		switchToRegisterByPhone();
	}
	
	@InjectHandlerEvent(name = "backImageButton")
	private void onBack() {
		// dialogString comes from the constructor. Without one, back leads to the switch-account
		// dialog. The next dialog opens before this one closes.
		if (dialogString != null) {
			DialogHelper.showUserDialog(dialogString);
		} else {
			DialogHelper.showUserDialog("DIALOG_USER_SWITCHACCOUNT");
		}
		onDestroy();
	}

	@InjectHandlerEvent(name = "registerOneKey")
	private void onOneKeyRegister() {
		// Here this window closes before the one-key dialog opens.
		onDestroy();
		DialogHelper.showUserDialog("DIALOG_USER_REGISTER_ONEKEY");
	}

	public void onDestroy() {
		close();
	}

	@Override
	public void onClick(View view) {
		super.onExcuteClick(this, view.getId());
	}


	private void initViewPager() {
		contentViewPager = (CtViewPager) linearLayout.findViewById(PackageUtilsInCommon.getIdByName(context, "id", "viewPager"));
		listViews = new ArrayList<View>();
		// Page order follows registerByPhoneTab, so switchTo* methods and onPageSelected agree on
		// which index is which page.
		if(registerByPhoneTab == FIRST_SHOW_TYPE) {
			listViews.add(registerByPhoneLinearLayout);
			listViews.add(registerByUsernameLinearLayout);
		}
		else {
			listViews.add(registerByUsernameLinearLayout);
			listViews.add(registerByPhoneLinearLayout);
		}
		
		contentViewPager.setAdapter(new MyPagerAdapter(listViews));
		contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// With tabs hidden there is nothing to keep in sync.
				if (ChannelConfigHelper.getInstance().isFromTcyApp()) {
					return;
				}
				// Keeps the tab highlight in step with a swiped page: index 0 selects phone, any
				// other index selects username.
				if(registerByPhoneTab == position) {
					switchToRegisterByPhone();
				}
				else {
					switchToRegisterByUsername();
				}
			}
		});
		
	}
	

	private String getStringByName(String name) {
		return PackageUtilsInCommon.findStringByName(name);
	}




	/**
	 * Forwards to the phone tab.
	 */
	public void setPhoneNumberAndSendSmsCode(String phoneNumber) {
		registerByPhoneTabView.setPhoneNumberAndSendSmsCode(phoneNumber);
	}
	
	@Override
	public void close() {
		// Nulling the field makes a second close() do nothing; dismiss() also runs the listener
		// that clears isShowing.
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}
}
