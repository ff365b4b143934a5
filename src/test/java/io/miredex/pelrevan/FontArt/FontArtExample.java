/*
 * Renders a label restyled by FontArt's gradient and texture blocks into PNG files, so the results
 * can be looked at by eye. The run builds a Robolectric screen, then calls each block on one
 * shared label and saves a snapshot right after it. Each call changes the same TextView, so every
 * file shows only the effect of the call just before it.
 */
package io.miredex.pelrevan.FontArt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;

import gnu.math.IntNum;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Does App Inventor's part: a screen with a label, FontArt and its blocks; writes what the label
// shows to target/horizontal.png, vertical.png and texture.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontArtExample {
  /**
   * Wraps a TextView made on the screen in a component, which is the form FontArt's blocks take;
   * the size of 48 is in scaled pixels, the default unit of setTextSize.
   */
  static AndroidViewComponent label(Form form, String text) {
    TextView view = new TextView(form);
    view.setText(text);
    view.setTextSize(48);
    return new AndroidViewComponent() {
      public View getView() {
        return view;
      }
    };
  }

  // what the label shows, as the screen would draw it
  static Bitmap draw(AndroidViewComponent label) {
    View view = label.getView();
    // Both measure specs of 0 mean unspecified, so the view takes the size its text wants; layout
    // must follow, or getWidth stays 0 and createBitmap throws.
    view.measure(0, 0);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    // ARGB_8888 keeps alpha, so the pixels around the glyphs stay transparent.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  static void save(AndroidViewComponent label, String name) throws IOException {
    // The path is relative to the working directory, and a missing target folder makes the stream
    // throw.
    try (FileOutputStream out = new FileOutputStream("target/" + name)) {
      draw(label).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  @Test
  public void run() throws IOException {
    // setup drives the activity through create, start and resume.
    Form form = Robolectric.buildActivity(Form.class).setup().get();
    // System properties override the defaults, so a run can try other text, textures or colours.
    AndroidViewComponent label = label(form, System.getProperty("text", "FontArt"));
    FontArt fontArt = new FontArt(form);
    // The texture must be set before TextureText, which draws with it.
    fontArt.TextureImage(System.getProperty("texture", "texture.png"));
    String start = System.getProperty("start", "#FF0000");
    // App Inventor passes a colour block as a number
    IntNum end = IntNum.valueOf(System.getProperty("end", "FF0000FF"), 16);
    fontArt.GradientTextHorizontal(label, start, end, 0, false);
    save(label, "horizontal.png");
    fontArt.GradientTextVertical(label, start, end, 3, true);
    save(label, "vertical.png");
    fontArt.TextureText(label, 0, false);
    save(label, "texture.png");
  }
}
