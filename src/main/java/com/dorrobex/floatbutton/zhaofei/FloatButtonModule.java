/*
 * Connects a script page to one floating button. Each jsmethod_ call reads its arguments from the
 * UZModuleContext and forwards them to the shared FloatService from obtain(). Results go back
 * through successPublic or errorPublic as {"status": boolean}. openButton must run before hide,
 * show, update or the animation calls can report true, because they check the view state it sets
 * up. Listener contexts are stored on the service and are not cleared when a button is reopened.
 */
package com.dorrobex.floatbutton.zhaofei;

import android.text.TextUtils;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatButtonModule extends UZModule {

	public FloatButtonModule(UZWebView webView) {
		super(webView);
	}

	/**
	 * 坐标回调函数
	 * @param moduleContext
	 */
	public void jsmethod_setOnCoordinateListener(UZModuleContext moduleContext) {
		FloatService.obtain().setCoordinateListenerContext(moduleContext);
	}
	
	/**
	 * 按钮点击回调函数
	 * @param moduleContext
	 */
	public void jsmethod_setOnClickListener(UZModuleContext moduleContext) {
		FloatService.obtain().setClickListenerContext(moduleContext);
	}
	
	/**
	 * 开启悬浮按钮
	 * @param moduleContext
	 */
	public void jsmethod_openButton(UZModuleContext moduleContext) {
		// Without rect the button sits at 0,0 with size 50 by 50. Each missing key falls back on
		// its own, so {"x":20} gives 20,0,50,50. All four values are dip and are converted to
		// pixels by FloatService.
		JSONObject rect = moduleContext.optJSONObject("rect");
		int viewX, viewY, viewW, viewH;
		if(rect == null){
			viewX = 0;
			viewY = 0;
			viewW = 50;
			viewH = 50;
		}else{
			viewX = rect.optInt("x",0);
			viewY = rect.optInt("y", 0);
			viewW = rect.optInt("w", 50);
			viewH = rect.optInt("h", 50);
		}
		// A lineColor that is empty or that Color.parseColor rejects becomes 0 in FloatService.
		String lineColor = moduleContext.optString("lineColor"); 
		String btnPic = moduleContext.optString("btnPic");
		boolean isOverAll = moduleContext.optBoolean("isOverAll", false);
		
		FloatConfig config = new FloatConfig();
		config.setViewX(viewX);
		config.setViewY(viewY);
		config.setViewW(viewW);
		config.setViewH(viewH);
		config.setLineColor(lineColor);
		// When this is false, the service subtracts the status bar height from the bottom limit
		// for dragging.
		config.setInImmerseState(inImmerseState());
		config.setOverAll(isOverAll);
		config.setBtnPic(makeRealPath(btnPic));
		
		// initFloatView first detaches any button already shown, so calling open again replaces
		// the button rather than stacking a second one; the reply is always true.
		FloatService.obtain().initFloatView(context(), config);
		
		successPublic(moduleContext, true);
	}
	
	/**
	 * 隐藏浮动按钮
	 * @param moduleContext
	 */
	public void jsmethod_hidenButton(UZModuleContext moduleContext) {
		// The status is false when no button is open.
		boolean status = FloatService.obtain().onPause();
		successPublic(moduleContext, status);
	}
	
	/**
	 * 显示浮动按钮
	 * @param moduleContext
	 */
	public void jsmethod_showButton(UZModuleContext moduleContext) {
		boolean status = FloatService.obtain().onResume();
		successPublic(moduleContext, status);
	}
	
	/**
	 * 关闭浮动按钮
	 * @param moduleContext
	 */
	public void jsmethod_closeButton(UZModuleContext moduleContext) {
		// The status is true as soon as the shrink animation starts; the view is detached only
		// when that animation ends.
		boolean status = FloatService.obtain().removeFloatView();
		successPublic(moduleContext, status);
	}
	
	/**
	 * 更换浮动按钮图片
	 * @param moduleContext
	 */
	public void jsmethod_updateButtonPic(UZModuleContext moduleContext) {
		String btnPic = moduleContext.optString("btnPic");
		// This check is needed because updateFloatView calls endsWith on the path.
		if(TextUtils.isEmpty(btnPic)){
			errorPublic(moduleContext, "按钮图片不能为空!");
			return ;
		}
		
		boolean status = FloatService.obtain().updateFloatView(makeRealPath(btnPic));
		successPublic(moduleContext, status);
	}
	
	/**
	 * 开启浮动按钮动画
	 * @param moduleContext
	 */
	public void jsmethod_startAnimation(UZModuleContext moduleContext) {
		boolean status = FloatService.obtain().startAnimation();
		successPublic(moduleContext, status);
	}
	
	/**
	 * 停止浮动按钮动画
	 * @param moduleContext
	 */
	public void jsmethod_stopAnimation(UZModuleContext moduleContext) {
		boolean status = FloatService.obtain().stopAnimation();
		successPublic(moduleContext, status);
	}
	
	/**
	 * 禁止移动
	 * @param moduleContext
	 */
	public void jsmethod_stopMove(UZModuleContext moduleContext) {
		// This stops dragging only, and clicks still report. The next openButton sets moving back
		// to true.
		FloatService.obtain().setIsMove(false);
		successPublic(moduleContext, true);
	}
	
	/**
	 * 开始移动
	 * @param moduleContext
	 */
	public void jsmethod_startMove(UZModuleContext moduleContext) {
		FloatService.obtain().setIsMove(true);
		successPublic(moduleContext, true);
	}
	
	public void successPublic(UZModuleContext moduleContext, boolean status){
		JSONObject ret = new JSONObject();
		try {
			ret.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null context is skipped silently.
		if (null != moduleContext) {
			moduleContext.success(ret, false);
		}
	}
	
	public void errorPublic(UZModuleContext moduleContext, String message){
		JSONObject ret = new JSONObject();
		JSONObject err = new JSONObject();
		try {
			ret.put("status", false);
			err.put("msg", message);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (null != moduleContext) {
			moduleContext.error(ret, err, false);
		}
	}

}
