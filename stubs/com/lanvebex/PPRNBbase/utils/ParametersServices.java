// Stand-in for the unavailable neighbouring module PPRNBbase: splitting of parameter text.
package com.lanvebex.PPRNBbase.utils;

import java.util.Hashtable;

public class ParametersServices
{
  /**
   * Splits "n1=v1/n2=v2" (separator, then name/value delimiter) into a table name to value.
   * A part without the delimiter gives the value ""; empty parts are skipped; a later duplicate
   * name replaces the earlier one. Null text gives an empty table.
   */
  public static Hashtable extractParameters( String iText, char iSeparator, char iDelimiter )
  {
    Hashtable params = new Hashtable();
    if( iText == null )
      return params;
    int start = 0;
    while( start <= iText.length() )
    {
      int end = iText.indexOf( iSeparator, start );
      if( end < 0 )
        end = iText.length();
      String part = iText.substring( start, end );
      if( part.length() != 0 )
      {
        int eq = part.indexOf( iDelimiter );
        if( eq < 0 )
          params.put( part, "" );
        else
          params.put( part.substring( 0, eq ), part.substring( eq + 1 ) );
      }
      start = end + 1;
    }
    return params;
  }
}
