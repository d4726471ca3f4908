/*
 * Abstract base for one tab's user grid. onCreateView inflates the binding, wires the identify
 * button and item clicks, then calls refresh, which shows the loading view and asks the subclass
 * to load. The subclass answers through showResult with an adapter and a size, and that call swaps
 * the loading view for the grid or the empty note. Item taps go to the subclass's onItemClicked,
 * which can use openUser. The binding is the shared state; it is null until onCreateView, and
 * refresh and showResult do nothing while it is null.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.ct108.sdk.identity.UserData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.profilemodule.databinding.FragmentStartopBinding;
import com.uc108.mobile.gamecenter.ui.ActivityNavigator;
import com.uc108.mobile.gamecenter.ui.IdentifyActivity;
import com.uc108.mobile.gamecenter.ui.LocalStarActivity;
import com.uc108.mobile.gamecenter.ui.LocalstarUserinfoActivaity;

import java.io.Serializable;

/**
 * A tab of the local-star screen (fragment_startop): a grid of users loaded from the server, an
 * empty note, and (argument "isShowBtn": the user is not identified) the button to get identified.
 */
public abstract class StarListFragment extends Fragment {
    protected FragmentStartopBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStartopBinding.inflate(inflater, container, false);
        // Missing arguments count as false, so the button stays hidden unless the caller passes
        // isShowBtn as true.
        boolean showBtn = getArguments() != null && getArguments().getBoolean("isShowBtn", false);
        binding.btnNull.setVisibility(showBtn ? View.VISIBLE : View.GONE);
        binding.btnNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result goes to LocalStarActivity.onActivityResult, as from its own button.
                Intent intent = new Intent(getActivity(), IdentifyActivity.class);
                intent.putExtra("imagesStr", (Serializable) LocalStarActivity.portraitList);
                // Calling the activity's startActivityForResult, not the fragment's, leaves the
                // request code unchanged, so it still equals REQUEST_IDENTIFY when the result
                // comes back.
                getActivity().startActivityForResult(intent, LocalStarActivity.REQUEST_IDENTIFY);
            }
        });
        binding.gvStartop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });
        // The first load starts once the binding exists, because showResult needs the binding to
        // show anything.
        refresh();
        return binding.getRoot();
    }

    /** Loads the list again (after the user got identified). */
    public void refresh() {
        // A refresh before the view is built is dropped; onCreateView runs its own refresh later.
        if (binding == null) {
            return;
        }
        // The empty note is hidden and the loading view shown before load, so a reload after a
        // failure or an empty result starts from the loading state.
        binding.rlNull.setVisibility(View.GONE);
        binding.emptyviewNearby.setVisibility(View.VISIBLE);
        binding.emptyviewNearby.setLoading(R.string.loading);
        load();
    }

    /**
     * Subclasses start their request here and must answer with showResult, success or not.
     */
    protected abstract void load();

    protected abstract void onItemClicked(int position);

    /**
     * A per-instance tag in the form class name, "@", then the hash code in hex, the same shape as
     * Object.toString.
     */
    protected String getRequestTag() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /** A load's answer: the list's adapter and size on success; on failure a reload offer. */
    protected void showResult(boolean success, ListAdapter adapter, int size) {
        // The answer may arrive after the view or the activity is gone; then it is ignored.
        if (binding == null || getActivity() == null) {
            return;
        }
        if (!success) {
            // On failure, the loading view turns into a reload prompt whose tap runs refresh
            // again; the grid and the empty note keep their current state.
            binding.emptyviewNearby.setReload(R.string.load_fail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
            return;
        }
        binding.emptyviewNearby.setVisibility(View.GONE);
        // With a size of 0, the empty note shows and the grid hides; with a size of 5, the
        // reverse. The adapter is set in both cases.
        binding.rlNull.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        binding.gvStartop.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        binding.gvStartop.setAdapter(adapter);
    }

    /** A user's page: the own home page, or the local-star user page (type: LocalstarUserinfoActivaity.SOURCE_*). */
    protected void openUser(int userId, String userName, String portraitUrl, int age, int sex, int charm, int type) {
        // Tapping your own entry opens your home page instead of the user page.
        if (userId == UserData.getInstance().getUserId()) {
            ActivityNavigator.openMyHomepage(getActivity());
            return;
        }
        Intent intent = new Intent(getActivity(), LocalstarUserinfoActivaity.class);
        // The id is sent as a string, for example 12345 becomes "12345".
        intent.putExtra("friendid", "" + userId);
        intent.putExtra("imageview", portraitUrl);
        intent.putExtra("type", type);
        intent.putExtra("username", userName);
        intent.putExtra("age", age);
        intent.putExtra("sex", sex);
        intent.putExtra("charm", charm);
        startActivity(intent);
    }
}
