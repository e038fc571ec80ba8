// Stand-in for the unavailable neighbouring module PPRNBbase: a name with its national-language (NLS) display text.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.catjsystem.CATSession;

public interface PPRNLSStringIF
{
  String getInternalName();
  String getNLSName( CATSession iSession );
}
