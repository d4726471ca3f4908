/*
 * Feeds a ListView with one row per celebrity entry, showing the display name, age badge, charm
 * value, period label and avatar. getView reuses the recycled row and its holder, then setView
 * fills it from the entry at that position. Row 0 is labelled "上周" and shows the second timeline
 * image, while the other rows show the entry's date and the first timeline image. The avatar
 * loader's final-image callback saves image info on the row under the id_localcele tag. A post to
 * the main thread caps the name width after the row has been laid out.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.imagepipeline.image.ImageInfo;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocalCelebrity;
import com.uc108.mobile.gamecenter.profilemodule.utils.CommonUtilsInProfile;

import java.util.List;

public class CelebrityAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Used as given: the constructor does no null check, so a null list fails on the first
     * getCount.
     */
    private List<LocalCelebrity> mLocalCelebrity;
    /**
     * Total width supplied by the caller. It is the starting figure from which the username's
     * maximum width is derived.
     */
    private int width;
    /**
     * Shared by all rows. It holds the image info from whichever avatar load finished last, not
     * one per row.
     */
    private ImageInfo mImageInfo;

    public CelebrityAdapter(Context context, List<LocalCelebrity> localCelebrity, int w) {
        mContext = context;
        mLocalCelebrity = localCelebrity;
        width = w;
    }

    @Override
    public int getCount() {
        return mLocalCelebrity.size();
    }

    @Override
    public Object getItem(int position) {
        return mLocalCelebrity.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its holder built once and stored as the view's plain tag. A recycled row
        // gets the same holder back from that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_celebrity, null);
            viewHolder.usernameTv = (TextView) convertView.findViewById(R.id.tv_celebrity_username);
            viewHolder.charmTv = (TextView) convertView.findViewById(R.id.tv_celebrity_charm);
            viewHolder.ageTv = (TextView) convertView.findViewById(R.id.tv_celebrity_age);
            viewHolder.avatorIgv = (CtSimpleDraweView) convertView.findViewById(R.id.igv_celebrity_useravator);
            viewHolder.weekTv = (TextView) convertView.findViewById(R.id.tv_celebrity_week);
            viewHolder.lineIgv = (ImageView) convertView.findViewById(R.id.igv_celebrity_timeline);
            viewHolder.line2Igv = (ImageView) convertView.findViewById(R.id.igv_celebrity_timeline2);
            viewHolder.itemView = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The keyed tag is cleared here and set again when this row's own avatar load has finished.
        convertView.setTag(R.id.id_localcele, null);
        // Binding happens on every call, so the reused views are overwritten with the current
        // position's data.
        setView(viewHolder, position);
        return convertView;
    }

    private void setView(final ViewHolder viewHolder, int position) {
        LocalCelebrity localCelebrity = mLocalCelebrity.get(position);
        viewHolder.usernameTv.setText(CommonUtilsInProfile.getRemarksorUsername(
                "" + localCelebrity.getUserID(), "" + localCelebrity.getUserName()));
        // Only the first row uses the fixed label and swaps which timeline image is visible. Both
        // branches set both images because recycled rows carry the previous row's visibility.
        if (position == 0) {
            viewHolder.weekTv.setText("上周");
            viewHolder.line2Igv.setVisibility(View.VISIBLE);
            viewHolder.lineIgv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.weekTv.setText(localCelebrity.getDate());
            viewHolder.line2Igv.setVisibility(View.INVISIBLE);
            viewHolder.lineIgv.setVisibility(View.VISIBLE);
        }
        // Appending "" hands setText a string, so a numeric age is shown as text and is not looked
        // up as a string resource id.
        viewHolder.ageTv.setText(localCelebrity.getAge() + "");
        viewHolder.charmTv.setText("魅力值 " + CommonUtilsInProfile.editCharmNum(localCelebrity.getCharm()));
        // The listener reacts only to the final image. The other callbacks are left empty.
        HallFrescoImageLoader.loadAvatar(viewHolder.avatorIgv, localCelebrity.getPortraitUrl(), new CtControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, CtImageSize imageSize, Animatable animatable) {
                // The cast requires the loader to deliver an ImageInfo here. Otherwise a
                // ClassCastException is thrown inside the callback.
                mImageInfo = (ImageInfo) imageSize;
                viewHolder.itemView.setTag(R.id.id_localcele, mImageInfo);
            }

            @Override
            public void onIntermediateImageSet(String id, CtImageSize imageSize) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        // A sex value of 0 selects the male badge, and any other value selects the female one.
        if (localCelebrity.getSex() == 0) {
            viewHolder.ageTv.setBackgroundResource(R.drawable.male_with_age);
        } else {
            viewHolder.ageTv.setBackgroundResource(R.drawable.female_with_age);
        }
        // Widths are 0 until the row has been laid out, so the limit is posted to run later on the
        // handler of the calling thread. For example, width 1080, a celebrity_width dimension of
        // 300, a line image of 20 and an age badge of 80 give a maximum of 680 px.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewHolder.usernameTv.setMaxWidth(width - mContext.getResources().getDimensionPixelOffset(R.dimen.celebrity_width) - viewHolder.lineIgv.getWidth() - viewHolder.ageTv.getWidth());
            }
        });
    }

    class ViewHolder {
        TextView usernameTv;
        TextView charmTv;
        TextView ageTv;
        TextView weekTv;
        ImageView lineIgv;
        ImageView line2Igv;
        CtSimpleDraweView avatorIgv;
        View itemView;
    }
}
