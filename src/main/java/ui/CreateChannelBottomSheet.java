/*
 * Inflates the edit layout, relabels its title for a channel name, and keeps a character counter
 * in step with the field. On submit, it either flags an empty name on the field or starts the
 * creation screen with the name and closes. Cancel only dismisses.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseChannelEditBinding;

import cc.seltavik.com.chefchili.userChannel.activity.NewChannelCreationActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.seltavik.cc.global.R;

/**
 * Asks for the name of the channel to create, then opens the channel creation screen with it.
 */
public class CreateChannelBottomSheet extends BottomSheetDialogFragment {

    private BaseChannelEditBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_create_channel, container, false);
        binding.tvChannelName.setText(R.string.channel_name_title);
        binding.description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters including spaces, while submit trims. For example "  ab "
                // shows 5 but sends "ab".
                binding.tvCounter.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.cancelEdit.setOnClickListener(view -> dismiss());
        binding.submit.setOnClickListener(view -> onSubmit());
        return binding.getRoot();
    }

    /** An empty name keeps the sheet open with an error on the field. */
    private void onSubmit() {
        // Trimming makes a name of only spaces count as empty.
        String channelName = binding.description.getText().toString().trim();
        if (channelName.isEmpty()) {
            binding.description.setError(getString(R.string.channel_name_empty_msg));
            return;
        }
        Intent intent = new Intent(requireContext(), NewChannelCreationActivity.class);
        // Carries the trimmed name to the creation screen under the key channel_name.
        intent.putExtra("channel_name", channelName);
        startActivity(intent);
        // Closes the sheet after starting the screen so it is not left open behind it.
        dismiss();
    }
}
