// Stand-in for Google Maps (Google Play services, which draws real maps, is not on these machines).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tapped;
    private float tapX;
    private float tapY;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(0xFFE8E6E0);
    }

    /**
     * Empty here, as are the three below; the Google Maps MapView needs these forwarded to run its
     * map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each finger lift is a tap, even after a drag; Google Maps would pan or zoom instead.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tapped = true;
            tapX = event.getX();
            tapY = event.getY();
            performClick();
        }
        return true;
    }

    // A click without a touch position (e.g. from accessibility) taps the centre.
    @Override
    public boolean performClick() {
        super.performClick();
        float x = tapped ? tapX : getWidth() / 2f;
        float y = tapped ? tapY : getHeight() / 2f;
        tapped = false;
        float density = getResources().getDisplayMetrics().density;
        map.onTap((x - getWidth() / 2f) / density, (y - getHeight() / 2f) / density);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        for (Marker marker : map.getMarkers()) {
            PointF offset = map.toScreen(marker.getPosition());
            float x = getWidth() / 2f + offset.x * density;
            float y = getHeight() / 2f + offset.y * density;
            // Each marker is a red dot; its icon, which Google Maps would draw, is ignored.
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 6 * density, paint);
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), x + 8 * density, y - 8 * density, paint);
            }
        }
    }
}
