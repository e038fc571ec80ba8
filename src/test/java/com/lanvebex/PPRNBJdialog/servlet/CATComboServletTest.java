/*
 * Tests CATComboServlet with an editable CATComboBoxExt placed in a Frame command. The tests cover
 * how the combo renders, the XML item lists the servlet returns for a widget path, and how typed
 * or tagged values are posted back. openCombo creates the session, the renderer and the combo with
 * items a and b, with b selected. refresh sends a GET with WidgetPath and an optional text
 * parameter and returns the body. refill is registered on the drop-down notification and replaces
 * the items using the current text, which is what gives the servlet a non-empty answer.
 */
package com.lanvebex.PPRNBJdialog.servlet;

import static org.junit.Assert.*;

import com.lanvebex.PPRNBJdialog.component.CATComboBoxExt;
import com.lanvebex.catjdialog.*;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class CATComboServletTest
{
  CATSession session;
  CATHTMLRenderer renderer;
  CATComboBoxExt combo;

  @Before
  public void openCombo()
  {
    Properties env = new Properties();
    env.setProperty("CATServletBaseURI", "/app/");
    env.setProperty("CATJdgCmdDesc", "TestServletCommands.properties");
    session = new CATSession("C", env);
    CATHTMLSessionManager manager = new CATHTMLSessionManager(session, CATJdgFrameImpl.newMainWindow(), new Properties(), 1);
    CATSessionManager.setSessionManager(session, manager);
    CATDocumentManager window = manager.newCommandWindowCreated(null, false);
    renderer = (CATHTMLRenderer)manager.getRenderer(window, "html");
    combo = new CATComboBoxExt(window.activate("Frame", null), "Combo");
    combo.setEditable(true);
    combo.setItems(new String[] {"a", "b"});
    combo.setSelection(1);
  }

  /**
   * Builds two items from the current selection. For example, the text é gives é1 and é2.
   * addCallback calls this method by name.
   */
  void refill(CATDialog source, CATNotification n, Object data)
  {
    String text = combo.getSelection();
    combo.setItems(new String[] {text + "1", text + "2"});
  }

  String refresh(String text) throws Exception
  {
    CATServletRequest r = new CATServletRequest("GET", "/app/combo");
    r.setParameter("WidgetPath", combo.getPath());
    if (text != null)
      r.setParameter("text", text);
    new CATComboServlet().service(null, session, r);
    // Every response, even an empty one, is sent as UTF-8 XML.
    assertEquals("text/xml; charset=utf-8", r.getContentType());
    return r.getResponseText();
  }

  String post(String key, String value) throws Exception
  {
    Hashtable posted = new Hashtable();
    if (key != null)
      posted.put("CommandWindow_Frame_Combo" + key, value);
    return renderer.renderPage("/app/html", posted);
  }

  @Test
  public void rendersRefreshesAndPostsCombo() throws Exception
  {
    String html = post(null, null);
    assertTrue(html, html.contains("<input type=text name=CommandWindow_Frame_Combo") && html.contains("value='b'>"));
    assertTrue(html, html.contains("src='/app/icons/Theme_Default/ComboArrow.gif'"));
    // The arguments are the form, the field, editable true, a second flag that becomes true once
    // an item translator is set (as in the next test), the items, the selected index 1, and false.
    assertTrue(html, html.contains("initComboExt('CommandWindow', 'CommandWindow_Frame_Combo', true, false, ['a', 'b'], 1, false);"));
    // With no drop-down callback registered, the servlet answers with an empty body.
    assertEquals("", refresh("é"));
    combo.addCallback(combo.getDropDownActivatedNotification(), this, "refill", null);
    // Without a text parameter the answer is also empty, even though the callback is now
    // registered.
    assertEquals("", refresh(null));
    // The items are built from é, so the text has become the selection by the time refill runs.
    assertEquals("<root><item>é1</item><item>é2</item></root>", refresh("é"));
    post("", "é2");
    // Posting é2 selects the second refilled item, which is index 1.
    assertEquals(1, combo.getSelectionIndex());
    // The ampersand in item text is escaped as &amp; in the XML.
    assertEquals("<root><item>Nuts &amp; bolts1</item><item>Nuts &amp; bolts2</item></root>", refresh("Nuts & bolts"));
  }

  @Test
  public void translatedItemsComeInPairsAndPostByTag() throws Exception
  {
    // Upper-cases values for display and lower-cases them on the way back to internal values.
    combo.setItemTranslator(new CATITranslator()
    {
      public String translate(CATDialog d, String v) { return v.toUpperCase(); }
      public String internal2external(CATDialog d, String v) { return v.toUpperCase(); }
      public String external2internal(CATDialog d, String v) { return v.toLowerCase(); }
    });
    combo.addCallback(combo.getDropDownActivatedNotification(), this, "refill", null);
    String html = post(null, null);
    // A hidden &Tag field carries the internal value b, while the text field shows the display
    // value B.
    assertTrue(html, html.contains("name=\"CommandWindow_Frame_Combo&amp;Tag\" value=\"b\"") && html.contains("value='B'>"));
    // With a translator, the items are sent as internal/display pairs.
    assertTrue(html, html.contains("true, true, ['a', 'A', 'b', 'B'], 1, false);"));
    assertEquals("<root><item>x1</item><item>X1</item><item>x2</item><item>X2</item></root>", refresh("x"));
    // With translated items, posting the display text X2 leaves the selection at x, which the
    // refresh set. Only the &Tag field carrying the internal x2 then selects index 1.
    post("", "X2");
    assertEquals("x", combo.getSelection());
    post("&Tag", "x2");
    assertEquals(1, combo.getSelectionIndex());
  }
}
