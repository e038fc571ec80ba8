/*
 * Tests the LCAPortal page. Its work area has a persistent command area and a transient stack
 * area, both rendered by the HTML renderer and driven by posted form fields. openPortal installs
 * an HTML session manager on a new session with a command description file, opens the command
 * window and activates Portal, so each test starts with both areas empty. open sends an activate
 * notification through the portal's page hookup. post renders /app/html with one form field, whose
 * key is the area's HTML name plus a suffix such as &Action or &Tag. The tests cover stacking,
 * next/previous wrap, closing, selection by name, title truncation and the preferences link.
 */
package com.lanvebex.PPRNBJdialog.portal;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBJdialog.portal.html.LCACommandContainer_html;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATFrame;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATSession;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LCAPortalTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  Properties env = new Properties();
  CATSession session;
  CATDocumentManager window;
  LCAPortal portal;
  LCACommandContainer cmds, stacks;
  CATHTMLRenderer renderer;
  /**
   * Collects the names of the notifications onClose receives, for example "CANCEL" when a box is
   * closed.
   */
  String closed = "";

  @Before
  public void openPortal()
  {
    env.setProperty("CATServletBaseURI", "/app/");
    env.setProperty("CATJdgCmdDesc", "TestCommands.properties");
    session = new CATSession("S1", env);
    CATHTMLSessionManager manager = new CATHTMLSessionManager(session, CATJdgFrameImpl.newMainWindow(), new Properties(), 1);
    CATSessionManager.setSessionManager(session, manager);
    window = manager.newCommandWindowCreated(null, false);
    portal = (LCAPortal)window.activate("Portal", null);
    cmds = (LCACommandContainer)portal.getWorkArea().getPersistentArea();
    stacks = (LCACommandContainer)portal.getWorkArea().getTransientArea();
    renderer = (CATHTMLRenderer)manager.getRenderer(window, "html");
  }

  /**
   * A true stack flag opens the command in the stack area and false opens it in the command area.
   * The consumed check makes an unknown command fail here rather than in a later assertion.
   */
  CATDialog open(String cmd, boolean stack)
  {
    CATPrivate.CATActivateNotification n = new CATPrivate.CATActivateNotification(portal, stack, cmd, null);
    CATPrivate.getPageHookup(portal).sendNotification(n);
    assertTrue(n.isConsumed());
    return n.getCommandInstance();
  }

  String render(Hashtable posted) throws Exception
  {
    return renderer.renderPage("/app/html", posted);
  }

  String post(CATDialog area, String tag, String value) throws Exception
  {
    Hashtable form = new Hashtable();
    // The key is the area's HTML name followed by the tag. An empty tag posts the area's own
    // field, which carries a command name.
    form.put(name(area) + tag, value);
    return render(form);
  }

  static String name(CATDialog dialog) { return CATHTMLSessionManager.getHTMLName(dialog); }

  String active(LCACommandContainer area) { return area.getActiveCommand().getName(); }

  public void onClose(CATDialog source, CATNotification n, Object data) { closed += n.getName(); }

  @Test
  public void rendersPersistentCommandsAndStackedViews() throws Exception
  {
    CATDialog a = open("CmdA", false);
    CATDialog b = open("CmdB", false);
    CATDialog view = portal.stackView("ViewA", null);
    LCAWorkArea area = portal.getWorkArea();
    assertSame(area.getPersistentArea(), a.getParent());
    assertSame(area.getTransientArea(), view.getParent());
    // Stacking a view makes the transient area visible, and that state is stored as the session
    // property <path>@VISIBILITY.
    assertEquals("true", session.getProperty(area.getTransientArea().getPath() + "@VISIBILITY"));

    String html = render(new Hashtable());
    // the persistent area lists its two commands in a select, the stack area has a plain title
    assertTrue(html, html.contains("<select"));
    // CmdB was opened last, so it is the selected option. Its label comes from the message catalog
    // and has its ampersand escaped.
    assertTrue(html, html.contains("value='CmdA'>CmdA") && html.contains("selected value='CmdB'>Parts &amp; drawings"));
    assertTrue(html, html.contains("ViewA"));
    assertTrue(html, html.contains("PortletKill.gif"));
    // the active command's content is rendered below the title bar
    assertTrue(html, html.contains("id='" + b.getPath().substring(1).replace('/', '_') + "'"));
  }

  @Test
  public void viewsOpenNewStacksAndNextPreviousWrap() throws Exception
  {
    open("ViewA", true);
    // A single stack shows no next or previous buttons.
    assertFalse(render(new Hashtable()).contains("PortletNext.gif"));
    portal.stackView("ViewB", null);
    // Stacking by class puts a CATFrame into the stack area as the third stack, after ViewA and
    // ViewB.
    CATPrivate.CATStackFromClassNotification n = new CATPrivate.CATStackFromClassNotification(portal, CATFrame.class, null);
    CATPrivate.getPageHookup(portal).sendNotification(n);
    assertSame(stacks, n.getCommandInstance().getParent());
    String html = render(new Hashtable());
    assertTrue(html, html.contains("Next/CATFrame") && html.contains("title='Next page'") && html.contains("title='Previous page'"));
    // Next from the last stack wraps to the first; the hidden Tag posted with it does not undo the move
    Hashtable form = new Hashtable();
    form.put(name(stacks) + "&Action", "Next/CATFrame");
    form.put(name(stacks) + "&Tag", "CATFrame");
    render(form);
    assertEquals("ViewA", active(stacks));
    // The stack order is ViewA, ViewB, CATFrame, so Previous from ViewA wraps around to CATFrame
    // and Previous from CATFrame goes to ViewB.
    post(stacks, "&Action", "Previous/ViewA");
    assertEquals("CATFrame", active(stacks));
    post(stacks, "&Action", "Previous/CATFrame");
    assertEquals("ViewB", active(stacks));
    // a current stack emptied and then asked about scrolling gives way to the following stack
    stacks.unstack();
    // After ViewB is removed, ViewA and CATFrame remain, so the area can still scroll.
    assertTrue(((LCACmdContainerScrollableIF)stacks).isScrollable());
    assertEquals("CATFrame", active(stacks));
  }

  @Test
  public void closeAndCloseAllEmptyStacksAndAreas() throws Exception
  {
    String visibility = stacks.getPath() + "@VISIBILITY";
    open("ViewA", true);
    // Box is pushed onto ViewA's stack. ViewB is then opened as a separate stack and becomes
    // current.
    CATDialogBox box = (CATDialogBox)stacks.stack("Box", null);
    box.addCallback(box.getCANCELNotification(), this, "onClose", null);
    open("ViewB", true);
    assertTrue(render(new Hashtable()).contains("title='Close all'"));
    // Tagging Box, the top command of the first stack, makes that stack current before it is
    // closed.
    post(stacks, "&Tag", "Box");
    post(stacks, "&Action", "Kill/Box");
    // Closing the dialog box sends its CANCEL notification, and ViewA, which lay under it, becomes
    // active again.
    assertEquals("CANCEL", closed);
    assertEquals("ViewA", active(stacks));
    post(stacks, "&Action", "Kill/ViewA");
    assertEquals("ViewB", active(stacks));
    // Only ViewB's stack is left, so the area cannot scroll, but it stays visible.
    assertFalse(((LCACmdContainerScrollableIF)stacks).isScrollable());
    assertEquals("true", session.getProperty(visibility));
    open("ViewC", true);
    // KillAll followed by the active command's name empties every stack, hides the area and drops
    // its AREA markup from the page.
    String html = post(stacks, "&Action", "KillAllViewC");
    assertNull(stacks.getActiveCommand());
    assertNull(stacks.getChild("ViewB"));
    assertEquals("false", session.getProperty(visibility));
    assertFalse(html, html.contains("AREA@" + name(stacks)));
    // the command area: close only for closable commands, never close-all
    portal.getWorkArea().addPersistent("CmdA", null, false);
    assertFalse(render(new Hashtable()).contains("Kill/CmdA"));
    open("CmdB", false);
    html = render(new Hashtable());
    assertTrue(html, html.contains("Kill/CmdB") && !html.contains("KillAll"));
    post(cmds, "&Action", "Kill/CmdB");
    // Closing CmdB removes it from the area and makes CmdA active.
    assertEquals("CmdA", active(cmds));
    assertNull(cmds.getChild("CmdB"));
  }

  @Test
  public void activeCommandSelectedByName() throws Exception
  {
    open("CmdA", false);
    open("CmdB", false);
    post(cmds, "", "CmdA");
    // An unknown name posted to the area's field leaves CmdA selected.
    post(cmds, "", "Unknown");
    assertTrue(render(new Hashtable()).contains("selected value='CmdA'"));
    // the selection refresh is sent for a real change only
    cmds.setActiveCommand("CmdA");
    cmds.setActiveCommand("Unknown");
    assertFalse(renderer.isRefreshNeeded(cmds));
    cmds.setActiveCommand("CmdB");
    assertTrue(renderer.isRefreshNeeded(cmds));
    // in the stack area, the name of a stack's top command makes that stack current
    open("ViewA", true);
    open("ViewB", true);
    post(stacks, "&Tag", "ViewA");
    assertEquals("ViewA", active(stacks));
    post(stacks, "&Action", "Next/ViewA");
    assertEquals("ViewB", active(stacks));
  }

  @Test
  public void longTitlesAreCutByEitherPolicy() throws Exception
  {
    open("Long", false);
    String t = session.getMessageCatalog().get("TestCommands", "Long.Title");
    // The truncation limits are held in this static field. Setting it to -1 before a render makes
    // the limits be read again, which is how the second render picks up the properties file. The
    // finally block resets it so later tests read the defaults again.
    Field loaded = LCACommandContainer_html.class.getDeclaredField("MaxNameLength");
    loaded.setAccessible(true);
    try {
      // defaults: 60 characters, the first 30 kept
      loaded.setInt(null, -1);
      String html = render(new Hashtable());
      // With the defaults, 30 characters are kept at the front and 29 at the end, around "...".
      assertTrue(html, html.contains(">" + t.substring(0, 30) + "..." + t.substring(t.length() - 29) + "</td>"));
      // a negative policy keeps the last characters; a length below 20 is raised to 20
      File dir = tmp.newFolder("resources", "properties");
      // The length of 10 is raised to 20, and policy -5 keeps the last 5 characters and the first
      // 14. That is 19 kept characters, just as 30 plus 29 under the default 60.
      Files.write(new File(dir, "CATCommandContainer_html.properties").toPath(), "MaxNameLength=10\nTruncationPolicy=-5\n".getBytes());
      // CATInstallPath points at the temporary folder, so
      // resources/properties/CATCommandContainer_html.properties is read from there.
      env.setProperty("CATInstallPath", tmp.getRoot().getPath());
      loaded.setInt(null, -1);
      html = render(new Hashtable());
      assertTrue(html, html.contains(">" + t.substring(0, 14) + "..." + t.substring(t.length() - 5) + "</td>"));
    } finally {
      loaded.setInt(null, -1);
    }
  }

  @Test
  public void preferencesLinkOpensTheOptionCommand() throws Exception
  {
    open("CmdA", false);
    open("ViewC", true);
    String html = render(new Hashtable());
    assertFalse(html, html.contains("HELP@" + name(cmds)));
    assertTrue(html, html.contains("href='/help/test.html'>Help</A>"));
    // The preferences link posts Option/Prefs to the stack area's &Action field.
    assertTrue(html, html.contains("('" + name(stacks) + "&Action','Option/Prefs',"));
    // in the stack area it is stacked over ViewC, shown again once Prefs is closed
    post(stacks, "&Action", "Option/Prefs");
    assertEquals("Prefs", active(stacks));
    // Prefs is stacked over ViewC on the same stack, so there is still only one stack and nothing
    // to scroll.
    assertFalse(((LCACmdContainerScrollableIF)stacks).isScrollable());
    post(stacks, "&Action", "Kill/Prefs");
    assertEquals("ViewC", active(stacks));
    // the command area stacks nothing: it opens as a new view
    open("Long", false);
    // Posted to the command area, Option/Prefs leaves Long active and opens Prefs in the stack
    // area as a new stack beside ViewC, so the stack area becomes scrollable.
    post(cmds, "&Action", "Option/Prefs");
    assertEquals("Long", active(cmds));
    assertEquals("Prefs", active(stacks));
    assertTrue(((LCACmdContainerScrollableIF)stacks).isScrollable());
  }
}
