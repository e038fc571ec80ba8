// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the manager of a session's windows.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

/**
 * The session manager of a session, kept in the session property "CATSessionManager".
 */
public class CATSessionManager
{
  private static final String PROPERTY = "CATSessionManager";

  protected CATSessionManager() {}

  /** The session manager of the session, or null when none was set. */
  public static CATSessionManager getSessionManager( CATSession iSession )
  {
    return (CATSessionManager)iSession.getProperty( PROPERTY );
  }

  /** Sets (or, with null, removes) the session manager of the session. */
  public static void setSessionManager( CATSession iSession, CATSessionManager iManager )
  {
    if( iManager == null )
      iSession.removeProperty( PROPERTY );
    else
      iSession.setProperty( PROPERTY, iManager );
  }
}
