/*
 * Draggable bubble image shown in its own window and driven by touch. A press makes it opaque and
 * cancels the fade timer. A move drags the window and marks it as a drag once it passes 100 px. On
 * release, a drag snaps the bubble to the nearer side and saves that position through CommonUtils,
 * while no drag calls the click listener. Each release starts a Timer whose BubbleTimerTask fires
 * after 5000 ms and posts to BubbleHandler to fade the image. The window's LayoutParams belong to
 * ExceptionApplacation and are changed here in place.
 */
package com.quatavo.sdk.bobble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quatavo.sdk.util.CommonUtils;
import com.quatavo.sdk.util.Logger;

import java.util.Timer;

public class FloatView extends ImageView {
	public static final String TAG = FloatView.class.getSimpleName();

	private float mStartX;
	private float mStartY;
	private OnClickListener mClickListener;
	private float mTouchX;
	private float mTouchY;
	private float posX;
	private float posY;
	private WindowManager windowManager = (WindowManager) getContext()
			.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	/**
	 * This is the same object ExceptionApplacation passes to addView, so changes here reach the
	 * attached window when updateViewLayout is called.
	 */
	private WindowManager.LayoutParams windowManagerParams = 
			((ExceptionApplacation) getContext().getApplicationContext())
			.getLayoutParams();

	private boolean isMove = false;
	private CommonUtils mPreferenceManager = null;
	private final int FADE_DELAY = 5000;
	Timer timer;
	Handler handler = new BubbleHandler(this);
	/**
	 * The unread state is fixed at construction. It chooses a red-point image over a background
	 * drawable in setFloatImageResource.
	 */
	boolean isNewData;
	private Activity act;
	
	@SuppressLint("NewApi")
	public FloatView(Context context,
			boolean hasNewData) {
		super(context);
		isMove = false;
		isNewData = hasNewData;
		// The context must be an Activity, because any other Context type makes this cast throw
		// ClassCastException.
		act = (Activity) context;
		mPreferenceManager = new CommonUtils(getContext());
		this.windowManagerParams.type = WindowManager.LayoutParams.TYPE_PHONE;// 类型
		this.windowManagerParams.format = PixelFormat.RGBA_8888;
		this.windowManagerParams.flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 焦点和不限制
		this.windowManagerParams.gravity = Gravity.LEFT | Gravity.TOP;
		// These restore the position saved after the last drag. With LEFT|TOP gravity, x and y are
		// offsets from the top-left corner.
		this.windowManagerParams.x = (int) mPreferenceManager.getFloatX();
		this.windowManagerParams.y = (int) mPreferenceManager.getFloatY();
		this.windowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		
		setFloatImageResource("ag_float_image_white");
		refreshFloatViewImage();
	}
	
	
	// 5秒后由定时器通知 handler 将悬浮图标置为半透明
	private void refreshFloatViewImage() {
		// A new Timer is needed each time because a cancelled Timer accepts no more tasks. The
		// task repeats every 1000 ms until BubbleHandler cancels the timer on the first fade.
		timer= new Timer();
		timer.scheduleAtFixedRate(new BubbleTimerTask(this),FADE_DELAY,1000);
	}
	
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	final void setFloatImageResource(String key) {
		// With unread data the red-point picture becomes the image and the key's drawable becomes
		// the background. Otherwise the key's drawable is the image itself.
		if (isNewData) {
			this.setImageResource(CommonUtils.getDrawableId(act,
					"ag_float_image_redpoint"));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				this.setBackground(act.getResources().getDrawable(
						CommonUtils.getDrawableId(act, key)));
			} else {
				this.setBackgroundDrawable(act.getResources().getDrawable(
						CommonUtils.getDrawableId(act, key)));
			}

		} else {
			this.setImageResource(CommonUtils.getDrawableId(act, key));
		}
	}
	
	
	private void updateViewPosition() {
		// mTouchX and mTouchY are the touch point inside the view, so subtracting them keeps the
		// same spot under the finger. For example, a raw x of 300 with an offset of 20 puts the
		// window's left edge at 280.
		this.windowManagerParams.x = (int) (this.posX - mTouchX);
		this.windowManagerParams.y = (int) (this.posY - mTouchY);
		this.windowManager.updateViewLayout(this, this.windowManagerParams);
	}
	
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Rect rect = new Rect();
		getWindowVisibleDisplayFrame(rect);
		// rect.top is used as the status bar height. posY is shifted by it so it is measured from
		// the top of the visible frame.
		int statusBarHeight = rect.top;
		System.out.println("statusBarHeight:" + statusBarHeight);
		this.posX = event.getRawX();
		this.posY = event.getRawY() - statusBarHeight;
		final int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		final int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
		Logger.getInstance().info(TAG,
                "qh: ---> " + "screenWidth ="+screenWidth + ",screenHeight =" + screenHeight, Logger.lineTag(TAG));
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			mStartX = event.getRawX();
			mStartY = this.posY;
			mTouchX = event.getX();
			mTouchY = event.getY();
			Logger.getInstance().info(TAG,
	                "qh: ---> " + "ACTION_DOWN ," + "[mTouchX =" + mStartX + ",mTouchY =" + mStartY+ "]", Logger.lineTag(TAG));
			isMove = false;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				this.setImageAlpha(255);
			} else {
				this.setAlpha(255);
			}
			if (isNewData) {
				this.getBackground().setAlpha(255);
			}
				setFloatImageResource("ag_float_image");
			// This stops a pending fade while the finger is down, and ACTION_UP schedules a new
			// timer.
			timer.cancel();
			break; 
		case MotionEvent.ACTION_MOVE:
			Logger.getInstance().info(TAG,
	                "qh: ---> " + "ACTION_MOVE ," + "[x =" + posX + ",y =" + posY+"。移动Y轴距离："+Math.abs(posY - mStartY)+ "]", Logger.lineTag(TAG));
			updateViewPosition();
		
			// 判定移位量。具体值可根据手机屏幕大小而定
			if (Math.abs(posX - mStartX)>100||Math.abs(posY - mStartY)>100) {
				isMove = true;
				setFloatImageResource("ag_float_image");
			}

			break;
		case MotionEvent.ACTION_UP:
			Logger.getInstance().info(TAG,
	                "qh: ---> " + "ACTION_UP ," + "[isMove = " + isMove, Logger.lineTag(TAG));
			if (isMove) {
				isMove = false;
				// For example, a width of 1080 gives a middle of 540. A release at x 600 sets posX
				// to 1080, so the window's x becomes 1080 minus the touch offset.
				int middle = screenWidth / 2;
				// 根据x轴中点确定移动到哪边
				if (posX <= middle) {
					posX = 0;
				} else {
					posX = screenWidth;
				}
				
				setFloatImageResource("ag_float_image_white");// 设置显示白色图标
				updateViewPosition();
				// The snapped window position is stored so the next FloatView starts there.
				mPreferenceManager.setFloatX(this.windowManagerParams.x);
				mPreferenceManager.setFloatY(this.windowManagerParams.y);
			} else {
				setFloatImageResource("ag_float_image");
				if (mClickListener != null) {
					mClickListener.onClick(this);
				}
			}
			// The offsets are cleared after release, and the next ACTION_DOWN sets them again.
			mTouchX = mTouchY = 0;
			refreshFloatViewImage();
						
			break; 
		}
		return true;
	}

	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		this.mClickListener = listener;
	}

}
