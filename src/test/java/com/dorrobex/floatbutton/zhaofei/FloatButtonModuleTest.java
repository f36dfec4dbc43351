package com.dorrobex.floatbutton.zhaofei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dorrobex.floatbutton.zhaofei.example.PageHost;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonModuleTest {

	/**
	 * This baseline open call has a rect in dip, a picture that exists, and a border colour that
	 * parses to red.
	 */
	private static final String OPEN = "{rect:{x:20,y:100,w:60,h:60},btnPic:'fs://pic.png',lineColor:'#FF0000'}";

	private PageHost host;

	@Before
	public void setUp() throws Exception {
		// FloatService and Glide are one per process: each test starts as a fresh app.
		ReflectionHelpers.setStaticField(FloatService.class, "floatManager", null);
		Glide.tearDown();
		host = new PageHost();
		for (String format : new String[] {"png", "gif"}) {
			// ImageIO writes real encoded files so that Glide can decode them. The files are only
			// 8 px wide, so a width of dipToPix(60) later proves the picture was scaled to the
			// rect.
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), format,
					new File(host.activity.getFilesDir(), "pic." + format));
		}
	}

	private UZModuleContext call(String method, String params) throws Exception {
		return host.call(method, new JSONObject(params));
	}

	private static JSONObject last(UZModuleContext context) {
		// This returns the ret object of the newest callback, and throws if the context has none
		// yet.
		return context.results.get(context.results.size() - 1)[0];
	}

	private static boolean status(UZModuleContext context) throws Exception {
		return last(context).getBoolean("status");
	}

	private FrameLayout.LayoutParams place() {
		// Position and size live on the button's parent container, not on the ImageView itself.
		return (FrameLayout.LayoutParams) ((View) host.button().getParent()).getLayoutParams();
	}

	/**
	 * Drawables loaded from the same resource share one ConstantState, so this detects the bundled
	 * icon without comparing pixels.
	 */
	private boolean showsIcon() {
		return host.button().getDrawable().getConstantState()
				== host.activity.getDrawable(R.drawable.float_btn_icon).getConstantState();
	}

	@Test
	public void openButtonPutsPictureAtRectAndEnlarges() throws Exception {
		assertTrue(status(call("openButton", OPEN)));
		FrameLayout.LayoutParams place = place();
		assertEquals(UZCoreUtil.dipToPix(20), place.leftMargin);
		assertEquals(UZCoreUtil.dipToPix(100), place.topMargin);
		assertEquals(UZCoreUtil.dipToPix(60), place.width);
		assertEquals(UZCoreUtil.dipToPix(60), place.height);
		// The container is added inside the Activity's content FrameLayout.
		assertSame(host.activity.findViewById(android.R.id.content), host.button().getParent().getParent());
		assertTrue(host.button().getAnimation() instanceof ScaleAnimation);
		BitmapDrawable picture = (BitmapDrawable) host.button().getDrawable();
		assertEquals(UZCoreUtil.dipToPix(60), picture.getBitmap().getWidth());
		assertFalse(showsIcon());

		// A second open that names a gif gets a GifDrawable, so the picture type follows the file.
		call("openButton", "{btnPic:'fs://pic.gif'}");
		assertTrue(host.button().getDrawable() instanceof GifDrawable);
	}

	@Test
	public void openButtonFallsBackToDefaultsAndBundledIcon() throws Exception {
		call("openButton", "{}");
		// Empty params give x 0 and a height of 50 dip, and with no picture the bundled icon is
		// shown.
		assertEquals(0, place().leftMargin);
		assertEquals(UZCoreUtil.dipToPix(50), place().height);
		assertTrue(showsIcon());

		// A partial rect keeps x 30 and defaults the missing y to 0 and w to 50 dip. A picture
		// file that does not exist also falls back to the icon.
		call("openButton", "{rect:{x:30},btnPic:'fs://missing.png'}");
		assertEquals(UZCoreUtil.dipToPix(30), place().leftMargin);
		assertEquals(0, place().topMargin);
		assertEquals(UZCoreUtil.dipToPix(50), place().width);
		assertTrue(showsIcon());
	}

	@Test
	public void secondOpenButtonReplacesFirstAndUnlocksDrag() throws Exception {
		call("openButton", OPEN);
		call("stopMove", "{}");
		call("openButton", OPEN);
		// the page's web view and one button
		assertEquals(2, ((FrameLayout) host.activity.findViewById(android.R.id.content)).getChildCount());
		// The earlier stopMove is gone after the reopen: a 40 dip drag moves the left edge from 20
		// to 60 dip.
		host.finger(40, 0);
		assertEquals(UZCoreUtil.dipToPix(60), place().leftMargin);
	}

	private List<Integer> borderColours() {
		final List<Integer> colours = new ArrayList<>();
		// This Canvas subclass records the paint colour of each drawRect call, so the list holds
		// the border colour whenever a border is drawn.
		host.button().draw(new Canvas() {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				colours.add(paint.getColor());
			}
		});
		return colours;
	}

	@Test
	public void lineColorDrawsBorderOnlyWhenItParses() throws Exception {
		call("openButton", OPEN);
		assertEquals(Color.RED, (int) borderColours().get(0));
		// The reopen replaces the config, so the earlier red does not carry over when 'reddish'
		// fails to parse.
		call("openButton", "{lineColor:'reddish'}");
		assertTrue(borderColours().isEmpty());
		call("openButton", "{}");
		assertTrue(borderColours().isEmpty());
	}

	@Test
	public void everyCallButOpenFailsBeforeAButtonIsOpen() throws Exception {
		for (String method : new String[] {"closeButton", "hidenButton", "showButton", "startAnimation", "stopAnimation"}) {
			// The method name is passed as the assertion message, so a failure shows which call
			// wrongly succeeded.
			assertFalse(method, status(call(method, "{}")));
		}
		assertFalse(status(call("updateButtonPic", "{btnPic:'fs://pic.png'}")));
	}

	@Test
	public void closeButtonShrinksThenRemovesIt() throws Exception {
		call("openButton", OPEN);
		ImageView button = host.button();
		// Calling the module directly skips PageHost's settle, so the shrink animation can be seen
		// before the button is removed.
		UZModuleContext close = new UZModuleContext(new JSONObject());
		host.module.jsmethod_closeButton(close);
		assertTrue(status(close));
		assertTrue(button.getAnimation() instanceof ScaleAnimation);
		// Settling lets the shrink finish, and then the button is gone from the view tree.
		host.settle();
		assertNull(host.button());
		for (String method : new String[] {"closeButton", "hidenButton", "showButton"}) {
			assertFalse(method, status(call(method, "{}")));
		}
		assertFalse(status(call("updateButtonPic", "{btnPic:'fs://pic.png'}")));

		// a button opened while the closed one still shrinks stays
		call("openButton", OPEN);
		// Close and open run back to back with no settle in between. The removal that follows the
		// old button's shrink must leave the new button in place.
		host.module.jsmethod_closeButton(new UZModuleContext(new JSONObject()));
		host.module.jsmethod_openButton(new UZModuleContext(new JSONObject(OPEN)));
		host.settle();
		assertNotNull(host.button());
		// hidenButton succeeding shows the module still treats a button as open.
		assertTrue(status(call("hidenButton", "{}")));
	}

	@Test
	public void hidenAndShowButtonToggleVisibility() throws Exception {
		call("openButton", OPEN);
		assertTrue(status(call("hidenButton", "{}")));
		// Visibility is set on the container, not on the ImageView.
		assertEquals(View.GONE, ((View) host.button().getParent()).getVisibility());
		assertTrue(status(call("showButton", "{}")));
		assertEquals(View.VISIBLE, ((View) host.button().getParent()).getVisibility());
	}

	@Test
	public void updateButtonPicLoadsNewPictureAndRejectsEmpty() throws Exception {
		call("openButton", OPEN);
		assertTrue(status(call("updateButtonPic", "{btnPic:'fs://pic.gif'}")));
		assertTrue(host.button().getDrawable() instanceof GifDrawable);
		assertTrue(status(call("updateButtonPic", "{btnPic:'fs://pic.png'}")));
		assertTrue(host.button().getDrawable() instanceof BitmapDrawable);

		UZModuleContext empty = call("updateButtonPic", "{btnPic:''}");
		assertFalse(status(empty));
		// The error callback's err object carries msg; index 0 works because this context received
		// exactly one callback.
		assertEquals("按钮图片不能为空!", empty.results.get(0)[1].getString("msg"));
	}

	@Test
	public void startAndStopAnimationSpinLinearly() throws Exception {
		call("openButton", OPEN);
		assertTrue(status(call("startAnimation", "{}")));
		assertTrue(host.button().getAnimation() instanceof RotateAnimation);
		assertTrue(host.button().getAnimation().getInterpolator() instanceof LinearInterpolator);
		assertTrue(status(call("stopAnimation", "{}")));
		assertNull(host.button().getAnimation());
	}

	@Test
	public void tapsReportClicksAndDragsOnlyWhenUnlocked() throws Exception {
		// The listeners are registered before the button opens, and each tap adds one success to
		// the clicks context.
		UZModuleContext clicks = call("setOnClickListener", "{}");
		UZModuleContext moves = call("setOnCoordinateListener", "{}");
		call("openButton", OPEN);
		host.finger(0, 0);
		host.finger(0, 0);
		assertEquals(2, clicks.results.size());
		assertTrue(status(clicks));

		assertTrue(status(call("stopMove", "{}")));
		// With moving locked, the drag neither moves the button (left stays 20 dip) nor reports
		// coordinates. It also adds no click, so only the following tap takes the count from 2 to
		// 3.
		host.finger(40, 30);
		host.finger(0, 0);
		assertEquals(UZCoreUtil.dipToPix(20), place().leftMargin);
		assertTrue(moves.results.isEmpty());
		assertEquals(3, clicks.results.size());

		assertTrue(status(call("startMove", "{}")));
		// After startMove, the same kind of drag moves left from 20 to 60 dip and adds no click.
		host.finger(40, 0);
		assertEquals(UZCoreUtil.dipToPix(60), place().leftMargin);
		assertEquals(3, clicks.results.size());
	}

	@Test
	public void dragMovesButtonWithFingerAndReportsDip() throws Exception {
		UZModuleContext moves = call("setOnCoordinateListener", "{}");
		call("openButton", OPEN);
		int[] at = new int[2];
		host.button().getLocationOnScreen(at);
		host.finger(40, 30);
		FrameLayout.LayoutParams place = place();
		// The margins equal the button's screen position plus the finger's travel. Top also loses
		// the status bar height, which ImageViewPlus subtracts from raw Y.
		assertEquals(at[0] + UZCoreUtil.dipToPix(40), place.leftMargin);
		assertEquals(at[1] + UZCoreUtil.dipToPix(30) - FloatService.getStatusHeight(host.activity), place.topMargin);
		// The listener reports the new margins converted back to dip.
		assertEquals(UZCoreUtil.pixToDip(place.leftMargin), last(moves).getInt("x"));
		assertEquals(UZCoreUtil.pixToDip(place.topMargin), last(moves).getInt("y"));
	}

	@Test
	public void dragStopsAtScreenEdgeLessStatusBarOutsideImmersion() throws Exception {
		DisplayMetrics screen = host.activity.getResources().getDisplayMetrics();
		int size = UZCoreUtil.dipToPix(60);
		call("openButton", OPEN);
		// A drag far past the edges stops at left 0, and the top stops at the screen height less
		// the status bar and the button size.
		host.finger(-2000, 2000);
		assertEquals(0, place().leftMargin);
		assertEquals(screen.heightPixels - FloatService.getStatusHeight(host.activity) - size, place().topMargin);

		// A translucent status bar makes inImmerseState true. After the button is opened again,
		// the bottom limit uses the full screen height.
		host.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		call("openButton", OPEN);
		host.finger(2000, 2000);
		assertEquals(screen.widthPixels - size, place().leftMargin);
		assertEquals(screen.heightPixels - size, place().topMargin);
	}
}
