/*
 * A horizontal Android bar view that paints coloured segments for time ranges within a 24-hour
 * day, or a plain fill up to the current progress when no ranges are set, and draws a round or
 * drawable thumb at the progress position. init reads XML attributes for drawables, colours,
 * heights, max and progress. onSizeChanged then builds the content rect, the vertically centred
 * bar axis and the pixel width of one second, all of which onDraw and onTouchEvent read. Taps and
 * drags become progress values through setProgress, which clamps to the range 0 to max and
 * notifies the listener only on change. setTimeRange stores the list and sorts it in place to
 * record the earliest start and latest end.
 */
package com.symetia.ft.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.symetia.ft.R;
import com.symetia.ibase.LogManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FTSeekBar extends View
{
	private static final String TAG = FTSeekBar.class.getSimpleName();
	
	private static final boolean DEBUG = true;
	
	/**
	 * Seconds in a day (86400). Segments are scaled against this fixed span rather than against
	 * mMinSeconds, mMaxSeconds or the progress max.
	 */
	private static final int HOURS_24 = 24 * 60 * 60;
	
	/**
	 * Video type.
	 * 
	 *	NORMAL: Normal video.
	  
	 *	ALARM: Alarm video.
	  
	 *	LOCK: Lock video.
	 */
	public static enum VideoType
	{
		NORMAL,
		ALARM,
		LOCK
	}
	
	/**
	 * Time range class.
	 */
	public static class TimeRange implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		/**
		 * Start seconds of the day.
		 */
		private final int startSecond;
		
		/**
		 * End seconds of the day.
		 */
		private final int endSecond;
		/**
		 * Video type, can take values: NORMAL, ALARM, LOCK.
		 */
		private VideoType videoType = VideoType.NORMAL;
		
		/**
		 * The videoType chooses the drawable or colour in onDraw. A null type matches none of the
		 * three branches there, so that range is not drawn.
		 */
		public TimeRange(int startSecond, int endSecond, VideoType videoType)
		{
			this.startSecond = startSecond;
			this.endSecond = endSecond;
			this.videoType = videoType;
		}

		@Override
		public String toString()
		{
			return "TimeRange [startSecond=" + startSecond + ", endSecond=" + endSecond + ", videoType=" + videoType
					+ "]";
		}
	}
	
	/**
	 * FTSeekBar change listener.
	 */
	public interface OnSeekBarChangeListener
	{
		public void onProgressChanged(FTSeekBar seekBar, int progress, boolean fromUser);
		public void onStartTrackingTouch(FTSeekBar seekBar);
		public void onStopTrackingTouch(FTSeekBar seekBar);
	}
	
	/**
	 * Pixel minimums that init enforces after reading attributes; setBarHeight and setThumbHeight
	 * themselves do not clamp.
	 */
	private static final int BAR_MIN_HEIGHT = 4;
	
	private static final int THUMB_MIN_HEIGHT = (BAR_MIN_HEIGHT * 2);
	
	/**
	 * FTSeekBar listener.
	 */
	private OnSeekBarChangeListener mOnSeekBarChangeListener;
	
	/**
	 * Set OnSeekBarChangeListener.
	 * @param mOnSeekBarChangeListener Listener to set.
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener mOnSeekBarChangeListener)
	{
		this.mOnSeekBarChangeListener = mOnSeekBarChangeListener;
	}
	
	/**
	 * Bar background colour, used only when no progressBackgroundDrawable is set.
	 */
	private int progressBackGround = Color.argb(102, 255, 255, 255);
	
	private int normalColor = Color.argb(255, 43, 117, 229);
	private final int alarmColor = Color.argb(255, 255, 0, 0);
	private final int lockColor = Color.argb(255, 255, 206, 0);
	
	private Drawable normalDrawable;
	private Drawable alarmDrawable;
	private Drawable lockDrawable;
	
	private Drawable mThumbDrawable;
	
	private Drawable progressBackgroundDrawable;
	
	private int mBarHeight;
	
	private int mThumbHeight;
	
	private List<TimeRange> mTimeRangeList;
	
	private Paint defaultPaint;
	
	private Paint fillPaint;
	
	/**
	 * Max time range of seconds.
	 */
	private int mMaxSeconds;
	
	/**
	 * Min time range of seconds.
	 */
	private int mMinSeconds;
	
	/**
	 * Content area of control.
	 */
	private final Rect mContent = new Rect();
	
	/**
	 * Created in onSizeChanged; onDraw and onTouchEvent both read it, so they rely on a size
	 * having been assigned first.
	 */
	private Rect mAxis;
	
	/**
	 * Reused for every segment: top and bottom come from mAxis in onSizeChanged, and onDraw
	 * rewrites left and right each time.
	 */
	private final Rect mFillAxis = new Rect();
	
	/**
	 * Kept between frames so onTouchEvent can hit-test the thumb where it was last drawn.
	 */
	private final RectF mThumbRectF = new RectF();
	
	/**
	 * Bar end color.
	 */
	private int mFinishColor = Color.RED;
	
	/**
	 * Current progress.
	 */
	private int mProgress;
	
	/**
	 * Max progress.
	 */
	private int mMaxProgress = 100;
	
	/**
	 * Text size.
	 */
	private float mTextSize = 12;
	
	/**
	 * text color.
	 */
	private int mTextColor = Color.argb(255, 255, 255, 255);
	
	/**
	 * The width of one second on the bar (px).
	 */
	private float mSpaceOfSeconds;
	
	/**
	 * The x-coordinate of the last moment of the cursor (px).
	 */
	private float mPreX;
	
	/**
	 * Whether the thumb is being dragged.
	 */
	private boolean mIsDrag;
	
	public FTSeekBar(Context context)
	{
		super(context);
		init(null, 0);
	}

	public FTSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs, 0);
	}

	public FTSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	
	/**
	 * Initialize function.
	 * @param attrs Attrs arg.
	 * @param defStyle The arg for initialize styleable.
	 */
	private void init(AttributeSet attrs, int defStyle)
	{
		// The TypedArray must be released with recycle once all values are read, as done below.
		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FTSeekBar, defStyle, 0);
		
		normalDrawable = a.getDrawable(R.styleable.FTSeekBar_normalDrawable);
		alarmDrawable = a.getDrawable(R.styleable.FTSeekBar_alarmDrawable);
		lockDrawable = a.getDrawable(R.styleable.FTSeekBar_lockDrawable);
		mThumbDrawable = a.getDrawable(R.styleable.FTSeekBar_thumbDrawable);
		progressBackgroundDrawable = a.getDrawable(R.styleable.FTSeekBar_progressbackgroundDrawable);
		
		mFinishColor = a.getColor(R.styleable.FTSeekBar_finish_color, 
				mFinishColor);
		progressBackGround = a.getColor(R.styleable.FTSeekBar_progressBackGround, progressBackGround);
		normalColor = a.getColor(R.styleable.FTSeekBar_normalColor, normalColor);
		setBarHeight(a.getDimensionPixelSize(R.styleable.FTSeekBar_bar_height, BAR_MIN_HEIGHT));
		setThumbHeight(a.getDimensionPixelSize(R.styleable.FTSeekBar_thumb_height, THUMB_MIN_HEIGHT));
		
		// Max is applied before progress so the initial progress is clamped against the configured
		// max. setProgress(int) also logs and schedules a redraw.
		setMax(a.getInt(R.styleable.FTSeekBar_cmax, mMaxProgress));
		setProgress(a.getInt(R.styleable.FTSeekBar_cprogress, 0));
		
		mTextSize = a.getDimension(R.styleable.FTSeekBar_text_size, mTextSize);
		mTextColor = a.getColor(R.styleable.FTSeekBar_text_color, mTextColor);
		
		a.recycle();
		
		// Attribute values below the minimums are raised here, after the setters have already
		// stored them unclamped.
		if(mBarHeight < BAR_MIN_HEIGHT)
		{
			mBarHeight = BAR_MIN_HEIGHT;
		}
		if(mThumbHeight < THUMB_MIN_HEIGHT)
		{
			mThumbHeight = THUMB_MIN_HEIGHT;
		}
		
		initPaint();
	}
	
	/**
	 * Initialize paint.
	 */
	private void initPaint()
	{
		defaultPaint = new Paint();
		defaultPaint.setAntiAlias(true);
		defaultPaint.setStrokeWidth(5f);
		defaultPaint.setStyle(Paint.Style.FILL);
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(5f);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		mContent.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		
		// Centres the bar in the content area; halving mBarHeight twice with integer division
		// drops an odd pixel. Content height 40 with bar height 5 gives top = paddingTop + 18 and
		// bottom = paddingTop + 22, a 4 px bar.
		mAxis = new Rect(getPaddingLeft(), getPaddingTop() + (mContent.height() / 2) - (mBarHeight / 2), 
				getWidth() - getPaddingRight(), getPaddingTop() + (mContent.height() / 2) + (mBarHeight / 2) );
		
		mFillAxis.set(mAxis.left, mAxis.top, mAxis.right, mAxis.bottom);
		
		// For an 864 px wide axis this is 0.01 px per second, so a range from 3600 to 7200 spans x
		// offsets 36 to 72.
		mSpaceOfSeconds = 1.0f * mAxis.width() / HOURS_24;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (progressBackgroundDrawable != null)
		{
			progressBackgroundDrawable.setBounds(mAxis);
			progressBackgroundDrawable.draw(canvas);
		}
		else
		{
			defaultPaint.setColor(progressBackGround);
			canvas.drawRect(mAxis, defaultPaint);	
		}
		
		// The save here is paired with the restore at the end; no transform is applied in between.
		canvas.save();
		
		if (null != mTimeRangeList)
		{
			for (int i = 0; i < mTimeRangeList.size(); i++)
			{
				TimeRange tr = mTimeRangeList.get(i);

				float startSecond = tr.startSecond;
				float endSecond = tr.endSecond;
				VideoType videoType = tr.videoType;
				
				// Offsets are rounded to whole pixels relative to mAxis.left and are not clamped
				// to the axis.
				int left = Math.round(startSecond * mSpaceOfSeconds);
				int right = Math.round(endSecond * mSpaceOfSeconds);
				// Widens a zero-width segment so short clips stay visible. With left = right = 36,
				// the int casts truncate 35.5 to 35 and 36.5 to 36, giving 1 px. At 0 both results
				// truncate to 0, so the segment stays empty.
				if (left == right)
				{
					left = (int) ((double) left - 0.5);
					right = (int) ((double) right + 0.5);
				}
				
				mFillAxis.left = mAxis.left + left;
				mFillAxis.right = mAxis.left + right;
				
				if (videoType == VideoType.NORMAL)
				{
					if (normalDrawable != null)
					{
						normalDrawable.setBounds(mFillAxis);
						normalDrawable.draw(canvas);
					}
					else
					{
						fillPaint.setColor(normalColor);
						canvas.drawRect(mFillAxis, fillPaint);
					}
				}
				else if (videoType == VideoType.ALARM)
				{
					if (alarmDrawable != null)
					{
						alarmDrawable.setBounds(mFillAxis);
						alarmDrawable.draw(canvas);
					}
					else
					{
						// ALARM and LOCK fall back to alarmColor and lockColor when no drawable is
						// set.
						fillPaint.setColor(alarmColor);
						canvas.drawRect(mFillAxis, fillPaint);
					}
				}
				else if (videoType == VideoType.LOCK)
				{
					if (lockDrawable != null)
					{
						lockDrawable.setBounds(mFillAxis);
						lockDrawable.draw(canvas);
					}
					else
					{
						fillPaint.setColor(lockColor);
						canvas.drawRect(mFillAxis, fillPaint);
					}
				}
			}
		}
		else
		{
			mFillAxis.left = mAxis.left;
			// Without ranges, the fill ends at the thumb's left edge. Width 200, progress 50 of
			// max 100 and thumb height 8 give right = axis.left - 4 + 100.
			mFillAxis.right = (mAxis.left - (mThumbHeight / 2)) + Math.round(1.0f * mProgress / mMaxProgress * mAxis.width());
			
			fillPaint.setColor(normalColor);
			canvas.drawRect(mFillAxis, fillPaint);	
		}
		
		// The thumb is a square of side mThumbHeight, centred horizontally at axis.left +
		// round(progress / max × width) and vertically on the bar.
		mThumbRectF.left = (mAxis.left - (mThumbHeight / 2)) + Math.round(1.0f * mProgress / mMaxProgress * mAxis.width()); 
		mThumbRectF.top = mAxis.top + (mAxis.height() / 2) - (mThumbHeight / 2);
		mThumbRectF.right = mAxis.left + (mThumbHeight / 2) + Math.round(1.0f * mProgress / mMaxProgress * mAxis.width());
		mThumbRectF.bottom = mAxis.top + (mAxis.height() / 2) + (mThumbHeight / 2);
		
		if (mThumbDrawable != null)
		{
			mThumbDrawable.setBounds((int) mThumbRectF.left, (int) mThumbRectF.top, (int) mThumbRectF.right, (int) mThumbRectF.bottom);
			mThumbDrawable.draw(canvas);
		}
		else
		{
			fillPaint.setColor(Color.BLUE);
			canvas.drawOval(mThumbRectF, fillPaint);	
		}
	
		canvas.restore();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		
		float x = 0;
		float y = 0;
		
		switch (action)
		{
			case MotionEvent.ACTION_DOWN: 
				
				x = event.getX();
				y = event.getY();
				
				// The thumb is tested first, so grabbing it starts a drag without moving progress.
				// A touch elsewhere in the content area also jumps progress to the touch point.
				if (mThumbRectF.contains(x, y))
				{
					disallowInterceptTouchEventByViewParent();
					mPreX = x;
					mIsDrag = true;
					
					if (mOnSeekBarChangeListener != null)
					{
						mOnSeekBarChangeListener.onStartTrackingTouch(this);
					}
				}
				else if (mContent.contains((int) x, (int) y))
				{
					disallowInterceptTouchEventByViewParent();
					mPreX = x;
					mIsDrag = true;
					
					if (mOnSeekBarChangeListener != null)
					{
						mOnSeekBarChangeListener.onStartTrackingTouch(this);
					}
					
					// With the touch 50 px right of axis.left, width 200 and max 100, progress
					// becomes 25. Touches left of the axis give negative values, which setProgress
					// clamps to 0.
					setProgress(Math.round((x - mAxis.left) * mMaxProgress / mAxis.width()), true);
					invalidate();
				}
				break;
				
			case MotionEvent.ACTION_MOVE: 
				x = event.getX();
				y = event.getY();
				
				if (mIsDrag)
				{
					// Moves are applied as relative deltas from the last x, rounded to whole steps;
					// the last x advances only by the applied steps, so slow drags accumulate.
					int delta = Math.round((x - mPreX) * mMaxProgress / mAxis.width());
					setProgress(mProgress + delta, true);
					mPreX += (float) delta * mAxis.width() / mMaxProgress;
					invalidate();
				}
				break;
				
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				
				// onStopTrackingTouch fires only if a drag began at ACTION_DOWN. Parent
				// interception is re-enabled in every case.
				if (mIsDrag)
				{
					if (mOnSeekBarChangeListener != null)
					{
						mOnSeekBarChangeListener.onStopTrackingTouch(this);
					}
				}
				
				mIsDrag = false;
				allowInterceptTouchEventByViewParent();
				
				break;
		}
		
		// Returning true for every action, including a down outside both rects, keeps the rest of
		// the gesture coming to this view.
		return true;
	}
	
	public void setBarHeight(int barHeight)
	{
		mBarHeight = barHeight;
	}
	
	public void setThumbHeight(int thumbHeight)
	{
		mThumbHeight = thumbHeight;
	}
	
	/**
	 * Clamps to the range 0 to mMaxProgress (130 with max 100 becomes 100) and does not redraw
	 * itself; callers invalidate. The listener hears only real changes, with fromUser passed
	 * through.
	 */
	public void setProgress(int progress, boolean fromUser)
	{
		if (progress < 0)
		{
			progress = 0;
		}
		
		if (progress > mMaxProgress)
		{
			progress = mMaxProgress;
		}
		
		if (mProgress != progress)
		{
			mProgress = progress;
			
			if (mOnSeekBarChangeListener != null)
			{
				mOnSeekBarChangeListener.onProgressChanged(this, progress, fromUser);
			}
		}
		
	}
	
	/**
	 * FTSeekBar set Progress.
	 * @param progress Progress to set.
	 */
	public void setProgress(int progress)
	{
		// DEBUG is a constant true, so every call through this overload is logged.
		if (DEBUG)
		{
			LogManager.d(TAG, "setProgress(" + progress + ")");			
		}
		
		// postInvalidate queues the redraw and can be called from a thread other than the UI
		// thread.
		setProgress(progress, false);
		postInvalidate();
	}
	
	/**
	 * FTSeekBar set max.
	 * @param max Max to set.
	 */
	public void setMax(int max)
	{
		// Used as a divisor in onDraw and onTouchEvent. The current progress is not re-clamped
		// against the new max.
		mMaxProgress = max;		
	}
	
	/**
	 * FTSeekBar set TimeRange.
	 * @param timeRange timeRange to set.
	 */
	public void setTimeRange(List<TimeRange> timeRange)
	{
		// The caller's list is kept by reference and sorted in place twice. Because setMinSeconds
		// runs last, it ends up ordered by ascending start. Passing null switches onDraw back to
		// the plain progress fill. An empty list leaves the previous min and max untouched.
		mTimeRangeList = timeRange;
		
		setMaxSeconds(timeRange);
		setMinSeconds(timeRange);
		
		postInvalidate();
	}
	
	/**
	 * Stops the parent and grandparent from intercepting touches, so an enclosing scroller does
	 * not take over a drag. Levels above those two are not reached.
	 */
	public void disallowInterceptTouchEventByViewParent()
	{
		ViewParent viewParent = getParent();
		
		if (viewParent != null)
		{
			viewParent.requestDisallowInterceptTouchEvent(true);
			
			viewParent = viewParent.getParent();
			
			if (viewParent != null)
			{
				viewParent.requestDisallowInterceptTouchEvent(true);
			}
		}
	}
	
	/**
	 * Mirror of disallowInterceptTouchEventByViewParent for the same two ancestor levels, called
	 * when a gesture ends or is cancelled.
	 */
	public void allowInterceptTouchEventByViewParent()
	{
		ViewParent viewParent = getParent();
		
		if (viewParent != null)
		{
			viewParent.requestDisallowInterceptTouchEvent(false);
			
			viewParent = viewParent.getParent();
			
			if (viewParent != null)
			{
				viewParent.requestDisallowInterceptTouchEvent(false);
			}
		}
	}
	
	private void setMinSeconds(List<TimeRange> timeRangeList)
	{
		if (timeRangeList != null)
		{
			// Ascending by start, so index 0 holds the earliest start.
			Collections.sort(timeRangeList, (TimeRange obj1, TimeRange obj2) -> obj1.startSecond - obj2.startSecond);
			
			if (timeRangeList.size() > 0)
			{
				mMinSeconds = timeRangeList.get(0).startSecond;
			}
		}
	}
	
	private void setMaxSeconds(List<TimeRange> timeRangeList)
	{
		if (timeRangeList != null)
		{
			// Descending by end, so index 0 holds the latest end.
			Collections.sort(timeRangeList, (TimeRange obj1, TimeRange obj2) -> obj2.endSecond - obj1.endSecond);
			
			if (timeRangeList.size() > 0)
			{
				mMaxSeconds = timeRangeList.get(0).endSecond;
			}
		}
	}

	public int getMinSeconds()
	{
		return mMinSeconds;
	}

	public int getMaxSeconds()
	{
		return mMaxSeconds;
	}

	public int getProgress()
	{
		return mProgress;
	}
}
