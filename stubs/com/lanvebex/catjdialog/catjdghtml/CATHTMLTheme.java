// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): theme access for HTML renderers.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.theme.CATTheme;

import java.awt.image.BufferedImage;
import java.net.URL;
import javax.imageio.ImageIO;

/**
 * Gives the theme of a widget and the size of images.
 */
public class CATHTMLTheme
{
  /** The theme of the widget's session (see CATTheme.getThemeName). */
  public static CATTheme getTheme( CATDialog iDialog )
  {
    return CATTheme.getTheme( CATTheme.getThemeName( iDialog ) );
  }

  /**
   * The size of an image: the theme values "Image.&lt;name&gt;.Width/Height" of the current session's theme,
   * else the size of the classpath image of that name (or "icons/&lt;name&gt;"); 0,0 when neither is known.
   */
  public static CATSize getImageSize( String iImage )
  {
    CATTheme theme = CATTheme.getTheme( CATTheme.getThemeName( null ) );
    CATSize size = new CATSize( theme.getInteger( "Image." + iImage + ".Width" ), theme.getInteger( "Image." + iImage + ".Height" ) );
    if( size.w != 0 || size.h != 0 || iImage == null )
      return size;
    ClassLoader loader = CATHTMLTheme.class.getClassLoader();
    URL url = loader.getResource( iImage );
    if( url == null )
      url = loader.getResource( "icons/" + iImage );
    if( url != null )
    {
      try
      {
        BufferedImage image = ImageIO.read( url );
        if( image != null )
          return new CATSize( image.getWidth(), image.getHeight() );
      }
      catch( java.io.IOException e ) { /* unreadable image: size unknown */ }
    }
    return size;
  }
}
