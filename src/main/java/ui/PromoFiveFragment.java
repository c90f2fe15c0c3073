package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.PromoAdBindingBase;

import com.seltavik.cc.global.R;

/**
 * Promo page 5 for the sister app, one of the five the promo card picks from at random. Its
 * texts and images are in the layout.
 */
public class PromoFiveFragment extends Fragment {

    /**
     * The binding is held only for the life of this fragment's view.
     */
    private PromoAdBindingBase binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached; the fragment manager adds the returned root itself, so
        // passing true here would attach it twice.
        binding = DataBindingUtil.inflate(inflater, R.layout.chefchili_promo5_fragment, container, false);
        return binding.getRoot();
    }
}
