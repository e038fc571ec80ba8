// Stand-in for the unavailable host framework (com.lanvebex.catjsystem.catjsymonitor): named monitors.
package com.lanvebex.catjsystem.catjsymonitor;

import com.lanvebex.catjsystem.CATTrace;

/**
 * Gives the monitor of a name; it writes through the CATTrace of the same name, so it is
 * on exactly when that trace is (system property "CATTrace").
 */
public class CATMonitorManager
{
  public static CATIMonitor get( String iName )
  {
    final CATTrace trace = CATTrace.getTrace( iName );
    return new CATIMonitor()
    {
      public boolean isTracing( int iLevel ) { return trace.isActivated(); }
      public void traceText( String iText ) { trace.println( iText ); }
      public void traceException( String iText, Exception iError )
      {
        trace.println( iText );
        trace.printStackTrace( iError );
      }
    };
  }
}
