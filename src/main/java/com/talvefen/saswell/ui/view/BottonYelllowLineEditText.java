/*
 * Extends EditText so that the back key is reported to an optional listener before the input
 * method sees it. Every constructor calls initPaint, which builds a yellow stroke Paint from the
 * saswell_yellow colour resource. onKeyPreIme always returns false, so the key still goes through
 * normal handling after the listener runs. A listener is set with setBackListener, as in the usage
 * example above the class.
 */
package com.talvefen.saswell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.talvefen.saswell.e.smart.R;

/**
 *  myEditText.setBackListener(new BottonYelllowLineEditText.BackListener() {
 *    @Override
 *    public void onKeyBack(EditText editText) {
 *      // add your logic here
 *    }
 *  });
 */
public class BottonYelllowLineEditText extends EditText {
  /**
   * Field initialisers run before the constructor body, so initPaint always sees this width of 4.
   */
  private float strokeWidth = 4;
  private Paint paint;
  private BackListener backListener;

  public BottonYelllowLineEditText(Context context) {
    super(context);
    initPaint();
  }

  public BottonYelllowLineEditText(Context context, AttributeSet attr) {
    super(context, attr);
    initPaint();
  }

  public BottonYelllowLineEditText(Context context, AttributeSet attr, int defaultStyle) {
    super(context, attr, defaultStyle);
    initPaint();
  }

  /**
   * Reads the colour through getResources(), which works here because the superclass constructor
   * has already attached the context.
   */
  public void initPaint() {
    paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(getResources().getColor(R.color.saswell_yellow));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
      backListener.onKeyBack(this);
    }

    // Returning false leaves the event unconsumed, so the keyboard or the activity still handles
    // back.
    return false;
  }

  /**
   * Passing null turns the callback off.
   */
  public void setBackListener(BackListener listener) {
    this.backListener = listener;
  }

  public interface BackListener {
    public void onKeyBack(EditText editText);
  }
}
