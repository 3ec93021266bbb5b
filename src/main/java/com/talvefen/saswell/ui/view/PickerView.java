/*
 * Vertical wheel picker that draws a list of strings centred on the selected entry, shrinking and
 * fading each entry by its distance from the centre. Touch moves add up in offset. Each time
 * offset passes half an item spacing, the list itself is rotated one step and offset is pulled
 * back, so selectedIndex stays put while the strings move past it. On release, a Timer task posts
 * a message every 10 ms to the handler, which walks offset back to zero and then reports the
 * centred string. Sizes come from onMeasure, and nothing is drawn before it runs.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

	/**
	 * 选择改变时通知的接口
	 */
	public interface OnSelectListener {
		public void onSelect(String text);
	}

	/**
	 * 选中的文字大小
	 */
	private float maxTextSize = 80;

	/**
	 * 未选中的文字大小
	 */
	private float minTextSize = 50;

	/**
	 * 选中的文字透明度
	 */
	private float maxAlpha = 255;

	/**
	 * 未选中的文字透明度
	 */
	private float minAlpha = 120;

	/**
	 * 控件高度
	 */
	private int viewHeight;

	/**
	 * 控件宽度
	 */
	private int viewWidth;

	/**
	 * 文字颜色
	 */
	private int textColor = 0xFF9500;

	/**
	 * 绘制时的Y偏移量
	 */
	private float offset;

	/**
	 * 滑动的Y值
	 */
	private float lastY;

	/**
	 * 选项集合
	 */
	private List<String> items;

	/**
	 * 选中项索引
	 */
	private int selectedIndex;

	/**
	 * 画笔
	 */
	private Paint paint;

	/**
	 * 选中回调
	 */
	private OnSelectListener listener;

	/**
	 * 刷新时器
	 */
	private Timer timer;

	/**
	 * 刷新任务
	 */
	private ScrollTask scrollTask;

	// 测量完成后才开始绘制
	private boolean ready = false;

	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 计算对应Y坐标的大小缩放程度
	 */
	private float calcScale(float maxY, float y) {
		// Scale falls off as a parabola: 1 at y = 0, 0.75 at y = maxY/2, and clamped to 0 once |y|
		// reaches maxY. Squaring makes the sign of y irrelevant, so items above and below share
		// one curve.
		float t = (float) (1 - Math.pow(y / maxY, 2));
		if (t < 0) {
			t = 0;
		}
		return t;
	};

	/**
	 * 初始化
	 */
	private void init() {
		timer = new Timer();
		items = new ArrayList<String>();


		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}

	/**
	 * 绘制内容
	 */
	private void drawContent(Canvas canvas) {
		// maxY is a quarter of the view height, so text reaches its minimum size and alpha once it
		// is that far from the centre.
		float scale = calcScale(viewHeight/4f, offset);

		// 绘制选中字符，在最中间
		paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
		paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + offset);

		// 计算baseline
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// Shifting by the midpoint of the font's top and bottom puts the glyphs' vertical centre
		// on y rather than their baseline.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

		// With an empty list both loops below run zero times, because selectedIndex is 0, so only
		// the centre item needs this guard.
		if (items.size() > 0) {
			canvas.drawText(items.get(selectedIndex), x, baseline, paint);
		}

		// 选中上方的文字
		for (int i = 1; (selectedIndex - i) >= 0; i++) {
			drawItem(canvas, i, -1);
		}
		// 选中下方的文字
		for (int i = 1; (selectedIndex + i) < items.size(); i++) {
			drawItem(canvas, i, 1);
		}
	}

	/**
	 * 绘制单个文字
	 * 
	 * @param canvas
	 * @param offset
	 *            与选中项相隔的项数
	 * @param dir
	 *            方向
	 */
	private void drawItem(Canvas canvas, int offset, int dir) {
		// d is the item's distance from the centre: its slot count times the spacing of 2.8 ×
		// minTextSize, plus the drag offset signed by direction. Example: height 400 gives
		// minTextSize 50 and spacing 140. With offset 20, the item above gets d = 120 and the one
		// below d = 160; both sit 140 from the centre at 220, and with maxY 100 both get scale 0.
		float d = minTextSize*2.8f * offset + this.offset * dir;
		float scale = calcScale(viewHeight/4f, d);
		paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
		paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
		float y = (float) (viewHeight / 2.0 + dir * d);

		// 计算baseline
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex + dir * offset), (float) (viewWidth / 2.0), baseline, paint);
	}

	/**
	 * 触摸按下处理
	 */
	private void handleDown(MotionEvent event) {
		// A new touch cancels any settle animation, so the timer stops moving offset under the
		// finger.
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		lastY = event.getY();
	}

	/**
	 * 触摸移动处理
	 */
	private void handleMove(MotionEvent event) {
		offset += (event.getY() - lastY);
		// Crossing half a spacing rotates the list one step and subtracts a full spacing, keeping
		// offset within ±half a spacing. Example with spacing 140: offset 75 > 70 moves the last
		// string to the front and leaves offset −65.
		if (offset > (minTextSize*2.8f / 2.0)) {
			rotateBackward();
			offset -= minTextSize*2.8f;
		} else if (offset < (-minTextSize*2.8f / 2.0)) {
			rotateForward();
			offset += minTextSize*2.8f;
		}
		lastY = event.getY();
		invalidate();
	}

	/**
	 * 触摸抬起处理
	 */
	private void handleUp(MotionEvent event) {
		// A release with offset effectively zero schedules nothing, so no selection callback fires
		// for a plain tap.
		if (Math.abs(offset) < 0.0001) {
			offset = 0;
			return;
		}
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		scrollTask = new ScrollTask(handler);
		// Runs at once and then every 10 ms. Each run only posts a message, so offset is changed
		// on the handler's thread, not the timer thread.
		timer.schedule(scrollTask, 0, 10);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick steps offset 2 px toward zero, since offset/|offset| is its sign. Within 2
			// px it snaps to 0, stops the task and notifies once; the null check makes ticks still
			// queued skip the callback. Example: −65 takes 32 steps to reach −1 and snaps on the
			// next tick.
			if (Math.abs(offset) < 2.0f) {
				offset = 0;
				if (scrollTask != null) {
					scrollTask.cancel();
					scrollTask = null;
					notifySelected();
				}
			} else {
				offset = offset - offset / Math.abs(offset) * 2;
			}
			invalidate();
		}
	};

	/**
	 * 选中回调
	 */
	private void notifySelected() {
		if (listener != null) {
			listener.onSelect(items.get(selectedIndex));
		}
	}

	/**
	 * The list given to setData is modified in place by both rotations, because setData keeps that
	 * reference.
	 */
	private void rotateForward() {
		String temp = items.get(0);
		items.remove(0);
		items.add(temp);
	}

	private void rotateBackward() {
		String temp = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, temp);
	}

	/************************ super ***********************/
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (ready)
			drawContent(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// The field defaults are replaced from the measured height: selected text is a quarter of
		// the height and unselected text half of that.
		maxTextSize = (float) (viewHeight / 4.0);
		minTextSize = maxTextSize / 2;

		ready = true;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				handleDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				handleMove(event);
				break;
			case MotionEvent.ACTION_UP:
				handleUp(event);
				break;
		}
		// Returning true keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}

	/**
	 * 设置数据
	 */
	public void setData(List<String> items) {
		this.items = items;
		// Starts on the middle element: 5 items give index 2, and 4 items also give index 2.
		selectedIndex = items.size() / 2;
		invalidate();
	}

	/**
	 * 选中回调
	 */
	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 滚动任务
	 */
	class ScrollTask extends TimerTask {
		Handler handler;

		public ScrollTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}

	}

	/**
	 * 设置选中的位置
	 */
	public void setSelected(int selected) {
		// Rotates the list until the chosen element sits at index size/2, so selectedIndex always
		// ends in the middle. Example: [a,b,c,d,e] with 4 selected gives distance −2 and two
		// forward rotations, leaving [c,d,e,a,b] with e at index 2. No listener is notified.
		selectedIndex = selected;
		int distance = items.size() / 2 - selectedIndex;
		if (distance < 0){
			for (int i = 0; i < -distance; i++) {
				rotateForward();
				selectedIndex--;
			}
		} else if (distance > 0){
			for (int i = 0; i < distance; i++) {
				rotateBackward();
				selectedIndex++;
			}
		}
		invalidate();
	}

    public void setSelected(String selected){
        // Selects the first equal string; if none matches, nothing changes.
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).equals(selected)){
                setSelected(i);
                break;
            }
        }
    }

}
