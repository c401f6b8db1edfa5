// Stand-in for AdMob's banner view (no network): a plain View that only logs load/pause/resume/destroy
// and, showing no ad, measures as an empty banner (the width it is given, 0 high).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    public void loadAd(AdRequest request) {
        Log.i("stubs", "AdView.loadAd extras=" + request.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    public void pause() {
        Log.i("stubs", "AdView.pause");
    }

    public void resume() {
        Log.i("stubs", "AdView.resume");
    }

    public void destroy() {
        Log.i("stubs", "AdView.destroy");
    }
}
