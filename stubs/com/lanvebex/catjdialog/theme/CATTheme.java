// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.theme): a theme of the HTML client.
package com.lanvebex.catjdialog.theme;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjsystem.CATSession;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The values of a theme, read from the classpath file CATTheme.properties: key "&lt;theme&gt;.&lt;key&gt;",
 * falling back to "Default.&lt;key&gt;". A font is a size in pixels; a skin has "&lt;skin&gt;.Margins" (left,top,right,bottom)
 * and "&lt;skin&gt;.PreferredSize" (w,h).
 */
public class CATTheme
{
  private static final String DEFAULT = "Default";
  private static final Hashtable _themes = new Hashtable();
  private static Properties _values;

  private final String _name;

  private CATTheme( String iName ) { _name = iName; }

  /** A font of the given size: a character is size/2 wide, a line size + size/4 high. */
  private static class Font implements CATIFont
  {
    private final int _size;
    Font( int iSize ) { _size = iSize; }
    public CATSize getStringDimension( String iText )
    {
      return new CATSize( (iText == null ? 0 : iText.length()) * _size / 2, _size + _size / 4 );
    }
  }

  /** The theme named by the environment value "CATTheme" of the dialog's session (the current session for null), default "Default". */
  public static String getThemeName( CATDialog iDialog )
  {
    CATSession session = iDialog == null ? CATSession.getCurrentSession() : iDialog.getSession();
    return session == null ? DEFAULT : session.getEnv().getValue( "CATTheme", DEFAULT );
  }

  /** The theme of that name (one instance per name). */
  public static synchronized CATTheme getTheme( String iName )
  {
    CATTheme theme = (CATTheme)_themes.get( iName );
    if( theme == null )
    {
      theme = new CATTheme( iName );
      _themes.put( iName, theme );
    }
    return theme;
  }

  /** The font of that key; the theme's "Font" when the key is missing. */
  public CATIFont getFont( String iKey )
  {
    String value = getValue( iKey );
    return new Font( toInt( value != null ? value : getValue( "Font" ) ) );
  }

  /** The integer of that key, 0 when missing. */
  public int getInteger( String iKey ) { return toInt( getValue( iKey ) ); }

  /** The skin of that name; missing values are 0. */
  public CATSkin getSkin( String iName )
  {
    int[] m = ints( getValue( iName + ".Margins" ), 4 );
    int[] s = ints( getValue( iName + ".PreferredSize" ), 2 );
    return new CATSkin( new CATRect( m[0], m[1], m[2], m[3] ), new CATSize( s[0], s[1] ) );
  }

  private String getValue( String iKey )
  {
    Properties values = values();
    String value = values.getProperty( _name + "." + iKey );
    return value != null ? value : values.getProperty( DEFAULT + "." + iKey );
  }

  private static int toInt( String iValue ) { return iValue == null ? 0 : Integer.parseInt( iValue.trim() ); }

  private static int[] ints( String iValue, int iCount )
  {
    int[] result = new int[iCount];
    if( iValue != null )
    {
      StringTokenizer tok = new StringTokenizer( iValue, "," );
      for( int i = 0; i < iCount && tok.hasMoreTokens(); i++ )
        result[i] = toInt( tok.nextToken() );
    }
    return result;
  }

  private static synchronized Properties values()
  {
    if( _values == null )
    {
      Properties values = new Properties();
      try( InputStream in = CATTheme.class.getClassLoader().getResourceAsStream( "CATTheme.properties" ) )
      {
        if( in == null )
          throw new IllegalStateException( "CATTheme.properties is not on the classpath" );
        values.load( in );
      }
      catch( IOException e )
      {
        throw new IllegalStateException( "CATTheme.properties: " + e, e );
      }
      _values = values;
    }
    return _values;
  }
}
