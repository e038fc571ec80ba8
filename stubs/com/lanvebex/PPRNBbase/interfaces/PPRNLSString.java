// Stand-in for the unavailable neighbouring module PPRNBbase: a plain PPRNLSStringIF.
package com.lanvebex.PPRNBbase.interfaces;

import com.lanvebex.catjsystem.CATSession;

/**
 * The NLS name is the message of the internal name in the catalog, or the internal name itself.
 */
public class PPRNLSString implements PPRNLSStringIF
{
  private final String _catalog;
  private final String _internalName;

  public PPRNLSString( String iCatalog, String iInternalName )
  {
    _catalog = iCatalog;
    _internalName = iInternalName;
  }

  public String getInternalName() { return _internalName; }

  public String getNLSName( CATSession iSession ) { return nls( iSession, _catalog, _internalName ); }

  static String nls( CATSession iSession, String iCatalog, String iInternalName )
  {
    String nls = iSession == null ? null : iSession.getMessageCatalog().get( iCatalog, iInternalName );
    return nls == null ? iInternalName : nls;
  }
}
