// Stand-in for App Inventor, which loads this extension; no registry serves it.
package com.google.appinventor.components.runtime.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.appinventor.components.runtime.Form;

import java.io.IOException;
import java.io.InputStream;

public final class MediaUtil {
  private MediaUtil() {
  }

  // Opens the path in the app's assets, where App Inventor packs a project's media.
  public static BitmapDrawable getBitmapDrawable(Form form, String mediaPath) throws IOException {
    try (InputStream in = form.getAssets().open(mediaPath)) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (bitmap == null) {
        throw new IOException("Not an image: " + mediaPath);
      }
      return new BitmapDrawable(form.getResources(), bitmap);
    }
  }
}
