/*
 * Custom view that draws a square gauge of radial tick marks: 50 gray ticks sweep an arc around
 * the centre, and a second pass redraws ticks up to percent in the progress paint. XML attributes
 * supply the starting percent and colours, and setPercent stores a new value and schedules a
 * redraw.
 */
package com.evnodex.changdi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.evnodex.changdi.R;

public class ShowPercentView extends View {

	/**
	 * Not clamped; each even index below this value adds one tick, so 0 draws none.
	 */
	private int percent;
	private int allLineColor;
	private int percentLineColorLow;
	private int percentLineColorHight;
	/**
	 * Stroke widths and tick length are given in pixels, not dp.
	 */
	private int allLineWidth = 5;
	private int percentLineWidth = 5;
	/** 刻度线的长度 */
	private int lineHeight = 30;
	private Paint percentPaintG;
	private Paint percentPaintT;

	public ShowPercentView(Context context) {
		super(context);
		init(null, 0);
	}

	public ShowPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public ShowPercentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		// 获取在xml中设置的属性值
		final TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.ShowPercentView, defStyle, 0);
		// 设置属性的值
		percent = a.getInt(R.styleable.ShowPercentView_percent, 0);
		allLineColor = a.getColor(R.styleable.ShowPercentView_allLineColor, Color.GRAY);
		percentLineColorLow = a.getColor(R.styleable.ShowPercentView_percentLineColorLow, Color.GREEN);
		percentLineColorHight = a.getColor(R.styleable.ShowPercentView_percentLineColorHight, Color.RED);
		// 回收TypedArray对象
		a.recycle();

		// 初始化画笔
		// 总的刻度线画笔
		percentPaintG = new Paint();
		percentPaintG.setAntiAlias(true);
		// 当前进度画笔
		percentPaintT = new Paint();
		percentPaintT.setAntiAlias(true);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// 圆心横坐标
		int pX = w / 2;
		// 圆心纵坐标
		int pY = h / 2;

		// 1、绘制总的刻度线
		// 设置画笔颜色和线宽
		percentPaintG.setColor(allLineColor);
		percentPaintG.setStrokeWidth(allLineWidth);
		// 绘制总刻度线
		// 刻度线之间的角度为此值的两倍
		float rotateAngle = 2.8f;
		// 保存画布状态
		canvas.save();
		// 移动画布到左侧中点
		canvas.translate(0, pY);
		// 旋转画布-50度
		canvas.rotate(-50, pX, 0);
		// Only even i draw, giving 50 ticks, each followed by a 5.6 degree turn about the view
		// centre; they span 49 × 5.6 = 274.4 degrees, starting 50 degrees back from the left
		// midpoint.
		for (int i = 0; i < 100; i++) {
			// 隔一个绘制一个
			if (i % 2 == 0) {
				// 画直线
				canvas.drawLine(0, 0, lineHeight, 0, this.percentPaintG);
				// 旋转画布
				canvas.rotate(2 * rotateAngle, pX, 0);
			}
		}
		// 复原画布
		canvas.restore();

		// 2、绘制当前进度的刻度线
		// 创建两种颜色的线性渐变
		LinearGradient lg = new LinearGradient(0, 0, lineHeight, 0,
				Color.parseColor("#ff87c04d"), Color.parseColor("#ff038ee3"),
				Shader.TileMode.CLAMP);
		// 设置画笔颜色和线宽
		percentPaintT.setShader(lg);
		// Threshold: 59 takes the low colour, 60 and above the high one.
		if (percent < 60) {
			percentPaintT.setColor(percentLineColorLow);
		} else {

			percentPaintT.setColor(percentLineColorHight);

		}

		percentPaintT.setStrokeWidth(percentLineWidth);
		// 绘制当前进度的刻度线
		// 保存画布状态
		canvas.save();
		// 移动画布到左侧中点
		canvas.translate(0, pY);
		// 旋转画布-50度
		canvas.rotate(-50, pX, 0);
		// Same stepping as the full gauge, so percent 45 draws i = 0, 2, …, 44, which is 23 ticks
		// over the first gray ones; values above 100 run past the gray arc.
		for (int i = 0; i < percent; i++) {
			// 隔一个绘制一个
			if (i % 2 == 0) {
				// 画直线
				canvas.drawLine(0, 0, lineHeight, 0, this.percentPaintT);
				// 旋转画布
				canvas.rotate(2 * rotateAngle, pX, 0);
			}
		}
		// 复原画布
		canvas.restore();
	}

	// 重写测量方法
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Takes the smaller offered size whatever the spec mode; for example, 400 by 300 gives a
		// 300 by 300 view.
		int sizeW = MeasureSpec.getSize(widthMeasureSpec);
		int sizeH = MeasureSpec.getSize(heightMeasureSpec);
		// 量取标准的宽度，根据此进行绘制
		int size = sizeW < sizeH ? sizeW : sizeH;
		// 设置成标准的宽高值
		setMeasuredDimension(size, size);
	}

	/**
	 * 设置当前进度值
	 * 
	 * @param per
	 */
	public void setPercent(int per) {

		// postInvalidate allows this to be called off the UI thread.
		this.percent = per;
		// 更新onDraw方法
		this.postInvalidate();
	}
}
