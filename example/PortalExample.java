// Start example: does the host's part for a portal page through the stand-in host (stubs/), then prints
// the page before and after one posted form. Its data (example/) is on the classpath: mvn -q compile exec:java
import com.lanvebex.PPRNBJdialog.component.CATViewURL;
import com.lanvebex.PPRNBJdialog.component.PPRObjectContainer;
import com.lanvebex.PPRNBJdialog.dialog.CATResizeLabel;
import com.lanvebex.PPRNBJdialog.portal.LCAPortal;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATSession;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class PortalExample
{
  public static void main( String[] args ) throws Exception
  {
    // The session and its environment: servlet base URI, command declarations, icon and viewer settings
    Properties env = new Properties();
    // The settings file must be on the classpath; a missing resource gives null and load then
    // fails.
    try( InputStream in = PortalExample.class.getClassLoader().getResourceAsStream( "PortalExampleSettings.properties" ) ) { env.load( in ); }
    CATSession session = new CATSession( "Example", env );

    // The session manager with its main window, and the command window
    CATHTMLSessionManager manager = new CATHTMLSessionManager( session, CATJdgFrameImpl.newMainWindow(), new Properties(), 1 );
    CATSessionManager.setSessionManager( session, manager );
    CATDocumentManager window = manager.newCommandWindowCreated( null, false );

    // The portal is a declared command of the command window
    LCAPortal portal = (LCAPortal)window.activate( "Portal", null );

    // Commands opened in the portal page as the host opens them: two persistent, two transient views
    PPRObjectContainer parts = (PPRObjectContainer)open( portal, "Parts", false );
    // Example.Parts must be set, or split fails on null. Entries are split on bare commas and not
    // trimmed, so "a, b" would give the second UID a leading space.
    String[] uids = env.getProperty( "Example.Parts" ).split( "," );
    PortalUID[] objects = new PortalUID[uids.length];
    for( int i = 0; i < uids.length; i++ )
      objects[i] = PortalUID.getPortalUID( uids[i] );
    parts.setObjectList( objects );
    CATViewURL reports = (CATViewURL)open( portal, "Reports", false );
    reports.setURL( env.getProperty( "Example.ReportsURL" ) );
    // Notes and Preview are both stacked, so Preview lies above Notes in the transient area; the
    // posted Next below steps from Preview back to Notes.
    CATResizeLabel notes = (CATResizeLabel)open( portal, "Notes", true );
    notes.setTitle( env.getProperty( "Example.Notes" ) );
    CATViewURL preview = (CATViewURL)open( portal, "Preview", true );
    preview.setURL( env.getProperty( "Example.PreviewURL" ) );

    CATHTMLRenderer renderer = (CATHTMLRenderer)manager.getRenderer( window, "html" );
    String uri = CATServletManager.getURI( session, "html/Portal" );
    System.out.println( "==== The portal page" );
    // An empty form renders the page as it stands, before any posted action.
    System.out.println( renderer.renderPage( uri, new Hashtable() ) );

    // One posted form: Next in the stack area (back to Notes), and Reports closed in the command area
    Hashtable form = new Hashtable();
    // The key is the area's HTML name plus "&Action"; the value is the verb, a slash, then the
    // name of the command it acts on, e.g. "Next/Preview".
    form.put( htmlName( portal.getWorkArea().getTransientArea() ) + "&Action", "Next/" + preview.getName() );
    form.put( htmlName( portal.getWorkArea().getPersistentArea() ) + "&Action", "Kill/" + reports.getName() );
    System.out.println( "==== Posted " + form );
    System.out.println( renderer.renderPage( uri, form ) );
  }

  /** Asks the portal's page to open the command (persistent, or a new transient view when stack). */
  static CATDialog open( LCAPortal iPortal, String iCmd, boolean iStack )
  {
    // Sent through the portal's page hookup, as the host does. The data argument is null because
    // no document is passed to the opened command.
    CATPrivate.CATActivateNotification n = new CATPrivate.CATActivateNotification( iPortal, iStack, iCmd, null );
    CATPrivate.getPageHookup( iPortal ).sendNotification( n );
    // Read only after the notification has been handled by the page.
    return n.getCommandInstance();
  }

  static String htmlName( CATDialog iDialog ) { return CATHTMLSessionManager.getHTMLName( iDialog ); }
}
