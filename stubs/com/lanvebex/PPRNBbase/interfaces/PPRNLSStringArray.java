// Stand-in for the unavailable neighbouring module PPRNBbase: a plain PPRNLSStringArrayIF.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.catjsystem.CATSession;

/**
 * NLS names are the messages of the internal names in the catalog, or the internal names themselves.
 */
public class PPRNLSStringArray implements PPRNLSStringArrayIF
{
  private final String _catalog;
  private final String[] _internalNames;

  public PPRNLSStringArray( String iCatalog, String[] iInternalNames )
  {
    _catalog = iCatalog;
    _internalNames = iInternalNames == null ? new String[0] : iInternalNames;
  }

  public int getNameCount() { return _internalNames.length; }

  public String getInternalName( int iIndex ) { return _internalNames[iIndex]; }

  public String getNLSName( CATSession iSession, int iIndex )
  {
    return PPRNLSString.nls( iSession, _catalog, _internalNames[iIndex] );
  }

  public String getNLSName( CATSession iSession, String iInternalName )
  {
    for( int i = 0; i < _internalNames.length; i++ )
      if( _internalNames[i] != null && _internalNames[i].equals( iInternalName ) )
        return getNLSName( iSession, i );
    return null;
  }
}
