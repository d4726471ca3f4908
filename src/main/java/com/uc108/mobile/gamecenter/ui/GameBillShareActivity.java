/*
 * Shows a game result screenshot whose file path arrives in the Intent, then lets the user share
 * it to WeChat friends, WeChat Moments or QQ. The file is decoded into shareBitmap and shown as a
 * 250dp-wide thumbnail. After a 100 ms delay, shareBitmap is replaced by a drawing of the whole
 * scroll view's content, which is what gets shared. A share click passes a compressed copy to
 * CtShareSDK, closes the screen, and reports the outcome through a local broadcast.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uc108.gamecenter.commonutils.utils.BitmapUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.tools.Utils;
import com.uc108.mobile.gamecenter.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/** 游戏战报分享 */
public class GameBillShareActivity extends BaseActivity implements
		View.OnClickListener {
	// 裁剪前原图
	private Bitmap shareBitmap;
	// 显示的缩略图
	private Bitmap zoomedBitmap;
	private ImageView gameBillImage;
	// 游戏战报页面截图的路径
	private String gameBillPath;

	/**
	 * Screen-local share codes; toPlatformCode maps them to CtShareSDK codes: 0 to 0, 1 to 1, 2 to
	 * 3.
	 */
	private static final int WECHAT_FRIEND = 0;
	private static final int WECHAT_MOMENT = 1;
	private static final int QQ_FRIEND = 2;
	private IWXAPI wxApi;
	// 要分享的截图布局
	private ScrollView screenshotView;

	private LinearLayout shareLayout;

	private LinearLayout gameBillLayout;

	private ImageView weChatFriendView;
	private ImageView weChatMomentView;
	private ImageView qqFriendView;

	// 二维码图片
	private ImageView qrcodeImage;
	private ImageView resultImage;

	private ImageView closeImage;
	/**
	 * Runs the delayed capture in loadGameBill; onDestroy clears its queue.
	 */
	private Handler handler = new Handler();

	// 分享链接
	private String shareUrl = "http://m.share.example/app-181789700.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gamebillshareactivity);
		getWindow().setBackgroundDrawableResource(R.color.color_transparent);
		// Must come before loadGameBill, which writes into gameBillImage and later measures
		// screenshotView.
		initViews();
		loadGameBill();
		CtShareSDK.init(this);
		wxApi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops a capture that is still pending, so it never draws views of a closed screen.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 加载战报
	 **/
	private void loadGameBill() {
		// A missing file is only logged. If no bitmap results, no thumbnail is shown and no
		// capture is scheduled, so share() does nothing.
		gameBillPath = getIntent().getStringExtra("gamebill");

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(gameBillPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		shareBitmap = BitmapFactory.decodeStream(fis);
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (shareBitmap != null) {
			// 缩略图 宽250dp image 控件固定宽度
			zoomedBitmap = zoomImg(shareBitmap, PxUtils.dip2px(250));
			gameBillImage.setImageBitmap(zoomedBitmap);
			// 在后面 生成要分享的bitmap
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// 按照ScrollView布局模拟生成bitmap
					int h = 0;
					// Adds up the children's heights to get the full content height, not just the
					// visible part of the scroll view.
					for (int i = 0; i < screenshotView.getChildCount(); i++) {
						h += screenshotView.getChildAt(i).getHeight();
					}
					// Zero height means there is nothing to capture, so the screen closes.
					if (h <= 0) {
						finish();
					} else {
						// Overwrites the decoded original. At 1080x3000 with ARGB_8888 (4 bytes
						// per pixel) this is about 13 MB, which is why share() compresses it
						// first.
						shareBitmap = Bitmap.createBitmap(
								screenshotView.getWidth(), h, Bitmap.Config.ARGB_8888);
						Canvas c = new Canvas(shareBitmap);
						screenshotView.draw(c);
					}
				}
			}, 100);
		}
	}

	/**
	 * 按目标宽度等比例缩放图片
	 * 
	 * @param bm
	 * @param newWidth
	 *            想要宽度
	 * @return 缩放后的图片
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth) {
		// 获得图片的宽高
		int width = bm.getWidth();
		// Expects a non-null bitmap with nonzero width. A target smaller than the width shrinks
		// the image and a larger one enlarges it.
		int height = bm.getHeight();
		// 计算缩放比例
		float scale = ((float) newWidth) / width;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// One factor on both axes keeps the aspect ratio: 500x1000 at width 250 gives scale 0.5
		// and 250x500.
		matrix.postScale(scale, scale);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
		return newbm;
	}

	private void initViews() {
		qrcodeImage = (ImageView) findViewById(R.id.igv_qrcode);
		// The QR code is set at setup, so it appears inside the captured share image.
		qrcodeImage.setImageBitmap(getRealQrcode());

		weChatFriendView = (ImageView) findViewById(R.id.igv_weixinfriend);
		weChatFriendView.setOnClickListener(this);
		weChatMomentView = (ImageView) findViewById(R.id.igv_weixinline);
		weChatMomentView.setOnClickListener(this);
		qqFriendView = (ImageView) findViewById(R.id.igv_qqfriend);
		qqFriendView.setOnClickListener(this);

		screenshotView = (ScrollView) findViewById(R.id.scv_screenshot);
		gameBillLayout = (LinearLayout) findViewById(R.id.ll_gamebill);
		resultImage = (ImageView) findViewById(R.id.igv_result);

		gameBillImage = (ImageView) findViewById(R.id.igv_gamebill);
		closeImage = (ImageView) findViewById(R.id.iv_close);
		// Closing this way sends no result broadcast.
		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void share(int shareCode) {
		if (shareBitmap != null) {
			// Logs the raw size as row bytes times height, e.g. 1080*4*3000 bytes.
			LogUtil.e("dev image byte " + shareBitmap.getRowBytes()
					* shareBitmap.getHeight());
			HashMap<Object, Object> param = new HashMap<Object, Object>();
			param.put("Activity", this);
			param.put(0, 1);
			param.put(6,
					BitmapUtils.compressBitmap(shareBitmap, 200, 2500));
			CtShareSDK.share(toPlatformCode(shareCode), false, param,
					new CtShareListener() {
						@Override
						public void onError(int platform, String msg) {
							// Toasts go through runOnUiThread so they show on the UI thread
							// whatever thread the SDK calls back on.
							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(),
											getString(R.string.share_fail),
											Toast.LENGTH_LONG).show();
								}
							});
							// Result codes: 1 success, 2 error, 3 cancel.
							sendShareResult(2);
						}

						@Override
						public void onComplete(int plat,
								HashMap<String, Object> data) {

							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(
											getApplicationContext(),
											getString(R.string.share_success),
											Toast.LENGTH_LONG).show();
								}
							});
							sendShareResult(1);
						}

						@Override
						public void onCancel() {
							// A cancel broadcasts 3 without any toast.
							sendShareResult(3);
						}
					});
			// The screen closes right after the share starts without waiting for a callback; the
			// outcome only reaches others through the broadcast.
			finish();
		}
	}

	private void sendShareResult(int result) {
		// The same action is used for QQ as well; receivers read the code from the "result" extra.
		Intent intent = new Intent("COM_SHARETO_WX");
		intent.putExtra("result", result);
		BroadcastManager.getInstance().sendLocalBroadcast(intent);
	}

	private int toPlatformCode(int shareCode) {
		// The default 0 covers WECHAT_FRIEND and any unknown code.
		int code = 0;
		if (shareCode == QQ_FRIEND) {
			code = 3;
		} else if (shareCode == WECHAT_FRIEND) {

		} else if (shareCode == WECHAT_MOMENT) {
			code = 1;
		}
		return code;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A fast repeated tap is ignored. Otherwise the network is checked, then each button logs
		// a generic and a platform event before checking the client app.
		if (CommonUtilsInHall.isFastDouleClick()) {

		} else {
			if (NetUtils.hasNetWork() == false) {
				ToastUtils.showToastNoRepeat(R.string.net_disconnect);
			} else {
				if (id == R.id.igv_weixinfriend) {
					EventUtil
							.onEvent("playtogether.myrecord.share.click");
					EventUtil
							.onEvent("playtogether.myrecord.share.wechat.click");
					// No else branch is needed here because isWeChatAvailable shows its own toast
					// on failure.
					if (isWeChatAvailable(wxApi)) {
						share(WECHAT_FRIEND);
					}
				} else if (id == R.id.igv_weixinline) {
					EventUtil
							.onEvent("playtogether.myrecord.share.click");
					EventUtil
							.onEvent("playtogether.myrecord.share.moment.click");
					if (isWeChatAvailable(wxApi)) {
						share(WECHAT_MOMENT);
					}
				} else if (id == R.id.igv_qqfriend) {

					EventUtil
							.onEvent("playtogether.myrecord.share.click");
					EventUtil
							.onEvent("playtogether.myrecord.share.qq.click");
					if (Utils.isQQClientAvailable(this)) {
						share(QQ_FRIEND);
					} else {
						ToastUtils.showToast(
								getString(R.string.toast_tips_uninstasll_qq),
								Toast.LENGTH_SHORT);
					}
				}
			}
		}
	}

	public Bitmap getRealQrcode() {
		// Builds the QR bitmap for shareUrl through the profile API.
		return ApiManager.getProfileApi().getQrBitmap(shareUrl);
	}

	/**
	 * 判断微信是否安装
	 * 
	 * @param wxapi
	 * @return true: 安装微信
	 */
	private boolean isWeChatAvailable(IWXAPI wxapi) {
		boolean flag = false;
		// Both checks must pass: the app must be installed and must support the API.
		if (wxapi.isWXAppInstalled()) {
			if (wxapi.isWXAppSupportAPI()) {
				flag = true;
			}
		}
		if (!flag) {
			ToastUtils
					.showToastNoRepeat(getString(R.string.toast_tips_uninstasll_weixin));
		}
		return flag;
	}
}
