/*
 * Holds the button settings: left, top, width and height, a border colour kept as text, a picture
 * path, and two flags. It has only getters and setters, with no checks or defaults, so unset
 * fields read as 0, null or false.
 */
package com.dorrobex.floatbutton.zhaofei;

/**
 * 悬浮按钮的配置: the settings that openButton hands to FloatService. Sizes and positions are dip.
 */
public class FloatConfig {

	/**
	 * openButton's rect x and y end up as the button's left and top; the tests expect x:20, y:100
	 * to become margins of dipToPix(20) and dipToPix(100).
	 */
	private int viewX;
	private int viewY;
	private int viewW;
	private int viewH;
	private String lineColor;
	private String btnPic;
	private boolean inImmerseState;
	private boolean overAll;

	public int getViewX() {
		return viewX;
	}

	public void setViewX(int viewX) {
		this.viewX = viewX;
	}

	public int getViewY() {
		return viewY;
	}

	public void setViewY(int viewY) {
		this.viewY = viewY;
	}

	public int getViewW() {
		return viewW;
	}

	public void setViewW(int viewW) {
		this.viewW = viewW;
	}

	public int getViewH() {
		return viewH;
	}

	public void setViewH(int viewH) {
		this.viewH = viewH;
	}

	public String getLineColor() {
		return lineColor;
	}

	public void setLineColor(String lineColor) {
		this.lineColor = lineColor;
	}

	public String getBtnPic() {
		return btnPic;
	}

	public void setBtnPic(String btnPic) {
		this.btnPic = btnPic;
	}

	public boolean isInImmerseState() {
		return inImmerseState;
	}

	public void setInImmerseState(boolean inImmerseState) {
		this.inImmerseState = inImmerseState;
	}

	public boolean isOverAll() {
		return overAll;
	}

	public void setOverAll(boolean overAll) {
		this.overAll = overAll;
	}
}
