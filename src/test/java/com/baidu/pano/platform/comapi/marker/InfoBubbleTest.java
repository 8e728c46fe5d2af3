/*
 * Checks InfoBubble under Robolectric by rendering real bitmaps and sampling pixels: the bundle
 * contents, the enter button, the label-divider-text layout, the corner shapes for plain and
 * extended bubbles, and growth with density.
 */
package com.baidu.pano.platform.comapi.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.baidu.pano.platform.resource.BitmapResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoBubbleTest
{
  private static final int BLUE = 0xFF3385FF;
  private static final int LIGHT = 0xFFEBEDF0;

  private static InfoBubble bubble(final boolean extended, final String text)
  {
    final InfoBubble bubble = new InfoBubble(RuntimeEnvironment.getApplication(), extended, "Cafe");
    bubble.setText(text);
    return bubble;
  }

  @Test
  public void toBundleHoldsMarkerTypeAndKey()
  {
    final Bundle bundle = new Bundle();
    final Bundle result = bubble(true, "Open").toBundle("k1", bundle);
    // The caller's own bundle must come back, carrying marker type 1004 beside the key.
    assertSame(bundle, result);
    assertEquals(1004, result.getInt("markerType"));
    assertEquals("k1", result.getString("key"));
  }

  @Test
  public void enterButtonShowsIconOnBlueWithRoundedLeft()
  {
    final Bitmap enter = bubble(true, "Open").enterBitmap;
    final Bitmap icon = BitmapResources.enterIcon;
    final int middle = enter.getHeight() / 2;
    // The placeholder icon is one flat colour, so its corner pixel must match a sample five pixels
    // in plus half the icon width, on the middle row.
    assertEquals(icon.getPixel(0, 0), enter.getPixel(5 + icon.getWidth() / 2, middle));
    assertEquals(BLUE, enter.getPixel(enter.getWidth() - 1, 0));
    // A transparent top-left pixel means the left side is rounded.
    assertEquals(0, Color.alpha(enter.getPixel(0, 0)));
    assertNull(bubble(false, "Open").enterBitmap);
  }

  @Test
  public void setTextDrawsLabelDividerThenText()
  {
    final Bitmap bitmap = bubble(false, "Open").bubbleBitmap;
    int divider = 0;
    // Walks row 8 rightward to the divider's first column; with no divider, getPixel fails once x
    // reaches the width.
    while (bitmap.getPixel(divider, 8) != LIGHT) {
      divider++;
    }
    assertEquals(LIGHT, bitmap.getPixel(divider + 1, bitmap.getHeight() - 9));
    final int[] red = new int[2];
    final int[] blue = new int[2];
    for (int x = 0; x < bitmap.getWidth(); x++) {
      // The condition is false at once for the two divider columns, skipping them, and rows within
      // 8 pixels of either edge are never sampled.
      for (int y = 8; y < bitmap.getHeight() - 8 && (x < divider || x > divider + 1); y++) {
        final int side = x < divider ? 0 : 1;
        red[side] = Math.max(red[side], Color.red(bitmap.getPixel(x, y)));
        blue[side] = Math.max(blue[side], Color.blue(bitmap.getPixel(x, y)));
      }
    }
    assertTrue(red[0] > 200 && red[1] < 100 && blue[1] > 200);
    assertTrue(bubble(false, "Open now").bubbleBitmap.getWidth() > bitmap.getWidth());
  }

  @Test
  public void bubbleCornersFollowExtended()
  {
    final Bitmap plain = bubble(false, "Open").bubbleBitmap;
    final int right = plain.getWidth() - 1;
    final int bottom = plain.getHeight() - 1;
    // OR is zero only when all four corners are fully transparent, so every corner is rounded.
    assertEquals(0, plain.getPixel(0, 0) | plain.getPixel(0, bottom) | plain.getPixel(right, 0) | plain.getPixel(right, bottom));
    final InfoBubble extended = bubble(true, "Open");
    final Bitmap joined = extended.bubbleBitmap;
    // AND keeps 0xFF4E596A only if both left corners hold all its bits, so the left edge is square
    // where the enter button joins.
    assertEquals(0xFF4E596A, joined.getPixel(0, 0) & joined.getPixel(0, joined.getHeight() - 1));
    assertEquals(0, Color.alpha(joined.getPixel(joined.getWidth() - 1, 0)));
    assertEquals(extended.enterBitmap.getHeight(), joined.getHeight());
  }

  @Test
  public void higherDensityGivesTallerBubble()
  {
    final int height = bubble(true, "Open").bubbleBitmap.getHeight();
    // xhdpi has a higher density than the default, so dip-based sizes must give a taller bitmap.
    RuntimeEnvironment.setQualifiers("xhdpi");
    assertTrue(bubble(true, "Open").bubbleBitmap.getHeight() > height);
  }
}
