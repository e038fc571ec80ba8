// Stand-in for the unavailable host framework (com.lanvebex.catjsystem.catjsymonitor): a monitor trace.
package com.lanvebex.catjsystem.catjsymonitor;

public interface CATIMonitor
{
  /** Whether the monitor is on (the stand-in has no levels: on for every level or off). */
  boolean isTracing( int iLevel );
  void traceText( String iText );
  void traceException( String iText, Exception iError );
}
