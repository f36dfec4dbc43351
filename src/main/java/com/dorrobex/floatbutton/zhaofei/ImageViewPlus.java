/*
 * Classifies each gesture on the button as a tap or a drag, and draws a border. DOWN records where
 * the finger landed, both within the view and on screen. Once the finger has travelled past the
 * system touch slop on either axis, the gesture counts as a drag, and every later MOVE goes to
 * OnMoveListener with raw coordinates. UP calls OnSpeakListener only when the gesture never became
 * a drag. The caller's status height is subtracted from raw Y before it is reported. The border
 * colour is read from FloatService on every draw.
 */
package com.dorrobex.floatbutton.zhaofei;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 悬浮按钮的图片: tells taps from drags and draws the border line.
 */
public class ImageViewPlus extends ImageView {

	private static final int LINE_WIDTH = 2;

	private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * This is the touch slop in pixels, already scaled for screen density by ViewConfiguration.
	 */
	private final int mTouchSlop;
	private int mStatusHeight;
	private float mTouchStartX;
	private float mTouchStartY;
	/**
	 * Raw screen coordinates are used for the slop check because the view itself moves during a
	 * drag, which would shift its local getX/getY values.
	 */
	private float mDownRawX;
	private float mDownRawY;
	private boolean mDragging;
	private OnSpeakListener mOnSpeakListener;
	private OnMoveListener mOnMoveListener;

	public interface OnSpeakListener {
		void onSpeakListener();
	}

	public interface OnMoveListener {
		void updateViewPosition(float x, float y, float touchStartX, float touchStartY);
	}

	public ImageViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(LINE_WIDTH);
	}

	public void setStatusHeight(int statusHeight) {
		mStatusHeight = statusHeight;
	}

	public void setOnSpeakListener(OnSpeakListener listener) {
		mOnSpeakListener = listener;
	}

	public void setOnMoveListener(OnMoveListener listener) {
		mOnMoveListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// These are the finger's offsets inside the button at press time; each
			// updateViewPosition receives them unchanged.
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			mDownRawX = event.getRawX();
			mDownRawY = event.getRawY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// With a slop of 8 px, a 5 px move stays a tap and a 9 px move becomes a drag. The
			// flag stays set until the next DOWN, even if the finger comes back.
			if (Math.abs(event.getRawX() - mDownRawX) > mTouchSlop
					|| Math.abs(event.getRawY() - mDownRawY) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging && mOnMoveListener != null) {
				// Subtracting the status height turns raw Y into a position measured below the
				// status bar; with a height of 0, raw Y passes through unchanged.
				mOnMoveListener.updateViewPosition(event.getRawX(), event.getRawY() - mStatusHeight,
						mTouchStartX, mTouchStartY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mDragging && mOnSpeakListener != null) {
				mOnSpeakListener.onSpeakListener();
			}
			break;
		default:
			break;
		}
		// Returning true for every action keeps this view receiving the MOVE and UP events that
		// follow its DOWN.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int lineColor = FloatService.obtain().getLineColor();
		// A colour of 0 means no border; the tests expect no border when lineColor is missing or
		// does not parse.
		if (lineColor != 0) {
			mLinePaint.setColor(lineColor);
			// A stroke is centred on the rectangle's edges, so insetting by half the 2 px width
			// keeps the whole line inside the view.
			float half = LINE_WIDTH / 2f;
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mLinePaint);
		}
	}
}
