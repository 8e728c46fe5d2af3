/*
 * Converts dip to pixels by multiplying by display density and rounding, so 10 dip at density 1.5
 * gives 15.
 */
package com.baidu.pano.platform.util;

import android.content.Context;

public final class DisplayUtil
{
  public static int dipToPixel(final float dip, final Context context)
  {
    return Math.round(dip * context.getResources().getDisplayMetrics().density);
  }
}
