/*
 * Keeps a single floating button over the current Activity's content frame, along with the script
 * callback contexts. initFloatView inflates the layout, loads the picture with Glide and adds the
 * button at the configured dip margins. It then hooks ImageViewPlus click and move listeners.
 * Drags are clamped to the screen and reported in dip, while clicks report {"status": true}.
 * removeFloatView plays a shrink animation and clears the view fields only when it ends. The other
 * methods test those fields and return false while nothing is shown. All state lives in the one
 * instance created by obtain().
 */
package com.dorrobex.floatbutton.zhaofei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ClickableViewAccessibility", "NewApi"})
public class FloatService {

	// The instance is created on the first obtain() and is never reset.
	private static FloatService floatManager;
	private Context mContext;
	private LinearLayout mCaptureLl;
	private ImageViewPlus imageView;
	// This is 0 when no valid color was given, and it is only read through getLineColor.
	private int mLineColor;
	private ViewGroup contentView;
	private UZModuleContext clickListenerContext;
	private UZModuleContext coordinateListenerContext;
	// The move listener changes these params in place and reapplies them on every drag step.
	private FrameLayout.LayoutParams params;
	private boolean isMove;

	public static FloatService obtain() {
		if (floatManager == null) {
			floatManager = new FloatService();
		}
		return floatManager;
	}
	
