/*
 * Checks FontArt's blocks on a label holding "MMMM", using the paint state and the pixels that
 * Robolectric's native graphics draw. Gradient direction is tested with redder, which finds the
 * first fully opaque pixel from one side and compares its red and blue. Other tests cover texture
 * filling, a missing texture asset and colour parsing.
 */
package io.miredex.pelrevan.FontArt;

import static io.miredex.pelrevan.FontArt.FontArtExample.draw;
import static io.miredex.pelrevan.FontArt.FontArtExample.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Form;

import gnu.math.IntNum;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontArtTest {
  /**
   * JUnit makes a new instance for each test, so each test gets a fresh screen, FontArt and label.
   */
  private final Form form = Robolectric.buildActivity(Form.class).setup().get();
  private final FontArt fontArt = new FontArt(form);
  private final AndroidViewComponent label = label(form, "MMMM");

  // whether the first opaque pixel met along x (or y when down), from the far side when back,
  // is more red than blue
  private static boolean redder(Bitmap b, boolean down, boolean back) {
    int outer = down ? b.getHeight() : b.getWidth();
    for (int i = 0; i < outer; i++) {
      // With back set, the scan runs from the far edge: for a width of 10, i = 0 gives o = 9.
      int o = back ? outer - 1 - i : i;
      for (int j = 0; j < (down ? b.getWidth() : b.getHeight()); j++) {
        int p = down ? b.getPixel(j, o) : b.getPixel(o, j);
        // Pixels with partial alpha, such as blended glyph edges, are skipped, so only solid
        // colour decides the result.
        if (Color.alpha(p) == 255) {
          return Color.red(p) > Color.blue(p);
        }
      }
    }
    // Reached only when no pixel at all is fully opaque.
    throw new AssertionError("nothing drawn");
  }

  @Test
  public void horizontalGradientRunsLeftToRightAndOutlines() {
    // The paint is fetched once; the assertions then read the same paint object that the TextView
    // draws with.
    Paint paint = ((TextView) label.getView()).getPaint();
    fontArt.GradientTextHorizontal(label, "#0000FF", IntNum.make(0xFFFF0000L), 5, true);
    assertEquals(Paint.Style.STROKE, paint.getStyle());
    assertEquals(5, paint.getStrokeWidth(), 0);
    // The colours are swapped and the outline is turned off, so the style must go back to FILL
    // rather than stay STROKE.
    fontArt.GradientTextHorizontal(label, "#FF0000", IntNum.make(0xFF0000FFL), 5, false);
    assertEquals(Paint.Style.FILL, paint.getStyle());
    Bitmap drawn = draw(label);
    // Red is met first from the left and not from the right, so the start colour sits on the left.
    assertTrue(redder(drawn, false, false));
    assertFalse(redder(drawn, false, true));
  }

  @Test
  public void verticalGradientRunsTopToBottom() {
    // Both ends are given as text here, while the horizontal test passes the end as a number.
    fontArt.GradientTextVertical(label, "#FF0000", "#0000FF", 0, false);
    Bitmap drawn = draw(label);
    assertTrue(redder(drawn, true, false));
    assertFalse(redder(drawn, true, true));
  }

  @Test
  public void textureFillsTheTextWithTheAsset() {
    fontArt.TextureImage("texture.png");
    fontArt.TextureText(label, 0, false);
    Bitmap b = draw(label);
    int[] pixels = new int[b.getWidth() * b.getHeight()];
    b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
    // Exact matches need the asset to hold pure red and pure blue, and those pixels must reach the
    // label unblended.
    assertTrue(IntStream.of(pixels).anyMatch(p -> p == Color.RED));
    assertTrue(IntStream.of(pixels).anyMatch(p -> p == Color.BLUE));
  }

  @Test
  public void textureImageKeepsThePathAndLogsAMissingAsset() {
    // The missing asset still keeps its path and logs under the "Image" tag; TextureText must then
    // run without throwing.
    fontArt.TextureImage("missing.png");
    assertEquals("missing.png", fontArt.TextureImage());
    assertEquals("Unable to load missing.png", ShadowLog.getLogsForTag("Image").get(0).msg);
    assertNull(FontArt.getBitmapFromAsset(form, "missing.png"));
    fontArt.TextureText(label, 0, false);
    // Null is kept as the empty string.
    fontArt.TextureImage(null);
    assertEquals("", fontArt.TextureImage());
  }

  @Test
  public void colourFromTextOrNumber() {
    // Six hex digits get an opaque alpha of FF, eight keep their own alpha (80 here), and a number
    // is taken as the ARGB value itself.
    assertEquals(0xFFFF0000, FontArt.getColorInt("#FF0000"));
    assertEquals(0x80112233, FontArt.getColorInt("#80112233"));
    assertEquals(0xFF0000FF, FontArt.getColorInt(IntNum.make(0xFF0000FFL)));
  }
}
