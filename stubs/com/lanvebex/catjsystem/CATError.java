// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): an error reported by its message key.
package com.lanvebex.catjsystem;

/**
 * An error identified by a message catalog and a key in it, optionally caused by another exception.
 */
public class CATError extends Exception
{
  private final String _catalog;
  private final String _key;

  public CATError( String iCatalog, String iKey )
  {
    super( iCatalog + ":" + iKey );
    _catalog = iCatalog;
    _key = iKey;
  }

  public CATError( Exception iCause, String iCatalog, String iKey )
  {
    super( iCatalog + ":" + iKey + ( iCause == null ? "" : ": " + iCause ), iCause );
    _catalog = iCatalog;
    _key = iKey;
  }

  /** The message catalog of the key. */
  public String getCatalog() { return _catalog; }

  /** The message key in the catalog. */
  public String getKey() { return _key; }
}
