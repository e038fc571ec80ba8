// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): named traces.
package com.lanvebex.catjsystem;

/**
 * A named trace: silent unless the system property "CATTrace" is "all" or a comma list
 * containing the name; then it prints to standard error.
 */
public class CATTrace
{
  private final String _name;

  private CATTrace( String iName ) { _name = iName; }

  public static CATTrace getTrace( String iName ) { return new CATTrace( iName ); }

  /** Read on each call, so the property may be set after the trace is created. */
  public boolean isActivated()
  {
    String prop = System.getProperty( "CATTrace" );
    if( prop == null )
      return false;
    String[] names = prop.split( "," );
    for( int i = 0; i < names.length; i++ )
    {
      String n = names[i].trim();
      if( n.equalsIgnoreCase( "all" ) || n.equals( _name ) )
        return true;
    }
    return false;
  }

  public void println( String iText )
  {
    if( isActivated() )
      System.err.println( "[" + _name + "] " + iText );
  }

  public void printStackTrace( Throwable iError )
  {
    if( isActivated() )
    {
      System.err.println( "[" + _name + "] " + iError );
      iError.printStackTrace( System.err );
    }
  }
}
