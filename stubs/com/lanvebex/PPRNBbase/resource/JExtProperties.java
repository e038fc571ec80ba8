// Stand-in for the unavailable neighbouring module PPRNBbase: a properties file.
package com.lanvebex.PPRNBbase.resource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The properties of the file at the given path (relative paths against the working directory).
 */
public class JExtProperties
{
  private final Properties _properties = new Properties();

  /** The second argument is accepted for the callers' signature and not used. @throws java.io.FileNotFoundException when the file is missing */
  public JExtProperties( String iPath, Object iUnused ) throws IOException
  {
    try( InputStream in = new FileInputStream( iPath ) )
    {
      _properties.load( in );
    }
  }

  public String getProperty( String iName ) { return _properties.getProperty( iName ); }

  /** @return the property as an int; 0 when missing or not a number. */
  public int getIntProperty( String iName )
  {
    String value = getProperty( iName );
    if( value == null )
      return 0;
    try
    {
      return Integer.parseInt( value.trim() );
    }
    catch( NumberFormatException e )
    {
      return 0;
    }
  }
}
