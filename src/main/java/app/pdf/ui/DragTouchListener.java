/*
 * Turns touches on a divider into a resize of two stacked panes in a LinearLayout. A press lifts
 * and vibrates the handle. A move past the threshold starts a drag that turns vertical travel into
 * a weight fraction. Release or cancel drops the handle and ends the drag. All positions live in
 * mutable holders supplied by the creator, so the fraction written here carries over to later
 * gestures. A press that never became a drag is passed on as a click.
 */
package app.pdf.ui;

import android.os.Build;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.first.puc.SplitPdfActivity;

import compat.VibrationCompat;
import kotlin.Lazy;
import runtime.BooleanHolder;
import runtime.FloatHolder;
import runtime.IntHolder;

/** Drags the divider between the two panes and updates their layout weights. */
public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Raw screen Y of the last press, used only to test whether movement has passed the threshold.
     */
    public final FloatHolder startY;
    public final View dragView;
    /**
     * True from the moment the threshold is crossed until the finger lifts or the gesture is
     * cancelled.
     */
    public final BooleanHolder dragState;
    public final Vibrator vibrator;
    /**
     * Moves are ignored unless this holds a value above zero.
     */
    public final IntHolder progress;
    /**
     * Pixel distance that equals a full fraction change of 1.0. Moves are ignored while it is zero
     * or negative, which also keeps the division below from dividing by zero.
     */
    public final FloatHolder dragRange;
    /**
     * Raw Y where the drag actually began, which is at least the threshold away from startY.
     */
    public final FloatHolder startRawY;
    public final FloatHolder startFraction;
    /**
     * Current top-pane weight, kept between 0.1 and 0.9 and used as the start of the next drag.
     */
    public final FloatHolder fraction;
    public final LinearLayout.LayoutParams topParams;
    public final LinearLayout.LayoutParams bottomParams;
    public final LinearLayout container;
    /**
     * Lazily computed minimum travel in pixels, read as a Number and truncated to int.
     */
    public final Lazy threshold;

    public DragTouchListener(FloatHolder startY, View dragView, BooleanHolder dragState, Vibrator vibrator,
                             IntHolder progress, FloatHolder dragRange, FloatHolder startRawY, FloatHolder startFraction,
                             FloatHolder fraction, LinearLayout.LayoutParams topParams,
                             LinearLayout.LayoutParams bottomParams, LinearLayout container,
                             Lazy threshold) {
        this.startY = startY;
        this.dragView = dragView;
        this.dragState = dragState;
        this.vibrator = vibrator;
        this.progress = progress;
        this.dragRange = dragRange;
        this.startRawY = startRawY;
        this.startFraction = startFraction;
        this.fraction = fraction;
        this.topParams = topParams;
        this.bottomParams = bottomParams;
        this.container = container;
        this.threshold = threshold;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int marker = SplitPdfActivity.stableMarker;
        int action = event.getAction();
        FloatHolder startY = this.startY;
        View dragView = this.dragView;
        BooleanHolder dragState = this.dragState;
        Vibrator vibrator = this.vibrator;
        // Action codes 0, 1, 2 and 3 are MotionEvent's down, up, move and cancel. Any other action
        // returns false, so the event is not consumed.
        if (action != 0) {
            float newFraction;
            if (action != 1) {
                if (action == 2) {
                    if (progress.value > 0) {
                        FloatHolder dragRange = this.dragRange;
                        if (!(dragRange.value <= 0.0F)) {
                            boolean dragging = dragState.value;
                            FloatHolder startRawY = this.startRawY;
                            FloatHolder startFraction = this.startFraction;
                            FloatHolder fraction = this.fraction;
                            // Anchoring startRawY at the crossing point rather than at the press
                            // keeps the panes from jumping by the threshold distance when the drag
                            // begins.
                            if (!dragging && Math.abs(event.getRawY() - startY.value) > ((Number) threshold.getValue()).intValue()) {
                                dragState.value = true;
                                startRawY.value = event.getRawY();
                                startFraction.value = fraction.value;
                            }
                            if (dragState.value) {
                                float deltaY = event.getRawY() - startRawY.value;
                                // Example: with dragRange 1000 and startFraction 0.5, a 200 px
                                // downward move gives 0.7, so the top weight becomes 0.7 and the
                                // bottom 0.3. A 500 px upward move gives 0.0, which is raised to
                                // 0.1.
                                newFraction = (deltaY / dragRange.value) + startFraction.value;
                                float clampedFraction = 0.1F; // Default minimum fraction
                                if (newFraction < 0.1F) {
                                    newFraction = clampedFraction;
                                } else if (newFraction > 0.9F) {
                                    newFraction = 0.9F; // Maximum fraction
                                }
                                fraction.value = newFraction;
                                topParams.weight = newFraction;
                                bottomParams.weight = 1.0F - newFraction;
                                // Only the params objects change, so a layout pass is needed for
                                // the new weights to take effect.
                                container.requestLayout();
                            }
                        }
                    }
                    return true;
                }
                if (action != 3) {
                    return false;
                }
            }
            dragView.setElevation(0.0F);
            // Only an up that never turned into a drag counts as a tap. A cancel never clicks.
            if (event.getAction() == 1 && !dragState.value) {
                view.performClick();
            }
            dragState.value = false;
            return true;
        } else {
            startY.value = event.getRawY();
            dragView.setElevation(8.0F);
            dragState.value = false;
            // API 26 and above use a predefined click effect. Older versions fall back to a fixed
            // 50 ms vibration.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationCompat.clickEffect());
                return true;
            }
            vibrator.vibrate(50L);
            return true;
        }
    }
}
