/*
 * Delegates both rendering and message handling to an HTMLWriter component: render collects
 * whatever writeHTML produces into a string and writes it out, and translateMessage hands the
 * posted value and tag back to the component. Dialogs of any other type are skipped silently, and
 * the "debug" system property turns on console tracing.
 */
package com.lanvebex.PPRNBJdialog.component.html;

import com.lanvebex.PPRNBJdialog.component.HTMLWriter;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;

import java.io.IOException;
import java.io.StringWriter;

public class HTMLWriter_html extends CATHTMLWidgetRenderer
{

  /**
   * Read once when the class loads, so setting the property later has no effect.
   */
  private static boolean debug = Boolean.getBoolean("debug");

  public void render(CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter,
      CATDialog iDialog, CATRect iPos) throws IOException
  {
    if (debug)
    {
      System.out.println("HTMLWriter_html::render");
      System.out.println("- iDialog = " + iDialog);
    }
    if ( (iDialog instanceof HTMLWriter) == false)
      return;
    HTMLWriter writer = (HTMLWriter) iDialog;

    // Output is first collected in a StringWriter so the whole content can be printed in debug
    // mode before it is written to the page.
    StringWriter out = new StringWriter();
    writer.writeHTML(out);
    String content = out.toString();
    if (debug)
    {
      System.out.println("html = [");
      System.out.println(content);
      System.out.println("]");
    }
    iWriter.writeln(content);
  }

  public void translateMessage(CATNotificationList iEvent, CATDialog iDialog,
      String iValue, String iTag)
  {
    if (debug)
    {
      System.out.println("HTMLWriter_html::translateMessage");
      System.out.println("- iDialog = " + iDialog);
    }
    if ( (iDialog instanceof HTMLWriter) == false)
      return;
    HTMLWriter writer = (HTMLWriter) iDialog;
    writer.translateMessage(iEvent, writer, iValue, iTag);
  }

}
