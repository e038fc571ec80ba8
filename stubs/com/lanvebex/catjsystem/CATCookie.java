// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): a browser cookie of the session.
package com.lanvebex.catjsystem;

/**
 * A cookie sent by the browser; the host keeps the session's cookies as a CATCookie[]
 * in the session property "CATCookies".
 */
public class CATCookie
{
  private final String _name;
  private final String _value;

  public CATCookie( String iName, String iValue )
  {
    _name = iName;
    _value = iValue;
  }

  public String getName() { return _name; }
  public String getValue() { return _value; }
}
