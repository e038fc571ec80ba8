// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): the user session of a web client.
package com.lanvebex.catjsystem;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * A session: properties, volatile properties (until the end of the current request),
 * an environment of named values, a message catalog and the reports made by Assert.
 */
public class CATSession
{
  /** The environment of named values, filled by whoever creates the session. */
  public static class Env
  {
    private final Properties _values;
    public Env( Properties iValues ) { _values = iValues == null ? new Properties() : iValues; }
    public String getValue( String iName, String iDefault ) { return _values.getProperty( iName, iDefault ); }
  }

  private static final ThreadLocal _current = new ThreadLocal();

  private final String _id;
  private final Env _env;
  private final Hashtable _properties = new Hashtable();
  private final Hashtable _volatileProperties = new Hashtable();
  private final CATMessageCatalog _catalog = new CATMessageCatalog();
  private final Vector _asserts = new Vector();

  public CATSession( String iID, Properties iEnv )
  {
    _id = iID;
    _env = new Env( iEnv );
  }

  /** The session of the current request. */
  public static CATSession getCurrentSession() { return (CATSession)_current.get(); }

  /** Set by the host on each request. */
  public static void setCurrentSession( CATSession iSession ) { _current.set( iSession ); }

  public Env getEnv() { return _env; }
  public String getID() { return _id; }
  public CATMessageCatalog getMessageCatalog() { return _catalog; }

  public Object getProperty( String iName ) { return _properties.get( iName ); }
  public void setProperty( String iName, Object iValue ) { _properties.put( iName, iValue ); }
  public Object removeProperty( String iName ) { return _properties.remove( iName ); }

  public Object getVolatileProperty( String iName ) { return _volatileProperties.get( iName ); }
  public void setVolatileProperty( String iName, Object iValue ) { _volatileProperties.put( iName, iValue ); }
  /** Called by the host at the end of each request. */
  public void clearVolatileProperties() { _volatileProperties.clear(); }

  /** Records and prints a report. */
  public void Assert( String iComponent, String iTitle, String iText )
  {
    String report = iComponent + ": " + iTitle + ": " + iText;
    _asserts.addElement( report );
    System.err.println( "Assert " + report );
  }

  /** The reports recorded by Assert, oldest first. */
  public Vector getAsserts() { return _asserts; }
}
