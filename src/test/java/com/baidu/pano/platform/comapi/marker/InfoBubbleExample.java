/*
 * Renders an InfoBubble from system properties, with defaults for the label and text. It saves the
 * bubble bitmap as a PNG under target, and the enter-button bitmap too when one exists. It then
 * prints the bundle filled for key "example".
 */
package com.baidu.pano.platform.comapi.marker;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host app's part: run with -Dlabel, -Dtext and -Dextended (see README). */
@RunWith(RobolectricTestRunner.class)
public class InfoBubbleExample
{
  @Test
  public void run() throws IOException
  {
    // Boolean.getBoolean is true only when the extended property is exactly "true"; otherwise no
    // enter bitmap is produced and the second write is skipped.
    final InfoBubble bubble = new InfoBubble(RuntimeEnvironment.getApplication(),
        Boolean.getBoolean("extended"), System.getProperty("label", "Cafe"));
    bubble.setText(System.getProperty("text", "Open now"));
    write(bubble.bubbleBitmap, "target/bubble.png");
    if (bubble.enterBitmap != null) {
      write(bubble.enterBitmap, "target/enter.png");
    }
    System.out.println(bubble.toBundle("example", new Bundle()));
  }

  private static void write(final Bitmap bitmap, final String path) throws IOException
  {
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
