// Stand-in for the AdMob native template view: an empty frame, since no native ad ever fills.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad in a fixed layout. It holds the ad it is given and draws nothing. */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        requestLayout();
    }

    /** Lays the held ad out again; with no ad held, nothing changes. */
    public void refreshAd() {
        if (nativeAd != null) {
            requestLayout();
        }
    }
}
