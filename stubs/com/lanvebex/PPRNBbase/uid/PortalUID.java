// Stand-in for the unavailable neighbouring module PPRNBbase: the identifier of a portal object.
package com.lanvebex.PPRNBbase.uid;

/**
 * String form "<type>:<name>" (split at the first ':').
 */
public class PortalUID
{
  private final String _type;
  private final String _name;

  private PortalUID( String iType, String iName )
  {
    _type = iType;
    _name = iName;
  }

  /** @return the UID of the text, or null when it is not "<type>:<name>" with both parts non-empty. */
  public static PortalUID getPortalUID( String iText )
  {
    if( iText == null )
      return null;
    int colon = iText.indexOf( ':' );
    if( colon <= 0 || colon == iText.length() - 1 )
      return null;
    return new PortalUID( iText.substring( 0, colon ), iText.substring( colon + 1 ) );
  }

  public String getType() { return _type; }
  public String getName() { return _name; }

  /** The part of the name after its last '.', or "" when there is none. */
  public String getExtension()
  {
    int dot = _name.lastIndexOf( '.' );
    return dot < 0 ? "" : _name.substring( dot + 1 );
  }

  public String toString() { return _type + ":" + _name; }

  public boolean equals( Object iOther )
  {
    return iOther instanceof PortalUID && toString().equals( iOther.toString() );
  }

  public int hashCode() { return toString().hashCode(); }
}
