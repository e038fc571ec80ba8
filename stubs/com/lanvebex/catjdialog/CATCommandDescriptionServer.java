// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): the command declarations.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Reads the command declarations: the stand-in's own CATJdgCmdDesc.properties, then each file
 * (path, or classpath resource) of the comma list in environment value <tt>CATJdgCmdDesc</tt>.
 * Per command: <tt>cmd.Class</tt>, <tt>cmd.Groups</tt> (comma list) and <tt>cmd.prop</tt>;
 * per catalog: <tt>Help.catalog</tt> (help URL) and <tt>Option.catalog</tt> (option command);
 * <tt>HelpLabel</tt> and <tt>OptionLabel</tt>.
 */
public class CATCommandDescriptionServer
{
  private final Properties _decls = new Properties();

  public CATCommandDescriptionServer( CATSession.Env iEnv )
  {
    load( "CATJdgCmdDesc.properties" );
    String files = iEnv.getValue( "CATJdgCmdDesc", null );
    if( files != null )
      for( StringTokenizer st = new StringTokenizer( files, "," ); st.hasMoreTokens(); )
        load( st.nextToken().trim() );
  }

  private void load( String iFile )
  {
    try( InputStream in = new File( iFile ).isFile() ? new FileInputStream( iFile )
                          : CATCommandDescriptionServer.class.getClassLoader().getResourceAsStream( iFile ) )
    {
      if( in == null )
        throw new IOException( "not found" );
      _decls.load( in );
    }
    catch( IOException e )
    {
      System.err.println( "CATCommandDescriptionServer: " + iFile + ": " + e.getMessage() );
    }
  }

  /** The declared commands, sorted, that belong to one of the groups (all of them when iGroups is null). */
  public String[] getAllCommandsWithInfo( CATSession iSession, Hashtable iGroups )
  {
    TreeSet cmds = new TreeSet();
    for( Enumeration e = _decls.propertyNames(); e.hasMoreElements(); )
    {
      String key = (String)e.nextElement();
      if( !key.endsWith( ".Class" ) )
        continue;
      String cmd = key.substring( 0, key.length() - ".Class".length() );
      if( iGroups == null )
        cmds.add( cmd );
      else
        for( StringTokenizer st = new StringTokenizer( _decls.getProperty( cmd + ".Groups", "" ), "," ); st.hasMoreTokens(); )
          if( iGroups.containsKey( st.nextToken().trim() ) )
            cmds.add( cmd );
    }
    return (String[])cmds.toArray( new String[cmds.size()] );
  }

  public String getCommandProperty( CATSession iSession, String iCmd, String iProperty ) { return _decls.getProperty( iCmd + "." + iProperty ); }

  public String getHelpURL( CATSession iSession, String iCatalog ) { return _decls.getProperty( "Help." + iCatalog ); }
  public String getHelpLabel( CATSession iSession ) { return _decls.getProperty( "HelpLabel" ); }
  public String getOption( CATSession iSession, String iCatalog ) { return _decls.getProperty( "Option." + iCatalog ); }
  public String getOptionLabel( CATSession iSession ) { return _decls.getProperty( "OptionLabel" ); }
}
