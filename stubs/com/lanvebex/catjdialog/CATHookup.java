// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the per-session channel between model and display.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

/**
 * One callback source per session, for notifications between model and display.
 */
public class CATHookup extends CATCallbackSource
{
  private CATHookup() { super( null ); }

  public static synchronized CATHookup getHookup( CATSession iSession )
  {
    CATHookup hookup = (CATHookup)iSession.getProperty( "CATHookup" );
    if( hookup == null )
    {
      hookup = new CATHookup();
      iSession.setProperty( "CATHookup", hookup );
    }
    return hookup;
  }
}
