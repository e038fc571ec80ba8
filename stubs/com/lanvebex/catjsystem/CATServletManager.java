// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): URIs of the host's servlets.
package com.lanvebex.catjsystem;

/**
 * Builds servlet URIs from the base URI given by the environment value "CATServletBaseURI".
 */
public class CATServletManager
{
  /** @return the base URI (ending with "/") followed by the servlet name. */
  public static String getURI( CATSession iSession, String iName )
  {
    String base = iSession.getEnv().getValue( "CATServletBaseURI", "/" );
    if( !base.endsWith( "/" ) )
      base += "/";
    return base + iName;
  }
}
