/*
 * Turns a press on a view into either one release callback or a stream of repeat callbacks.
 * ACTION_DOWN schedules the repeat runnable after initialDelay. Once it fires, it reposts itself
 * every repeatInterval until the touch ends. A release inside the view before the first repeat
 * calls onRelease. Leaving the view's bounds or a system cancel stops everything without that
 * callback.
 */
package ui.repeat;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

public class RepeatTouchListener implements View.OnTouchListener {

    public interface RepeatCallback {
        void onRelease();

        void onRepeat();
    }

    public final RepeatCallback callback;
    public final int initialDelay;
    public final int repeatInterval;

    public Handler handler = new Handler();
    public boolean repeating = false;
    public boolean cancelled;

    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            repeating = true;
            // Posting the next run before calling onRepeat means the callback's own running time
            // does not lengthen the interval.
            handler.postDelayed(this, repeatInterval);
            callback.onRepeat();
        }
    };

    public RepeatTouchListener(int initialDelay, int repeatInterval, RepeatCallback callback) {
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                repeating = false;
                cancelled = false;
                // Drops any run still pending from an earlier press, so that only one repeat chain
                // exists.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the view, so x in 0..width and y in 0..height is
                // still over it.
                boolean withinBounds = event.getX() >= 0 && event.getX() <= view.getWidth()
                                    && event.getY() >= 0 && event.getY() <= view.getHeight();
                if (withinBounds) {
                    return true;
                } else {
                    // With cancelled set, handling falls through to the release steps, which then
                    // end the press with no click sound and no onRelease.
                    cancelled = true;
                }
                // fall through
            case MotionEvent.ACTION_UP:
                if (!cancelled) {
                    view.playSoundEffect(SoundEffectConstants.CLICK);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                // onRelease fires only for a tap released inside the view before any repeat, not
                // for a press that the system cancels.
                if (!repeating && !cancelled && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    callback.onRelease();
                }

                view.setPressed(false);
                return true;
            default:
                return false;
        }
    }

}
