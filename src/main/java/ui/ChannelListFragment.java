/*
 * Inflates a list with a progress bar, reads the sort preference, and asks UserSession for channel
 * posts. When the posts arrive, it hides the progress bar and installs a ChannelPostAdapter. The
 * binding is cleared in onDestroyView and checked in the callback, so a result arriving after the
 * view is gone is dropped. The static listener is set by other code.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ChannelPostAdapter;
import app.databinding.RecyclerProgressBindingBase;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.userChannel.activity.Channel;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import listeners.ScreenCloseListener;

/**
 * One tab of the channel screen: the channels' posts, newest first or by popularity as the pref
 * is_popularity_selected_for_channel says. Scrolling the list closes the channel screen's menus.
 */
public class ChannelListFragment extends Fragment {

    /** Told when the channel screen closes, if set. */
    public static ScreenCloseListener screenCloseListener;

    /**
     * Null between onDestroyView and the next onCreateView; the fetch callback depends on this.
     */
    private RecyclerProgressBindingBase binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_list, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // onScrollStateChanged fires on every change, including when a scroll starts and when it
        // settles, so the menus close as soon as the user touches the list. The host is checked as
        // Channel so the fragment can sit in another activity without a failed cast.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (getActivity() instanceof Channel) {
                    ((Channel) getActivity()).hideOverlay();
                    ((Channel) getActivity()).resetToDefaultView();
                }
            }
        });
        // Defaults to true, so popularity order is used until the preference has been written.
        boolean byPopularity = BaseNavigationActivity.getPrefs(requireContext())
                .getBoolean("is_popularity_selected_for_channel", true);
        // The callback can arrive after the view was destroyed or the fragment detached.
        UserSession.fetchChannelPosts(null, byPopularity, posts -> {
            // Both checks are needed: binding is null after onDestroyView, and getContext is null
            // once detached.
            if (binding != null && getContext() != null) {
                binding.progressBar.setVisibility(View.GONE);
                binding.recyclerView.setAdapter(new ChannelPostAdapter(getContext(), posts));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding so it is not held after the view is gone, and lets the pending
        // fetch see that it has no view to fill.
        binding = null;
    }
}
