/*
 * Fills a promotional page with styled text and a slowly panning image. onViewCreated calls
 * bindPromoText only while a context exists, and any exception there is only logged. bindPromoText
 * sets the fonts, gives the image a random pan transition that a tap pauses or resumes, and picks
 * one of five titles at random with a text size that suits it. It then starts an entry animation
 * on the title and a scale animation on the pulse view.
 */
package app.ui;

import app.databinding.BasePromoAdBinding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

public class PromoOneFragment extends Fragment {

    private BasePromoAdBinding binding;
    /**
     * Starts true because the transition runs as soon as the image is shown.
     */
    boolean animating = true;
    /**
     * Tapping the image flips the transition between the pause() and resume() calls, with animating
     * tracking which was called last. It starts true, so the first tap calls pause().
     */
    private void toggleTransition(View view) {
        if (animating) {
            binding.promoImage.pause();
            animating = false;
        } else {
            binding.promoImage.resume();
            animating = true;
        }
    }
    private void bindPromoText() {
        Typeface Berkshire = AppUtils.getTypeface(getContext(),R.string.font_berkshire_swash);
        Typeface Montserrat = AppUtils.getTypeface(getContext(),R.string.font_montserrat_regular);
        Typeface PlayFair = AppUtils.getTypeface(getContext(),R.string.font_playfair_display_semibold);
        binding.titleText.setTypeface(PlayFair);
        binding.descriptionText.setTypeface(Montserrat);
        binding.accentText.setTypeface(Berkshire);
        // 10000 is the transition duration passed to RandomTransitionGenerator, with easing applied at both ends.
        binding.promoImage.setTransitionGenerator(new RandomTransitionGenerator(10000, new AccelerateDecelerateInterpolator()));

        binding.promoImage.setOnClickListener(this::toggleTransition);
        // Values 1 and 2 use the large text size and 3 to 5 the normal size. The final else also
        // covers any value outside 1 to 4.
        int randomNumber = AppUtils.randomInt(1,5);
        String title = getString(R.string.promo1_title1);
        float textSize = getResources().getDimension(R.dimen.text_size_large);
        if (randomNumber == 1) {
            title = getString(R.string.promo1_title1);
            textSize = getResources().getDimension(R.dimen.text_size_large);
        } else if (randomNumber == 2) {
            title = getString(R.string.promo1_title1a);
            textSize = getResources().getDimension(R.dimen.text_size_large);
        } else if (randomNumber == 3) {
            title = getString(R.string.promo1_title1b);
            textSize = getResources().getDimension(R.dimen.text_size_normal);
        } else if (randomNumber == 4) {
            title = getString(R.string.promo1_title1c);
            textSize = getResources().getDimension(R.dimen.text_size_normal);
        } else {
            title = getString(R.string.promo1_title1d);
            textSize = getResources().getDimension(R.dimen.text_size_normal);
        }
        // getDimension returns pixels, so the unit must be PX; without it setTextSize would read
        // the value as scaled points and enlarge it a second time.
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        binding.titleText.setText(title);

        AppUtils.startAnimation(getContext(),binding.titleText,R.anim.slide_in_up);
        AppUtils.animateScale(binding.pulseView,0,1000,0.85f);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chefchili_promo1_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any failure while styling is only logged, so the page still shows with the layout's
        // default text and fonts.
        try {
            if (getContext() != null) {
                bindPromoText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
