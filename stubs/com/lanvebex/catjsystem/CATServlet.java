// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): base of the servlets run by the host.
package com.lanvebex.catjsystem;

import java.io.IOException;

/**
 * A servlet of the host: the host calls service(...) for each request routed to it.
 */
public abstract class CATServlet
{
  /** The name the servlet is registered under. */
  protected String _name;

  protected CATServlet()
  {
  }

  public void setName( String iName ) { _name = iName; }

  /** Serves one request; implemented by each servlet. */
  protected abstract void request( String iPathInfo, CATSession iSession, CATServletRequest iRequest ) throws IOException;

  /** Host entry: runs the request with the session as current session, then clears its volatile properties. */
  public void service( String iPathInfo, CATSession iSession, CATServletRequest iRequest ) throws IOException
  {
    CATSession.setCurrentSession( iSession );
    try
    {
      request( iPathInfo, iSession, iRequest );
    }
    finally
    {
      if( iSession != null )
        iSession.clearVolatileProperties();
    }
  }
}
