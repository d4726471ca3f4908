/*
 * Lists bundled zip entries by name and, when a row is tapped, unpacks that entry's archive into a
 * folder named after it under the hall update directory. setData supplies the list and each bind
 * attaches a click listener to the row. The tap shows a start toast on the main thread, then a
 * delayed post starts a worker thread for the unzip. Result toasts are sent back to the main
 * thread, and success is reported two seconds after the unzip returns.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.ZipUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.ZipBean;

import java.util.List;

public class BuildinZipAdapter extends RecyclerView.Adapter<BuildinZipAdapter.MyViewHolder> {

    private Activity mContext;
    /**
     * The caller's list itself is kept, so later changes the caller makes to it show up on the
     * next bind or count.
     */
    private List<ZipBean> mDatas;
    private LayoutInflater inflater;

    public BuildinZipAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is only logged; the adapter keeps whatever list it already had and does not
     * refresh.
     */
    public void setData(List<ZipBean> list) {
        if (list == null) {
            LogUtil.d("ProfileSetData datas = null");
            return;
        }
        LogUtil.d("ProfileSetData size = " + list.size());
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports 0 whenever CollectionUtils treats the list as empty, so no row is ever bound
        // against an absent list.
        if (CollectionUtils.isEmpty(mDatas)) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row gets view type 0 and every other row type 1. With 3 items, positions 0 and
        // 1 are type 1 and position 2 is type 0.
        if (getItemCount() - 1 == position) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Skips positions beyond the current count, which can happen if the list shrank since the
        // bind was scheduled.
        if (position >= getItemCount()) {
            return;
        }
        final ZipBean item = mDatas.get(position);
        holder.mTextViewName.setText(item.name);

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToastNoRepeat("开始解压");
                // The destination is the update directory plus the item name plus a slash, so an
                // item named foo unpacks into <updateDir>foo/. Items with the same name share one
                // folder.
                final String dest = ApiManager.getHallApi().getUpdateDirectory(CtGlobalDataCenter.applicationContext) + item.name + "/";
                Log.d("thmBuildin", "dest = " + dest);
                // The Handler is bound to the thread running onClick, the main thread. The unzip
                // therefore starts on a background thread about 1 s after the tap, once the start
                // toast has been queued.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each tap starts its own thread, so repeated taps run separate unzips
                        // into the same destination.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                        try{
                            ZipUtil.unZipFiles(item.fileName, dest);
                        }catch (Exception e){
                            // Toasts have to be shown on the UI thread, so the failure message is
                            // posted back to the activity. The return that follows stops the
                            // completion toast from also appearing.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToastNoRepeat("解压失败");
                                }
                            });
                            LogUtil.d("thmBuildin" + e.getMessage());
                            e.printStackTrace();
                            return;
                        }

                        // This worker thread has no Looper of its own, so the handler is bound
                        // explicitly to the main looper.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastNoRepeat("解压完成");
                            }
                        }, 2000);
                            }
                        }).start();
                    }
                }, 1000);

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LogUtil.d("onCreateViewHolder");
        View view = inflater.inflate(R.layout.layout_buildin_item, parent, false);
        MyViewHolder itemHolder = new MyViewHolder(view);
        return itemHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageViewIcon;
        TextView mTextViewName;
        RelativeLayout mParent;

        public MyViewHolder(View itemView) {
            super(itemView);
            LogUtil.d("MyViewHolder(view)");
            mTextViewName = (TextView) itemView.findViewById(R.id.name);
            mParent = (RelativeLayout) itemView.findViewById(R.id.parent);
            mImageViewIcon = (ImageView) itemView.findViewById(R.id.icon);

        }
    }
}
