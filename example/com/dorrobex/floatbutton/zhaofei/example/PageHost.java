package com.dorrobex.floatbutton.zhaofei.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorrobex.floatbutton.zhaofei.FloatButtonModule;
import com.dorrobex.floatbutton.zhaofei.R;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The host's part, run under Robolectric: an Activity, its UZWebView, the module, the page's calls and a finger. */
public class PageHost {

	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final FloatButtonModule module;

	public PageHost() {
		UZWebView webView = new UZWebView(activity);
		activity.setContentView(webView);
		module = new FloatButtonModule(webView);
	}

	/** The page's call method(params, callback); its callbacks land in the returned context. */
	public UZModuleContext call(String method, JSONObject params) throws Exception {
		UZModuleContext context = new UZModuleContext(params);
		FloatButtonModule.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
		settle();
		return context;
	}

	public ImageView button() {
		return (ImageView) activity.findViewById(R.id.iv_floatbtn);
	}

	/** Lets the main looper run, and waits while Glide still shows its placeholder. */
	public void settle() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			ImageView button = button();
			if (i >= 10 && (button == null || !(button.getDrawable() instanceof ColorDrawable))) {
				return;
			}
			Thread.sleep(20);
		}
	}

	/** A finger presses the button's centre, moves by dx,dy dip in steps, and lifts. */
	public void finger(int dx, int dy) throws InterruptedException {
		View button = button();
		int[] at = new int[2];
		button.getLocationOnScreen(at);
		float x = at[0] + button.getWidth() / 2f;
		float y = at[1] + button.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 4; step++) {
			touch(down, MotionEvent.ACTION_MOVE, x + UZCoreUtil.dipToPix(dx) * step / 4f, y + UZCoreUtil.dipToPix(dy) * step / 4f);
		}
		touch(down, MotionEvent.ACTION_UP, x + UZCoreUtil.dipToPix(dx), y + UZCoreUtil.dipToPix(dy));
		settle();
	}

	private void touch(long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
