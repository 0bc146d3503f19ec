// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The drawn map (view id 1). Web Mercator with 256 * 2^zoom pixels for the world and the camera
 * target at the view centre. A drag pans the camera, a tap hits a marker or the map, a press held
 * for the long-press timeout without moving is a long click.
 */
final class MapCanvas extends View {
    private static final float GRID = 64;
    private static final float HIT_RADIUS = 24;
    private static final float TOUCH_SLOP = 16;
    private static final double MAX_LATITUDE = 85.05112878;

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> icons = new HashMap<>();
    private final Runnable longPress = this::longPressed;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean longPressDone;

    MapCanvas(Context context, GoogleMap map) {
        super(context);
        this.map = map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The map is only a flat fill with a 64-pixel grid that moves with the camera, and no
        // tiles, roads or labels are drawn, unlike Google Maps.
        canvas.drawColor(0xFFF2EFE9);
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera);
        double left = worldX(camera.target.longitude, size) - getWidth() / 2.0;
        double top = worldY(camera.target.latitude, size) - getHeight() / 2.0;
        paint.setStrokeWidth(1);
        paint.setColor(0xFFD8D4CC);
        for (float x = (float) -mod(left, GRID); x < getWidth(); x += GRID) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (float) -mod(top, GRID); y < getHeight(); y += GRID) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreen(points.get(i - 1));
                PointF b = toScreen(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) {
                continue;
            }
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = icon(marker.getIconResourceId());
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setColor(0xFFE53935);
                // With no decodable icon, a marker is drawn as a plain red 12-pixel circle centred
                // on its position, not as the pin-shaped default marker Google Maps shows.
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only a one-finger drag, a tap and a long press are handled, so pinch zoom, double-tap
        // zoom and fling do nothing here, while Google Maps supports them by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                longPressDone = false;
                map.handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !longPressDone && Math.hypot(x - downX, y - downY) > TOUCH_SLOP) {
                    dragging = true;
                    map.handler.removeCallbacks(longPress);
                    map.cancelAnimation();
                }
                if (dragging) {
                    LatLng target = fromScreen(getWidth() / 2f + lastX - x, getHeight() / 2f + lastY - y);
                    map.setCamera(CameraPosition.fromLatLngZoom(target, map.getCameraPosition().zoom));
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                map.handler.removeCallbacks(longPress);
                if (dragging) {
                    map.cameraChanged();
                } else if (!longPressDone) {
                    tapped(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                map.handler.removeCallbacks(longPress);
                if (dragging) {
                    map.cameraChanged();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tapped(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.isVisible() && hits(marker, x, y)) {
                map.markerClicked(marker);
                return;
            }
        }
        map.mapClicked(fromScreen(x, y));
    }

    private void longPressed() {
        longPressDone = true;
        map.mapLongClicked(fromScreen(downX, downY));
    }

    /** Within HIT_RADIUS of the marker's position, or on its icon (drawn above, bottom-centred). */
    private boolean hits(Marker marker, float x, float y) {
        PointF p = toScreen(marker.getPosition());
        if (Math.hypot(x - p.x, y - p.y) <= HIT_RADIUS) {
            return true;
        }
        Bitmap icon = icon(marker.getIconResourceId());
        return icon != null && Math.abs(x - p.x) <= icon.getWidth() / 2f && y <= p.y && y >= p.y - icon.getHeight();
    }

    private Bitmap icon(int resId) {
        if (resId == 0) {
            return null;
        }
        if (!icons.containsKey(resId)) {
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeResource(getResources(), resId);
            } catch (RuntimeException e) {
                bitmap = null;
            }
            icons.put(resId, bitmap);
        }
        return icons.get(resId);
    }

    private PointF toScreen(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera);
        double x = worldX(point.longitude, size) - worldX(camera.target.longitude, size) + getWidth() / 2.0;
        double y = worldY(point.latitude, size) - worldY(camera.target.latitude, size) + getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    private LatLng fromScreen(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera);
        double wx = worldX(camera.target.longitude, size) + x - getWidth() / 2.0;
        double wy = worldY(camera.target.latitude, size) + y - getHeight() / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)), wx / size * 360 - 180);
    }

    private static double worldSize(CameraPosition camera) {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double worldX(double longitude, double size) {
        // Positions are mapped onto a single copy of the world with no horizontal wrap, so nothing
        // is repeated across the 180° meridian as it is in Google Maps.
        return (longitude + 180) / 360 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private static double mod(double value, double divisor) {
        return ((value % divisor) + divisor) % divisor;
    }
}
