/*
 * Tests SessionDownloaderServlet, which serves the session property named by the path info as an
 * attachment. An optional property with the same name plus .mimetype sets the content type. The
 * data is sent once: a repeated request gets text/plain and an empty body. A non-ASCII file name
 * is percent-encoded as UTF-8 in the header. A subclass can override parsePathInfo to refuse a
 * path, which shows a message box in the command window, and getURL to redirect instead of sending
 * data.
 */
package com.lanvebex.PPRNBJdialog.servlet;

import static org.junit.Assert.*;

import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATMessageBox;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATServlet;
import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;

import java.net.URL;
import java.util.Properties;

import org.junit.Test;

public class SessionDownloaderServletTest
{
  CATSession session = new CATSession("D", new Properties());

  CATServletRequest get(CATServlet servlet, String path) throws Exception
  {
    // The same path goes into the request URL and is passed separately as the servlet's path info.
    CATServletRequest r = new CATServletRequest("GET", "/app/download" + path);
    servlet.service(path, session, r);
    return r;
  }

  @Test
  public void sendsSessionDataOnce() throws Exception
  {
    session.setProperty("report.csv", "a;b");
    session.setProperty("report.csv.mimetype", "text/csv");
    CATServletRequest r = get(new SessionDownloaderServlet(), "/report.csv");
    assertEquals("text/csv", r.getContentType());
    assertEquals("attachment; filename=report.csv", r.getHeader("Content-disposition"));
    assertEquals("a;b", r.getResponseText());
    // The repeated request finds no data to send.
    r = get(new SessionDownloaderServlet(), "/report.csv");
    assertEquals("text/plain", r.getContentType());
    assertEquals("", r.getResponseText());
  }

  @Test
  public void encodesNonAsciiFileName() throws Exception
  {
    session.setProperty("Résumé 1€.txt", "ü");
    CATServletRequest r = get(new SessionDownloaderServlet(), "/Résumé 1€.txt");
    // é becomes %C3%A9 and € becomes %E2%82%AC, while the space stays as it is.
    assertEquals("attachment; filename=R%C3%A9sum%C3%A9 1%E2%82%AC.txt", r.getHeader("Content-disposition"));
    assertEquals("ü", r.getResponseText());
  }

  @Test
  public void subclassRefusesPathOrRedirects() throws Exception
  {
    // A refused request needs a session manager and a command window to hold its message box.
    CATHTMLSessionManager manager = new CATHTMLSessionManager(session, CATJdgFrameImpl.newMainWindow(), new Properties(), 1);
    CATSessionManager.setSessionManager(session, manager);
    CATDocumentManager window = manager.newCommandWindowCreated(null, false);
    SessionDownloaderServlet servlet = new SessionDownloaderServlet()
    {
      protected boolean parsePathInfo(ServletRequestInfo i)
      {
        // The path info reaches this method without its leading slash, so "/to/a.pdf" gives
        // "to/a.pdf" and the to parameter becomes a.pdf.
        if (i._pathInfo.startsWith("to/"))
          i.addParameter("to", i._pathInfo.substring(3));
        // Returning false refuses any path info that starts with "..".
        return !i._pathInfo.startsWith("..");
      }

      protected URL getURL(ServletRequestInfo i)
      {
        Object to = i.getParameter("to", null);
        try { return to == null ? null : new URL("http://files.example/" + to); }
        catch (Exception e) { return null; }
      }
    };
    session.setProperty("../key", "secret");
    CATServletRequest r = get(servlet, "/../key");
    assertTrue(window.getActiveCommand() instanceof CATMessageBox);
    String page = r.getResponseText();
    assertTrue(page, page.contains("action=\"/app/download/../key\"") && page.contains("id='CommandWindow_lcaMessageBox'"));
    // The refused request leaves the property in the session.
    assertEquals("secret", session.getProperty("../key"));
    r = get(servlet, "/to/a.pdf");
    assertEquals("http://files.example/a.pdf", r.getRedirect());
    // A redirect sends neither an attachment header nor a body.
    assertNull(r.getHeader("Content-disposition"));
    assertEquals("", r.getResponseText());
  }
}
