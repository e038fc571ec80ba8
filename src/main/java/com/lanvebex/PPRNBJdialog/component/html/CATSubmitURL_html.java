/*
 * Renders a component that, when it has a URL, closes the current HTML form, opens a POST form
 * named submitDatas aimed at that URL, and submits it on page load. Each render registers
 * SendDatas on the refresh-state notification so that a refresh asks the renderer to redraw the
 * component. Messages are ignored and the size is a fixed 2 by 2.
 */
package com.lanvebex.PPRNBJdialog.component.html;

import com.lanvebex.PPRNBJdialog.component.CATSubmitURL;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;

import java.io.IOException;

public class CATSubmitURL_html extends CATHTMLWidgetRenderer
{

  public CATSubmitURL_html()
  {
    ;
  }

  /**
   * Callback named by string in render; iRenderer is the extra argument passed to addCallback, and
   * needRefresh on it asks for this component to be redrawn.
   */
  public void SendDatas(CATDialog iDialog, CATNotification iEvent,
      Object iRenderer)
  {
    ((CATHTMLRenderer) iRenderer).needRefresh(iDialog);
  }

  public void render(CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter,
      CATDialog iDialog, CATRect iPos) throws IOException
  {
    CATSubmitURL myCATSubmitURL = (CATSubmitURL) iDialog;

    myCATSubmitURL.addCallback(CATPrivate._refreshState, this, "SendDatas",
        iRenderer);

    // close the current form and post to the target URL on load
    if (myCATSubmitURL.getURL() != null)
    {
      // The enclosing form is closed first so that submitDatas does not nest inside it; the onLoad
      // handler then submits the new form by name.
      iWriter.writeln("</form>");
      iWriter.writeln("<form ACTION=\"" + myCATSubmitURL.getURL()
          + "\" name=\"submitDatas\" method=POST>");
      iWriter.addBodyEventHandler("onLoad",
                       "window.document.forms['submitDatas'].submit();");
    }

    return;
  }

  public void translateMessage(CATNotificationList iEvent, CATDialog iDialog,
      String iValue, String iTag)
  {
  }

  /**
   * Fixed size shared by all instances and handed out by computeSize.
   */
  private static CATSize _size = new CATSize(2, 2);

  public CATSize computeSize(CATDialog iDialog)
  {
    return new CATSize(_size);
  }

}
