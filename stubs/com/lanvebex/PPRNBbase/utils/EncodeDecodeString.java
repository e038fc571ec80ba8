// Stand-in for the unavailable neighbouring module PPRNBbase: decoding of %XX-escaped property keys.
package com.lanvebex.PPRNBbase.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class EncodeDecodeString
{
  /** Undoes %XX escapes (runs of them are UTF-8 bytes); other text, and malformed escapes, are kept. Null gives null. */
  public static String decode( String iText )
  {
    if( iText == null )
      return null;
    StringBuffer buf = new StringBuffer( iText.length() );
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    int i = 0;
    while( i < iText.length() )
    {
      char c = iText.charAt( i );
      int hi = i + 2 < iText.length() ? Character.digit( iText.charAt( i + 1 ), 16 ) : -1;
      int lo = hi >= 0 ? Character.digit( iText.charAt( i + 2 ), 16 ) : -1;
      if( c == '%' && lo >= 0 )
      {
        bytes.write( hi * 16 + lo );
        i += 3;
        continue;
      }
      if( bytes.size() > 0 )
      {
        buf.append( new String( bytes.toByteArray(), StandardCharsets.UTF_8 ) );
        bytes.reset();
      }
      buf.append( c );
      i++;
    }
    buf.append( new String( bytes.toByteArray(), StandardCharsets.UTF_8 ) );
    return buf.toString();
  }
}
