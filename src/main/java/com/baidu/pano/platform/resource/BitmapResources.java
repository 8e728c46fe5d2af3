package com.baidu.pano.platform.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapResources
{
  // enter_icon.png is a placeholder: a plain amber square.
  public static Bitmap enterIcon;

  static
  {
    enterIcon = BitmapFactory.decodeStream(BitmapResources.class.getResourceAsStream("enter_icon.png"));
  }
}
