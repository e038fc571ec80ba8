// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): message catalogs read from the classpath.
package com.lanvebex.catjsystem;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Reads catalog <tt>name</tt> from the classpath file <tt>name.properties</tt>.
 */
public class CATMessageCatalog
{
  private final Hashtable _catalogs = new Hashtable();

  /** @return the message of the key, or null when the catalog or the key is missing. */
  public String get( String iCatalog, String iKey )
  {
    if( iCatalog == null || iKey == null )
      return null;
    Properties props = (Properties)_catalogs.get( iCatalog );
    if( props == null )
    {
      props = new Properties();
      try( InputStream in = CATMessageCatalog.class.getClassLoader().getResourceAsStream( iCatalog + ".properties" ) )
      {
        if( in != null )
          props.load( in );
      }
      catch( java.io.IOException e )
      {
        System.err.println( "CATMessageCatalog: " + iCatalog + ": " + e );
      }
      _catalogs.put( iCatalog, props );
    }
    return props.getProperty( iKey );
  }
}
