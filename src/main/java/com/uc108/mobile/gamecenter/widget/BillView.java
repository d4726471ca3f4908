/*
 * Lays out an expandable list at its full content height so it can be captured as one image.
 * savePicture draws the laid-out children into a bitmap and joins it with a logo bitmap through
 * BitmapUtils.add2Bitmap. saveToPicture and savePic write the result as a JPEG, and savePicture
 * then opens GameBillShareActivity with the file path under the "gamebill" extra. A measure and
 * layout pass must have happened first, because the bitmap height comes from the children's
 * current heights.
 */
package com.uc108.mobile.gamecenter.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.uc108.gamecenter.commonutils.utils.BitmapUtils;
import com.uc108.mobile.gamecenter.bean.GameBill;
import com.uc108.mobile.gamecenter.bean.GameBout;
import com.uc108.mobile.gamecenter.bean.UserScore;
import com.uc108.mobile.gamecenter.ui.GameBillShareActivity;
import com.uc108.mobile.gamecenter.ui.adapter.GameBillOneAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.GameBillSumAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BillView extends ExpandableListView {
	private Context context;
	private ExpandableListView billOneExLv;
	private GameBillSumAdapter gameBillSumAdapter;
	private GameBillOneAdapter gameBillOneExLvAdapter;
	private View sumHeaderView,bottomView,oneHeaderView;
	private RadioGroup radioGroup;
	private RadioButton gameBillSumRB,gameBillOneRB;
	private ImageView iconIgv;
	private TextView gameNameTv,roomNoTv,gameBillTimeTv;
	private HashMap<String, Integer> tabStatusMap = new HashMap<>();
	private HashMap<String, List<Integer>> oneStatusMap = new HashMap<>();
	private int tabStatus=1;
	private int lastTabStatus=1;
	private List<Integer> oneStatus = new ArrayList<>();
	private List<UserScore> userScores;
	private List<GameBout> gameBouts;
	private GameBill gameBill;
	public BillView(Context context) {
		super(context);
		this.context=context;
	}
	
	public BillView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BillView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two bits
	 * hold the mode. With AT_MOST the list may report the summed height of its rows instead of the
	 * parent's height.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// let the list take its full height so every child is laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	/**
	 * The image height is the sum of the attached children's heights, e.g. rows of 120, 300 and 80
	 * pixels give a 500-pixel bitmap at the view's width. With zero width or no laid-out children,
	 * nothing is saved and no activity starts.
	 */
	public void savePicture(Context ctx,Bitmap logoBitmap){
		int h = 0;
	    for (int i = 0; i < getChildCount(); i++) {
	        h += getChildAt(i).getHeight();
	    }
	    if(this.getWidth()>0 && h>0){
	    	Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), h, Bitmap.Config.RGB_565);
	    	Canvas canvas = new Canvas(bitmap);
	    	this.draw(canvas);

	    	Bitmap combined = BitmapUtils.add2Bitmap(logoBitmap, bitmap);
	    	// path is an empty string when writing failed, and the share activity is started with
	    	// it all the same.
	    	String path = saveToPicture(combined);
	    	Intent i = new Intent(ctx, GameBillShareActivity.class);
	    	if(bitmap!=null){
	    		i.putExtra("gamebill", path);
	    	}
	    	ctx.startActivity(i);
	    }
	}
	
	/**
	 * Uses external storage when mounted, else the app data directory. Returns "" if the
	 * picture could not be written.
	 */
	public String saveToPicture(Bitmap bitmap) {
		String dir="";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator + "tcyPicture";
		} else {//内置存储
			dir = getContext().getFilesDir().getAbsolutePath() + File.separator+"tcyPicture";
		}
		String path = "";
		try {
			File f = new File(dir);
			if (!f.exists()) {
				f.mkdirs();
			}
			Date d = new Date();
			// The name uses the millisecond timestamp, and path is built from the same Date so
			// both name one file.
			File file = new File(f, "bill"+d.getTime()+".jpeg");
		    path = dir+File.separator + "bill" + d.getTime() + ".jpeg";
			// On a failed write, callers get an empty string instead of the file name.
			if (!savePic(bitmap, file)) {
				path = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}
	
	/**
	 * Returns true only after a non-null bitmap was compressed into the stream at JPEG quality 100
	 * and flushed. A missing directory, a null bitmap or any I/O error gives false. The finally
	 * block closes the stream a second time, which has no effect on an already closed
	 * FileOutputStream.
	 */
	private static boolean savePic(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG,100,out);
				out.flush();
				out.close();
				return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception  e){
			e.printStackTrace();
		} finally{
			if(out!=null){
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
}
