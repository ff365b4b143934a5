/*
 * Applies paint effects to the TextView behind an App Inventor component: a horizontal or vertical
 * two-color linear gradient, or a repeating bitmap texture loaded from the app's assets. Each
 * effect function casts the component's view to TextView, sets the paint to fill or stroke,
 * measures the view, builds a shader and installs it on the view's Paint. Colors arrive as either
 * a color string or an IntNum and pass through getColorInt. TextureText reads the asset path
 * stored by the TextureImage property setter, so that property should be set before the texture is
 * applied.
 */
package io.miredex.pelrevan.FontArt;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.util.MediaUtil;

import gnu.math.IntNum;

import java.io.IOException;
import java.io.InputStream;

@DesignerComponent(version = 1,
    description = "Extension made with Miredex IDE",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "https://ide.miredex.io/assets/logo.png")

@SimpleObject(external = true)
public final class FontArt extends AndroidNonvisibleComponent {
  /**
   * Kept so the TextureImage setter can reach the form when it test-loads the asset.
   */
  private ComponentContainer container;
  private Context context;
  private static final String LOG_TAG = "FontArt";
  /**
   * Starts empty, and the setter turns null into an empty string, so this field never holds null.
   */
  private String TextureImagePath = "";

  public FontArt(ComponentContainer container) {
    super(container.$form());
    this.container = container;
    context = container.$context();
  }
  // horizontal gradient function
  @SimpleFunction(description = "GradientTextHorizontal")
  public void GradientTextHorizontal( AndroidViewComponent component,
                           Object startColorVar,
                           Object endColorVar,
                           float outlineWidth,
                           boolean outlineOnly) {
    //cast as TextView
    TextView tv = (TextView) component.getView();
    tv.invalidate();
    if(outlineOnly){
      tv.getPaint().setStyle(android.graphics.Paint.Style.STROKE);
      // The width is set only in outline mode; FILL ignores stroke width, so any earlier width
      // left on the paint has no effect there.
      tv.getPaint().setStrokeWidth(outlineWidth);
    }else{
      tv.getPaint().setStyle(android.graphics.Paint.Style.FILL);
    }
    // measure to get the text's size for the gradient
    tv.measure(0,0); 
    // measure(0,0) passes UNSPECIFIED specs, so the measured width is the text's natural width.
    // The gradient runs from x=0 to that width, and CLAMP keeps the end colors beyond it. Example:
    // with a width of 200 px, red to blue, the pixel at x=100 gets an even blend.
    Shader textShader=new LinearGradient(
        0,
        0, 
        tv.getMeasuredWidth(), 
        0,
        getColorInt(startColorVar), 
        getColorInt(endColorVar), 
        Shader.TileMode.CLAMP);
    tv.getPaint().setShader(textShader);
  } 
   // vertical gradient
  @SimpleFunction(description = "GradientTextVertical")
  public void GradientTextVertical( AndroidViewComponent component,
                             Object startColorVar,
                             Object endColorVar,
                             float outlineWidth,
                             boolean outlineOnly) {
    TextView tv = (TextView) component.getView();
    tv.invalidate();
    if(outlineOnly){
      tv.getPaint().setStyle(android.graphics.Paint.Style.STROKE);
      tv.getPaint().setStrokeWidth(outlineWidth);
    }else{
      tv.getPaint().setStyle(android.graphics.Paint.Style.FILL);
    }
    tv.measure(0,0); 
    // Same as the horizontal case, but the gradient runs along y from 0 to the measured height.
    Shader textShader=new LinearGradient(
        0,
        0, 
        0,
        tv.getMeasuredHeight(),
        getColorInt(startColorVar), 
        getColorInt(endColorVar), 
        Shader.TileMode.CLAMP);
    tv.getPaint().setShader(textShader);
  } 
   // texture function
  @SimpleFunction(description = "TextureText")
  public void TextureText( AndroidViewComponent component,
                   float outlineWidth,
                   boolean outlineOnly) {
    TextView tv = (TextView) component.getView();
    tv.invalidate();
    if(outlineOnly){
      tv.getPaint().setStyle(android.graphics.Paint.Style.STROKE);
      tv.getPaint().setStrokeWidth(outlineWidth);
    }else{
      tv.getPaint().setStyle(android.graphics.Paint.Style.FILL);
    }
    tv.measure(0,0); 
    // If the asset can't be opened or decoded, the method returns here. The stroke or fill style
    // set above stays on the paint, and the old shader is kept.
    Bitmap bitmap = getBitmapFromAsset(context, TextureImage());
    if(bitmap == null) return;
    // REPEAT on both axes tiles the image across the text starting at the view's origin, so text
    // larger than the image still gets covered.
    Shader textShader=new BitmapShader(
        bitmap,
        Shader.TileMode.REPEAT,
        Shader.TileMode.REPEAT);
    tv.getPaint().setShader(textShader);
  }
  
  // loads a bitmap from the app's assets, null if it can't be opened
  public static Bitmap getBitmapFromAsset(Context context,
                                          String filePath) {
      AssetManager assetManager = context.getAssets();
      Bitmap bitmap = null;
      // Try-with-resources closes the stream. decodeStream returns null for undecodable data, so
      // callers see null for both open and decode failures.
      try (InputStream istr = assetManager.open(filePath)) {
          bitmap = BitmapFactory.decodeStream(istr);
      } catch (IOException e) {
          Log.e(LOG_TAG, "Unable to load " + filePath);
      }
      return bitmap;
}
  
  // common function for getting colors as text or integer
  public static int getColorInt(Object colorType){
      int colorIntValue = 0;
      // A string goes through Color.parseColor, so "#FF0000" gives opaque red. Any other value
      // must be an IntNum, such as the ARGB integer -65536 for the same red. Other types fail the
      // cast, and unknown color strings make parseColor throw.
      if(colorType instanceof String){
        colorIntValue = Color.parseColor((String)colorType);
      }else{
        colorIntValue = ((IntNum)colorType).intValue();
      }
      return colorIntValue;
    }
  /**
   * gets the texture image
   */
  @SimpleProperty(category = PropertyCategory.APPEARANCE)
  public String TextureImage() {
    return TextureImagePath;
  }

  /**
   * sets the texture image asset path
   */
  @DesignerProperty(
      editorType = "asset",
      defaultValue = "")
  @SimpleProperty
  public void TextureImage(final String TextureImagePath) {
    // Null is stored as an empty string so TextureImage() never returns null.
    this.TextureImagePath = (TextureImagePath == null) ? "" :
                                 TextureImagePath ;
      // try loading the image to log unreadable assets
                try {
                    // The loaded drawable is discarded; the call only checks that the asset can be
                    // read, and a failure is logged without rejecting the path.
                    MediaUtil.getBitmapDrawable(container.$form(), this.TextureImagePath);
                } catch (IOException ioe) {
                    Log.e("Image", "Unable to load " + this.TextureImagePath);
                }

  }
}
