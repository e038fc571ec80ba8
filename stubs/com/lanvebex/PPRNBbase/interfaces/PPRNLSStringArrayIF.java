// Stand-in for the unavailable neighbouring module PPRNBbase: names with their national-language (NLS) display texts.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.catjsystem.CATSession;

public interface PPRNLSStringArrayIF
{
  int getNameCount();
  String getInternalName( int iIndex );
  String getNLSName( CATSession iSession, int iIndex );
  /** The NLS name of the given internal name; null when the name is not in the array. */
  String getNLSName( CATSession iSession, String iInternalName );
}
