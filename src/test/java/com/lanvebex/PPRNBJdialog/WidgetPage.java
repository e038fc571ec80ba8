package com.lanvebex.PPRNBJdialog;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.CATUserDialog;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATSession;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/** Test helper: a session whose command window runs the frame command "Widgets", rendered and posted as the host does. */
public class WidgetPage
{
  /**
   * Tests may add settings to env after construction, before posting.
   */
  public final Properties env = new Properties(), browser = new Properties();
  public final CATSession session = new CATSession( "S1", env );
  public final CATDocumentManager window;
  public final CATDialog cmd;
  public final CATHTMLRenderer renderer;

  public WidgetPage()
  {
    // With this base URI, page URLs are built as /app/html/... and icons as /app/icons/...
    env.setProperty( "CATServletBaseURI", "/app/" );
    env.setProperty( "CATJdgCmdDesc", "TestWidgetsCommands.properties" );
    CATHTMLSessionManager manager = new CATHTMLSessionManager( session, CATJdgFrameImpl.newMainWindow(), browser, 1 );
    // The manager is set on the session before the command window is created.
    CATSessionManager.setSessionManager( session, manager );
    window = manager.newCommandWindowCreated( null, false );
    cmd = window.activate( "Widgets", null );
    renderer = (CATHTMLRenderer)manager.getRenderer( window, "html" );
  }

  /** The dialog built in the command from the view TestWidgetsView.xml. */
  public CATDialog view() { return new CATUserDialog( cmd, "V", "TestWidgetsView" ) {}; }

  /** Posts the pairs (widget or HTML key, value) and gives the page rendered after them. */
  public String post( Object... pairs ) throws IOException
  {
    Hashtable posted = new Hashtable();
    // Arguments must alternate key and value; an odd count fails on the last key. A widget key is
    // replaced by its HTML name; any other key, such as "name&tag", is posted as given.
    for( int i = 0; i < pairs.length; i += 2 )
      posted.put( pairs[i] instanceof CATDialog ? renderer.getName( (CATDialog)pairs[i] ) : pairs[i], pairs[i+1] );
    return renderer.renderPage( "/app/html", posted );
  }
}