	public void initFloatView(final Context context, final FloatConfig config) {
		// Replacing mCaptureLl here also makes a pending removeFloatView end callback see a
		// different view, so that callback leaves the new button alone.
		if (contentView != null) {
			contentView.removeView(mCaptureLl);
		}
		mCaptureLl = null;
		isMove = true;
		
		this.mContext = context;

		if (!TextUtils.isEmpty(config.getLineColor())) {
			try {
				// Color.parseColor throws on an unknown format, and any such failure leaves the
				// color at 0.
				mLineColor = Color.parseColor(config.getLineColor());
			} catch (Exception e) {
				mLineColor = 0;
			}
		} else {
			mLineColor = 0;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		mCaptureLl = (LinearLayout) inflater.inflate(R.layout.float_button_view, null);
		imageView = mCaptureLl.findViewById(R.id.iv_floatbtn);
		if(!config.isInImmerseState()){
			imageView.setStatusHeight(getStatusHeight(context));
		}
		
		// A grey placeholder shows while loading and the bundled icon shows on error. With an
		// empty btnPic nothing is loaded, and the view keeps whatever the layout gives it. GIFs go
		// through asGif; other images are centre-cropped with no fade.
		RequestOptions options = new RequestOptions();
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.placeholder(new ColorDrawable(UZCoreUtil.parseColor("#DDDDDD")));
		options.error(R.drawable.float_btn_icon);
		if(!TextUtils.isEmpty(config.getBtnPic())){
			if(config.getBtnPic().endsWith(".gif")){
				Glide.with(mContext)
				.asGif()
				.load(config.getBtnPic())
				.apply(options)
				.into(imageView);
			}else{
				Glide.with(mContext)
				.load(config.getBtnPic())
				.apply(options.centerCrop().dontAnimate())
				.into(imageView);
			}
		}
		
		// The context must be an Activity, or this cast throws. Width, height and margins are
		// converted from dip to pixels, so the button is placed inside the content frame.
		contentView = ((Activity) context).findViewById(android.R.id.content);
		params = new FrameLayout.LayoutParams(UZCoreUtil.dipToPix(config.getViewW()), UZCoreUtil.dipToPix(config.getViewH()));
		params.leftMargin = UZCoreUtil.dipToPix(config.getViewX());
		params.topMargin = UZCoreUtil.dipToPix(config.getViewY());
		contentView.addView(mCaptureLl, params);
		
		imageView.setOnSpeakListener(new ImageViewPlus.OnSpeakListener() {
			@Override
			public void onSpeakListener() {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				// The context is read when the click happens, so a listener set after opening
				// still receives clicks.
				if (clickListenerContext != null) {
					clickListenerContext.success(ret, false);
				}
			}
		});
		
		imageView.setOnMoveListener(new ImageViewPlus.OnMoveListener() {
			@Override
			public void updateViewPosition(float x, float y, float touchStartX, float touchStartY) {
				if(isMove){
					// The new margin is the finger position minus the touch offset, clamped to
					// between 0 and the screen size minus the button size. For example, with a
					// 1080 px screen width and a button width of 150 px after dipToPix, a raw left
					// margin of 1000 overflows (1000 + 150 > 1080) and becomes 930.
					int leftMargin = (int) (x - touchStartX);
					int topMargin = (int) (y - touchStartY);
					if(leftMargin < 0){
						leftMargin = 0;
					}
					if(topMargin < 0){
						topMargin = 0;
					}
					
					DisplayMetrics outMetrics = new DisplayMetrics();
					// isOverAll measures the real display, system bars included. Otherwise the
					// app's display area is used.
					if(config.isOverAll()){
						((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
					}else{
						((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
					}
					
					int screenWidth = outMetrics.widthPixels;
					int screenHeight = outMetrics.heightPixels;
					// Subtracting the status bar height lowers the bottom limit accordingly.
					if(!config.isInImmerseState()){
						screenHeight = outMetrics.heightPixels - getStatusHeight(mContext);
					}
					
					if(leftMargin + UZCoreUtil.dipToPix(config.getViewW()) > screenWidth){
						leftMargin = screenWidth - UZCoreUtil.dipToPix(config.getViewW());
					}
					if(topMargin + UZCoreUtil.dipToPix(config.getViewH()) > screenHeight){
						topMargin = screenHeight - UZCoreUtil.dipToPix(config.getViewH());
					}
					
					params.leftMargin = leftMargin;
					params.topMargin = topMargin;
					contentView.updateViewLayout(mCaptureLl, params);

					JSONObject ret = new JSONObject();
					// Pixels are turned back into dip so the reported x and y match the units of
					// openButton's rect.
					setJSONObject(ret, "x", UZCoreUtil.pixToDip(leftMargin));
					setJSONObject(ret, "y", UZCoreUtil.pixToDip(topMargin));
					if (coordinateListenerContext != null) {
						coordinateListenerContext.success(ret, false);
					}
				}
			}
		});
			
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.image_enlarge);
		// setFillAfter keeps the enlarged end state after the animation finishes.
		anim.setFillAfter(true);
		imageView.startAnimation(anim);
	}
	
	public boolean removeFloatView() {
		if (contentView == null) {
			return false;
		}
		// Any running animation is cleared first so that the shrink starts from a known state.
		imageView.clearAnimation();
		// The view being closed is captured so the end callback can tell whether a newer button
		// has replaced it.
		final LinearLayout closing = mCaptureLl;
		Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.image_small);
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
	
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
	
			@Override
			public void onAnimationEnd(Animation animation) {
				// A button opened since then has already detached this one, and stays.
				if (mCaptureLl != closing) {
					return;
				}
				if (mCaptureLl != null) {
					contentView.removeView(mCaptureLl);
				}
				// Once these are null, hide, show, update and the animation calls return false.
				// The listener contexts are kept.
				mCaptureLl = null;
				contentView = null;
				imageView = null;
				mContext = null;
			}
		});
		imageView.startAnimation(anim);
		return true;
	}
	
	// picFile must not be null, because endsWith is called on it. This returns false once closing
	// has ended, since contentView is nulled then.
	public boolean updateFloatView(String picFile) {
		if (contentView == null) {
			return false;
		}
		RequestOptions options = new RequestOptions();
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.placeholder(new ColorDrawable(UZCoreUtil.parseColor("#DDDDDD")));
		options.error(R.drawable.float_btn_icon);
		// The loading rules match the ones used in initFloatView.
		if(picFile.endsWith(".gif")){
			Glide.with(mContext)
			.asGif()
			.load(picFile)
			.apply(options)
			.into(imageView);
		}else{
			Glide.with(mContext)
			.load(picFile)
			.apply(options.centerCrop().dontAnimate())
			.into(imageView);
		}
		return true;
	}
	
	public void setClickListenerContext(UZModuleContext clickListenerContext) {
		this.clickListenerContext = clickListenerContext;
	}

	public void setCoordinateListenerContext(UZModuleContext coordinateListenerContext) {
		this.coordinateListenerContext = coordinateListenerContext;
	}

	public int getLineColor() {
		return mLineColor;
	}

	public boolean onPause() {
		if (mCaptureLl == null) {
			return false;
		}
		// GONE takes the button out of the layout rather than only making it invisible.
		mCaptureLl.setVisibility(View.GONE);
		return true;
	}

	public boolean onResume() {
		if (mCaptureLl != null) {
			mCaptureLl.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}
	
	/**
	 * 获取状态栏高度
	 * @param context
	 * @return
	 */
	public static int getStatusHeight(Context context){
        // Reads the status_bar_height resource id from the platform's internal dimen class by
        // reflection, then resolves it to pixels. If any step fails, the result stays -1.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return statusHeight;
    }

	/**
	 * 开启动画
	 * @return
	 */
	public boolean startAnimation(){
		if(imageView == null){
			return false;
		}
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.image_animation);
		animation.setInterpolator(new LinearInterpolator());
		// Starting this animation replaces the one on the view, including the opening enlarge
		// animation.
		imageView.startAnimation(animation);
		return true;
	}
	
	/**
	 * 停止动画
	 * @return
	 */
	public boolean stopAnimation(){
		if(imageView == null){
			return false;
		}
		// Clearing also drops the enlarged fill-after state from opening, so the view returns to
		// its untransformed size.
		imageView.clearAnimation();
		return true;
	}
	
	public void setIsMove(boolean isMove){
		this.isMove = isMove;
	}
	
	// A JSONException is printed and the key is left unset.
	public void setJSONObject(JSONObject content, String key, Object value) {
		try {
			content.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
