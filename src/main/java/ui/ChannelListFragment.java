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

import app.databinding.RecyclerProgressBindingBase;

import com.seltavik.cc.global.R;

import listeners.ScreenCloseListener;

/**
 * One tab of the channel screen: the channels' posts, newest first or by popularity as the pref
 * is_popularity_selected_for_channel says.
 */
public class ChannelListFragment extends Fragment {

    /** Told when the channel screen closes, if set. */
    public static ScreenCloseListener screenCloseListener;

    private RecyclerProgressBindingBase binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_list, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.progressBar.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
