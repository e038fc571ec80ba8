// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): the session manager of an HTML client.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATSession;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Binds a session to its main window frame and browser; creates the command window on request,
 * and keeps the page renderer of each document manager.
 */
public class CATHTMLSessionManager extends CATSessionManager
{
  private final CATSession _session;
  private final CATJdgFrameImpl _frame;
  private final Object _browserProperties;
  private final Hashtable _renderers = new Hashtable();
  private CATDocumentManager _commandWindow;

  /**
   * @param iBrowserProperties The browser's properties (a java.util.Properties, e.g. "User-Agent").
   * @param iMode Given by the host; the stand-in does not use it.
   */
  public CATHTMLSessionManager( CATSession iSession, CATJdgFrameImpl iFrame, Object iBrowserProperties, int iMode )
  {
    _session = iSession;
    _frame = iFrame;
    _browserProperties = iBrowserProperties;
  }

  Object getBrowserProperties() { return _browserProperties; }

  /** The command window: the one created here, else the root of the main window; null when none. */
  public CATDocumentManager getCommandWindow( Object iWindow )
  {
    if( _commandWindow != null )
      return _commandWindow;
    return _frame == null ? null : _frame.getRoot();
  }

  /** Creates the command window (a document manager named "CommandWindow" rooted in the session) and keeps it. */
  public CATDocumentManager newCommandWindowCreated( Object iWindow, boolean iFlag )
  {
    _commandWindow = new CATDocumentManager( _session, "CommandWindow" );
    return _commandWindow;
  }

  /** The page renderer of the document manager for type "html" (created once and kept); null for other types. */
  public Object getRenderer( CATDocumentManager iDocManager, String iType )
  {
    if( iDocManager == null || !"html".equals( iType ) )
      return null;
    CATHTMLRenderer r = (CATHTMLRenderer)_renderers.get( iDocManager );
    if( r == null )
    {
      r = new CATHTMLRenderer( this, iDocManager );
      _renderers.put( iDocManager, r );
    }
    return r;
  }

  /** The widget of that path in the command window's tree, or null. */
  public CATDialog getComponent( String iPath )
  {
    CATDocumentManager root = getCommandWindow( null );
    return root == null || iPath == null ? null : find( root, iPath );
  }

  private static CATDialog find( CATDialog iDialog, String iPath )
  {
    if( iDialog.getPath().equals( iPath ) )
      return iDialog;
    for( Enumeration e = iDialog.getChildren(); e.hasMoreElements(); )
    {
      CATDialog found = find( (CATDialog)e.nextElement(), iPath );
      if( found != null )
        return found;
    }
    return null;
  }

  /** The widget's path without the leading "/", with "/" replaced by "_". */
  public static String getHTMLName( CATDialog iDialog )
  {
    String path = iDialog.getPath();
    return (path.startsWith( "/" ) ? path.substring( 1 ) : path).replace( '/', '_' );
  }
}
