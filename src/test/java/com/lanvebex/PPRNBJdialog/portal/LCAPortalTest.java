package com.lanvebex.PPRNBJdialog.portal;

import static org.junit.Assert.*;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class LCAPortalTest
{
  CATSession session;
  CATDocumentManager window;
  LCAPortal portal;

  @Before
  public void openPortal()
  {
    Properties env = new Properties();
    env.setProperty("CATServletBaseURI", "/app/");
    env.setProperty("CATJdgCmdDesc", "TestCommands.properties");
    session = new CATSession("S1", env);
    CATHTMLSessionManager manager = new CATHTMLSessionManager(session, CATJdgFrameImpl.newMainWindow(), new Properties(), 1);
    CATSessionManager.setSessionManager(session, manager);
    window = manager.newCommandWindowCreated(null, false);
    portal = (LCAPortal)window.activate("Portal", null);
  }

  CATDialog open(String cmd, boolean stack)
  {
    CATPrivate.CATActivateNotification n = new CATPrivate.CATActivateNotification(portal, stack, cmd, null);
    CATPrivate.getPageHookup(portal).sendNotification(n);
    assertTrue(n.isConsumed());
    return n.getCommandInstance();
  }

  String render(Hashtable posted) throws Exception
  {
    CATHTMLRenderer renderer = (CATHTMLRenderer)((CATHTMLSessionManager)CATSessionManager.getSessionManager(session)).getRenderer(window, "html");
    return renderer.renderPage("/app/html", posted);
  }

  @Test
  public void rendersPersistentCommandsAndStackedViews() throws Exception
  {
    CATDialog a = open("CmdA", false);
    CATDialog b = open("CmdB", false);
    CATDialog view = portal.stackView("ViewA", null);
    LCAWorkArea area = portal.getWorkArea();
    assertSame(area.getPersistentArea(), a.getParent());
    assertSame(area.getTransientArea(), view.getParent());
    assertEquals("true", session.getProperty(area.getTransientArea().getPath() + "@VISIBILITY"));

    String html = render(new Hashtable());
    // the persistent area lists its two commands in a select, the stack area has a plain title
    assertTrue(html, html.contains("<select"));
    assertTrue(html, html.contains("value='CmdA'>CmdA") && html.contains("selected value='CmdB'>CmdB"));
    assertTrue(html, html.contains("ViewA"));
    assertTrue(html, html.contains("PortletKill.gif"));
    // the active command's content is rendered below the title bar
    assertTrue(html, html.contains("id='" + b.getPath().substring(1).replace('/', '_') + "'"));
  }
}
