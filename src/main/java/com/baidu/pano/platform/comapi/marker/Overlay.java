/*
 * Puts the key under "key" in the caller's bundle and returns that bundle.
 */
package com.baidu.pano.platform.comapi.marker;

import android.os.Bundle;

public class Overlay
{
  public Bundle toBundle(final String key, final Bundle bundle)
  {
    bundle.putString("key", key);
    return bundle;
  }
}
