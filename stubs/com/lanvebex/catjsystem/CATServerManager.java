// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): the servers of an environment.
package com.lanvebex.catjsystem;

import com.lanvebex.catjdialog.CATCommandDescriptionServer;

import java.util.Hashtable;
import java.util.WeakHashMap;

/**
 * Gives the server of a name for an environment, created once per environment.
 * The one server known here is the command description server, "CATJdgCmdDesc".
 */
public class CATServerManager
{
  private static final WeakHashMap _servers = new WeakHashMap();

  public static synchronized Object getServer( CATSession.Env iEnv, String iName )
  {
    Hashtable servers = (Hashtable)_servers.get( iEnv );
    if( servers == null )
      _servers.put( iEnv, servers = new Hashtable() );
    Object server = servers.get( iName );
    if( server == null && "CATJdgCmdDesc".equals( iName ) )
      servers.put( iName, server = new CATCommandDescriptionServer( iEnv ) );
    return server;
  }
}
