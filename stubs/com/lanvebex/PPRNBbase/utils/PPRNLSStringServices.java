// Stand-in for the unavailable neighbouring module PPRNBbase: conversions of NLS strings.
package com.lanvebex.PPRNBbase.utils;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.catjsystem.CATSession;

/**
 * Converts NLS strings to plain strings: their internal names when iInternal, else their NLS names.
 * One result per entry, so indexes match; a null entry gives "". Null input gives null.
 */
public class PPRNLSStringServices
{
  public static String[] convertToString( CATSession iSession, PPRNLSStringIF[] iStrings, boolean iInternal )
  {
    if( iStrings == null )
      return null;
    String[] result = new String[iStrings.length];
    for( int i = 0; i < iStrings.length; i++ )
    {
      String s = null;
      if( iStrings[i] != null )
        s = iInternal ? iStrings[i].getInternalName() : iStrings[i].getNLSName( iSession );
      result[i] = s == null ? "" : s;
    }
    return result;
  }

  public static String[] convertToString( CATSession iSession, PPRNLSStringArrayIF iStrings, boolean iInternal )
  {
    if( iStrings == null )
      return null;
    String[] result = new String[iStrings.getNameCount()];
    for( int i = 0; i < result.length; i++ )
    {
      String s = iInternal ? iStrings.getInternalName( i ) : iStrings.getNLSName( iSession, i );
      result[i] = s == null ? "" : s;
    }
    return result;
  }
}
