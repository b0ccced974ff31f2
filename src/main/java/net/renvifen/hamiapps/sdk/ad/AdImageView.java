/*
 * Sizes an image view as a banner whose height is one eighth of its width. onMeasure takes the
 * width from the parent's spec, or from the display width given by MiscUtility when the width is
 * unspecified. Unless the parent fixes the height, it caps that width at the display width and
 * derives the height from it, bounded by any at-most limit. Each constructor keeps the Context
 * that onMeasure needs.
 */
package net.renvifen.hamiapps.sdk.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

public class AdImageView extends ImageView
{
	private static final String TAG = "AdImageView";

	/**
	 * Used only for MiscUtility.getDisplayWidth in onMeasure; every constructor sets it.
	 */
	private Context mContext;

	// Width-to-height ratio of the ad banner
	static private final double RATIO = 8.0;

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "onDraw()");
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The size chosen by the superclass is overwritten by the setMeasuredDimension call at the
		// end.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "onMeasure()");
		}

		int screenWidth = MiscUtility.getDisplayWidth(this.mContext);
		int measuredWidth;
		int measuredheight;

		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "screenWidth=" + screenWidth);
		}

		{
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int wMode = MeasureSpec.getMode(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			int hMode = MeasureSpec.getMode(heightMeasureSpec);

			if (Constants.LOG_DEBUG)
			{
				if (wMode == MeasureSpec.EXACTLY)
				{
					SDKLog.d(TAG, "wMode=EXACTLY, width=" + width);
				}
				else if (wMode == MeasureSpec.AT_MOST)
				{
					SDKLog.d(TAG, "wMode=AT_MOST, width=" + width);
				}
				else if (wMode == MeasureSpec.UNSPECIFIED)
				{
					SDKLog.d(TAG, "wMode=UNSPECIFIED, width=" + width);
				}

				if (hMode == MeasureSpec.EXACTLY)
				{
					SDKLog.d(TAG, "hMode=EXACTLY, height=" + height);
				}
				else if (hMode == MeasureSpec.AT_MOST)
				{
					SDKLog.d(TAG, "hMode=AT_MOST, height=" + height);
				}
				else if (hMode == MeasureSpec.UNSPECIFIED)
				{
					SDKLog.d(TAG, "hMode=UNSPECIFIED, height=" + height);
				}
			}

			if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.EXACTLY)
			{
				measuredWidth = width;
			}
			else
			{
				measuredWidth = screenWidth;
			}

			if (hMode == MeasureSpec.EXACTLY)
			{
				measuredheight = height;
			}
			else
			{
				// The display-width cap applies only when the height is derived; with an exact
				// height an oversized width is kept as given.
				if (measuredWidth > screenWidth) measuredWidth = screenWidth;

				int tmpHeight;

				// Example: an at-most width of 1080 on a 720-wide display is capped to 720, giving
				// floor(720 / 8.0) = 90.
				tmpHeight = (int) Math.floor(measuredWidth / RATIO);

				// An at-most height can only lower the result: with a limit of 500, 90 is kept;
				// with a limit of 60, 60 is used.
				if (hMode == MeasureSpec.UNSPECIFIED || tmpHeight < height)
				{
					measuredheight = tmpHeight;
				}
				else
				{
					measuredheight = height;
				}
			}
		}

		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "measuredWidth=" + measuredWidth);
			SDKLog.d(TAG, "measuredheight=" + measuredheight);
		}

		this.setMeasuredDimension(measuredWidth, measuredheight);
	}

	public AdImageView(Context context)
	{
		super(context);

		this.mContext = context;
	}

	public AdImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.mContext = context;
	}

	public AdImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.mContext = context;
	}

}
