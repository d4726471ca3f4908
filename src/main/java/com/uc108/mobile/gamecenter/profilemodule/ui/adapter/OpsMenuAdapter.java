/*
 * Shows FoundModule entries as RecyclerView cells. Each cell has an icon, a corner image picked by
 * corner state, and a tap that is handed to ProfileMenuManager. Icons whose URL ends in ".gif"
 * load through HallImageLoader with a listener. When the final image arrives, its Animatable
 * starts and is stored against the icon view, so startGif and stopGif can later resume or pause
 * each stored animation. Other icons load through HallFrescoImageLoader with no animation
 * handling.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.gamecenter.profilemodule.databinding.LayoutOpsMenuItemBinding;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileMenuManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The operation slots of the profile tab: an icon (animated when it is a GIF) with its corner
 * image, which shows the done or not-done corner by the module's corner state.
 */
public class OpsMenuAdapter extends RecyclerView.Adapter<OpsMenuAdapter.Holder> {
    /**
     * cornerState equal to this picks cornerIconComplete, and any other value picks
     * cornerIconUncomplete.
     */
    private static final int CORNER_STATE_COMPLETE = 1;

    private final Activity activity;
    private List<FoundModule> data = new ArrayList<>();
    /**
     * Keyed by the icon view, so a recycled cell that loads a new GIF replaces its old entry
     * rather than adding one. Nothing in this class removes entries.
     */
    private final HashMap<CtSimpleDraweView, Animatable> animatables = new HashMap<>();

    public OpsMenuAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<FoundModule> data) {
        this.data = data == null ? new ArrayList<FoundModule>() : data;
        notifyDataSetChanged();
    }

    /**
     * Resumes every Animatable collected so far. Only GIF icons whose final image has already
     * loaded are in the map.
     */
    public void startGif() {
        for (Animatable animatable : animatables.values()) {
            animatable.start();
        }
    }

    /**
     * Stops the same set. A GIF still loading is not covered yet, and its onFinalImageSet will
     * start it when it arrives.
     */
    public void stopGif() {
        for (Animatable animatable : animatables.values()) {
            animatable.stop();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutOpsMenuItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final FoundModule module = data.get(position);
        final CtSimpleDraweView icon = holder.binding.icon;
        // endsWith is case-sensitive and checks the very end. "a.GIF", or a URL with a query after
        // ".gif", takes the plain path.
        if (module.iconUrl != null && module.iconUrl.endsWith(".gif")) {
            HallImageLoader.getInstance().loadImage(icon, Uri.parse(module.iconUrl), true, new CtControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable animatable) {
                    // Only a non-null animatable is started and kept, so startGif and stopGif
                    // never meet null.
                    if (animatable != null) {
                        animatable.start();
                        // Stored under the icon view, so a later GIF load into the same view
                        // overwrites it.
                        animatables.put(icon, animatable);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, CtImageSize imageInfo) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onRelease(String id) {
                }
            });
        } else {
            // A null iconUrl also lands here and is passed on as it is.
            HallFrescoImageLoader.loadImage(icon, module.iconUrl);
        }
        // Example: cornerState 0 or 2 both show cornerIconUncomplete, and only 1 shows
        // cornerIconComplete.
        String corner = module.cornerState == CORNER_STATE_COMPLETE ? module.cornerIconComplete : module.cornerIconUncomplete;
        // An empty corner URL hides the view, so a recycled cell never shows the previous module's
        // corner.
        holder.binding.icCorner.setVisibility(TextUtils.isEmpty(corner) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(corner)) {
            HallFrescoImageLoader.loadImage(holder.binding.icCorner, corner);
        }
        holder.binding.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // module is the entry bound at this call, so a reused cell acts on its current
                // entry.
                ProfileMenuManager.getInstance().onMenuClick(module, activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LayoutOpsMenuItemBinding binding;

        Holder(LayoutOpsMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
