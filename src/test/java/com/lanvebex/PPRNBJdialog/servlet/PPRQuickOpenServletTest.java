/*
 * Tests PPRQuickOpenServlet. A request comes either as an OpenData XML document or as plain Cmd,
 * UID and homePage parameters. The servlet opens a home page in the session's command window,
 * sends 3D and 2D open-documents notifications to the session hookup, and redirects to that page.
 * The extension lists in env decide which viewer gets each UID. listen registers opened for both
 * notification types, so got holds the notifications in the order they were sent. Errors appear as
 * message boxes whose texts come from the PPRQuickOpen catalog.
 */
package com.lanvebex.PPRNBJdialog.servlet;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBJdialog.portal.LCAPortal;
import com.lanvebex.PPRNBbase.notification.PPR2DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVOpenDocsNotification;
import com.lanvebex.catjdialog.*;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class PPRQuickOpenServletTest
{
  CATSession session;
  Vector got = new Vector();

  @Before
  public void listen()
  {
    Properties env = new Properties();
    env.setProperty("CATServletBaseURI", "/app/");
    env.setProperty("CATJdgCmdDesc", "TestServletCommands.properties");
    env.setProperty("PPR.Viewer3D.Extensions", "stp,glb");
    env.setProperty("PPR.Viewer2D.Extensions", "cgm,tif");
    session = new CATSession("Q", env);
    CATHookup hookup = CATHookup.getHookup(session);
    // These notifications are built with null arguments only to pick the notification type the
    // callback is registered for.
    hookup.addCallback(new PPR3DVOpenDocsNotification(null, null), this, "opened", null);
    hookup.addCallback(new PPR2DVOpenDocsNotification(null), this, "opened", null);
  }

  void opened(CATDialog source, CATNotification n, Object data) { got.add(n); }

  /**
   * The parameters are read as name/value pairs. The servlet gets null path info, the session and
   * the request.
   */
  CATServletRequest send(String... params) throws Exception
  {
    CATServletRequest r = new CATServletRequest("GET", "/app/QuickOpen");
    for (int i = 0; i < params.length; i += 2)
      r.setParameter(params[i], params[i + 1]);
    new PPRQuickOpenServlet().service(null, session, r);
    return r;
  }

  CATDocumentManager window()
  {
    return ((CATHTMLSessionManager)CATSessionManager.getSessionManager(session)).getCommandWindow(null);
  }

  String shown() { return CATDocumentManager.getDocument(window().getActiveCommand()); }

  String msg(String key) { return session.getMessageCatalog().get("PPRQuickOpen", key); }

  /**
   * Prints the notification's UIDs as a bracketed list, for example [DOC:b.cgm].
   */
  String uids(Object n) { return Arrays.toString(((CATHookupNotification)n).getUIDs()); }

  @Test
  public void opensDocumentsInViewersOfRequestedHomePage() throws Exception
  {
    CATServletRequest r = send("OpenData", "<QuickOpen cmd='PPRViewer_Light' homePage='Home'><UID value='DOC:a.stp'/><UID value='DOC:b.cgm'/>"
      + "<UID value='DOC:c.txt'/><UID value='bad'/><UID value='DOC:d.glb'/><UID value='DOC:e.tif'/><X value='DOC:f.glb'/></QuickOpen>");
    assertTrue(window().getCommand() instanceof LCAPortal);
    assertEquals("/app/html/Home", r.getRedirect());
    // One 3D notification carries a.stp and d.glb. The 2D one carries only b.cgm. c.txt, the UID
    // without an extension and the non-UID X element open nothing.
    assertEquals(2, got.size());
    // The viewer type is the part of cmd after the underscore, so PPRViewer_Light gives Light.
    assertEquals("Light", ((PPR3DVOpenDocsNotification)got.get(0)).getViewerType());
    assertEquals("[DOC:a.stp, DOC:d.glb]", uids(got.get(0)));
    assertEquals("[DOC:b.cgm]", uids(got.get(1)));
  }

  @Test
  public void plainParametersUseRequestedOrOpenHomePage() throws Exception
  {
    CATServletRequest r = send("Cmd", "PPRViewer_V", "UID", "DOC:x.tif", "homePage", "Home");
    assertEquals("/app/html/Home", r.getRedirect());
    assertEquals("[DOC:x.tif]", uids(got.get(0)));
    // an open portal page is kept, with its document
    CATDialog home = window().activate("Home", "D1");
    // An open document-manager page is kept, so homePage Start is not used, and the redirect also
    // carries the document D1.
    r = send("Cmd", "PPRViewer_V", "UID", "DOC:y.glb", "homePage", "Start");
    assertSame(home, window().getCommand());
    assertEquals("/app/html/Home/D1", r.getRedirect());
    assertEquals("[DOC:y.glb]", uids(got.get(1)));
  }

  @Test
  public void reportsErrorsInMessageBoxes() throws Exception
  {
    // a home page that is no document manager fails the request
    send("Cmd", "PPRViewer_V", "UID", "DOC:a.stp", "homePage", "Frame");
    assertEquals(msg("Error"), shown());
    // a wrong root tag names no command
    CATServletRequest r = send("OpenData", "<Open cmd='PPRViewer_V'><UID value='DOC:a.stp'/></Open>");
    // A root other than QuickOpen gives no redirect and sends no notification.
    assertNull(r.getRedirect());
    assertEquals(msg("NoCmd"), shown());
    assertTrue(got.isEmpty());
    // with a page open that is no document manager, the user is asked to quit it
    window().unstack();
    // No homePage is given, so the open Frame page is the one in question. The user is asked to
    // quit it, and the redirect points at it.
    r = send("Cmd", "PPRViewer_V", "UID", "DOC:a.stp");
    assertEquals(msg("ActiveCommandExit.Details"), shown());
    assertEquals(msg("ActiveCommandExit.Title"), ((CATDialogBox)window().getActiveCommand()).getTitle());
    assertEquals("/app/html/Frame", r.getRedirect());
  }
}
