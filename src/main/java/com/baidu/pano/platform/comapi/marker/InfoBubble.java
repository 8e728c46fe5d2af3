/*
 * Draws the bitmaps for a panorama overlay marker. When `extended` is set, the constructor draws a
 * small button bitmap (an icon plus a fixed caption) and records its height. `setText` then draws
 * the main bubble: the label, a thin divider and the given text. The bubble is at least as tall as
 * the button, so `setText` must run after construction. `toBundle` tags the marker type before the
 * superclass fills the bundle.
 */
package com.baidu.pano.platform.comapi.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.baidu.pano.platform.resource.BitmapResources;
import com.baidu.pano.platform.util.DisplayUtil;

public final class InfoBubble
  extends Overlay
{
  public Bitmap bubbleBitmap;
  /**
   * Height of `enterBitmap`. It stays 0 unless `extended`, and then `setText` uses only its own
   * content height.
   */
  private int bubbleHeight;
  private int gap;
  public boolean extended;
  public Bitmap enterBitmap;
  public String label;
  private String text;
  private int paddingLeft;
  private int paddingTop;
  private int paddingBottom;
  private int textSize;
  
  public InfoBubble(Context context, boolean extended, final String label)
  {
    // Sizes are converted from dip to pixels once, so both bitmaps share the same metrics.
    textSize = DisplayUtil.dipToPixel(12.0F, context);
    paddingLeft = DisplayUtil.dipToPixel(5, context);
    gap = DisplayUtil.dipToPixel(5, context);
    paddingTop = DisplayUtil.dipToPixel(8, context);
    paddingBottom = DisplayUtil.dipToPixel(8, context);
    this.extended = extended;
    this.label = label;
    if (this.extended) {
      final Canvas canvas = new Canvas();
      final Paint paint = new Paint();
      paint.setSubpixelText(true);
      paint.setAntiAlias(true);
      paint.setTextSize(textSize);
      final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      final int enterTextWidth = (int)paint.measureText("\u8fdb\u5165");
      // Line height runs from ascent to descent, rounded up.
      final int textHeight = (int)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
      final Bitmap icon = BitmapResources.enterIcon;
      final int iconHeight = icon.getHeight();
      // The caption is drawn 15 px after the icon, and `gap` is the right margin.
      final int width = enterTextWidth + icon.getWidth() + paddingLeft + gap + 15;
      // The taller of icon and text, plus vertical paddings; e.g. a 30 px icon, 17 px text and 8
      // px paddings give 46.
      bubbleHeight = ((iconHeight > textHeight ? iconHeight : textHeight) + paddingTop + paddingBottom);
      enterBitmap = Bitmap.createBitmap(width, bubbleHeight, Bitmap.Config.ARGB_8888);
      canvas.setBitmap(enterBitmap);
      canvas.drawColor(Color.TRANSPARENT);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(-13400577);
      canvas.drawRoundRect(new RectF(0.0f, 0.0f, width, bubbleHeight), 10.0f, 10.0f, paint);
      // Filling from x=20 to the edge covers the right-hand rounded corners, so only the left ones
      // stay rounded.
      canvas.drawRect(new Rect(20, 0, width, bubbleHeight), paint);
      canvas.drawBitmap(BitmapResources.enterIcon, paddingLeft, bubbleHeight / 2 - BitmapResources.enterIcon.getHeight() / 2, paint);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(-1315344);
      // The baseline is -ascent + height/2 - textHeight/2, which centres the text box; e.g. ascent
      // -14, height 46, textHeight 17 gives 14+23-8=29.
      canvas.drawText("\u8fdb\u5165", paddingLeft + BitmapResources.enterIcon.getWidth() + 15, 0.0f - fontMetrics.ascent + bubbleHeight / 2 - textHeight / 2, paint);
    }
  }
  
  @Override
  public final Bundle toBundle(final String key, final Bundle bundle) {
    // Set before delegating, so the superclass receives a bundle that already holds the type.
    bundle.putInt("markerType", 1004);
    return super.toBundle(key, bundle);
  }
  
  public final void setText(final String text) {
    this.text = text;
    final Canvas canvas = new Canvas();
    final Paint paint = new Paint();
    paint.setSubpixelText(true);
    paint.setAntiAlias(true);
    paint.setTextSize(textSize);
    final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    final int labelWidth = (int)paint.measureText(label);
    final int textHeight = (int)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    // The 30 + 2 is a 15 px space, a 2 px divider and another 15 px space between label and text;
    // `gap` is the right margin.
    final int width = labelWidth + paddingLeft + gap + 30 + 2 + (int)paint.measureText(this.text);
    final int contentHeight = textHeight + paddingTop + paddingBottom;
    int height;
    // Matching the button height keeps the bubble and button aligned when extended.
    if (bubbleHeight > contentHeight) {
      height = bubbleHeight;
    } else {
      height = contentHeight;
    }
    bubbleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    canvas.setBitmap(bubbleBitmap);
    canvas.drawColor(Color.TRANSPARENT);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(-11642518);
    canvas.drawRoundRect(new RectF(0.0f, 0.0f, width, height), 10.0f, 10.0f, paint);
    if (extended) {
      // This covers the left rounded corners, leaving only the right ones rounded.
      canvas.drawRect(new Rect(0, 0, width - 20, height), paint);
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(-1315344);
    // The divider is 2 px wide, 15 px after the label, and inset by the vertical paddings.
    canvas.drawRect(new Rect(labelWidth + paddingLeft + 15, paddingTop, labelWidth + paddingLeft + 15 + 2, height - paddingBottom), paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(-1315344);
    canvas.drawText(label, 0 + paddingLeft, 0.0f - fontMetrics.ascent + height / 2 - textHeight / 2, paint);
    paint.setColor(-13400577);
    canvas.drawText(this.text, labelWidth + paddingLeft + 30 + 2, 0.0f - fontMetrics.ascent + height / 2 - textHeight / 2, paint);
  }
}
