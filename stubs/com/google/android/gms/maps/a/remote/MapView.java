package com.google.android.gms.maps.a.remote;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Maps renderer in the Play services app: the map's view. A plain surface
 * with each marker's icon at its projected place (anchored at its bottom centre), the info window
 * (tag "info_window": title and snippet) above the marker that shows it, and the my-location
 * button (content description "My Location") while the layer and the button are on. The first
 * layout with a size loads the map.
 */
final class MapView extends FrameLayout {
    private final MapDelegate map;
    private final LinearLayout infoWindow;
    private final TextView title;
    private final TextView snippet;
    private final ImageView myLocationButton;
    private boolean laidOut;

    MapView(Context context, MapDelegate map) {
        super(context);
        this.map = map;
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));

        myLocationButton = new ImageView(context);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setContentDescription("My Location");
        myLocationButton.setVisibility(GONE);
        addView(myLocationButton, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        infoWindow = new LinearLayout(context);
        infoWindow.setOrientation(LinearLayout.VERTICAL);
        infoWindow.setBackgroundColor(Color.WHITE);
        infoWindow.setTag("info_window");
        title = new TextView(context);
        snippet = new TextView(context);
        infoWindow.addView(title);
        infoWindow.addView(snippet);
        infoWindow.setVisibility(GONE);
        infoWindow.setOnClickListener(clicked -> map.infoWindowClicked());
        addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts the markers, the info window and the button where the camera has them. */
    void place() {
        ProjectionDelegate projection = map.projection();
        for (MarkerDelegate marker : map.markers) {
            PointF point = projection.toScreen(marker.options.a);
            marker.icon.measure(0, 0);
            marker.icon.setTranslationX(point.x - marker.icon.getMeasuredWidth() / 2f);
            marker.icon.setTranslationY(point.y - marker.icon.getMeasuredHeight());
        }
        MarkerDelegate shown = map.infoWindow;
        infoWindow.setVisibility(shown == null ? GONE : VISIBLE);
        if (shown != null) {
            title.setText(shown.options.b);
            snippet.setText(shown.options.c);
            infoWindow.measure(0, 0);
            PointF point = projection.toScreen(shown.options.a);
            infoWindow.setTranslationX(point.x - infoWindow.getMeasuredWidth() / 2f);
            infoWindow.setTranslationY(point.y - shown.icon.getMeasuredHeight() - infoWindow.getMeasuredHeight());
            if (indexOfChild(infoWindow) != getChildCount() - 1) {
                infoWindow.bringToFront();
            }
        }
        myLocationButton.setVisibility(map.myLocation && map.myLocationButton ? VISIBLE : GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut && getWidth() > 0 && getHeight() > 0) {
            laidOut = true;
            map.loaded();
        }
    }
}
