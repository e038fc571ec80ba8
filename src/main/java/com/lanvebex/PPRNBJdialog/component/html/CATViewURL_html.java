/*
 * Renders a component as an inline frame showing its URL, sized to the rectangle given to render.
 * Each render registers openURL on the refresh-state notification, and openURL only asks the
 * renderer to redraw the component. Incoming messages are ignored and the preferred size is a
 * fixed 400 by 400.
 */
package com.lanvebex.PPRNBJdialog.component.html;

import com.lanvebex.PPRNBJdialog.component.CATViewURL;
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

public class CATViewURL_html extends CATHTMLWidgetRenderer
{

  public CATViewURL_html()
  {
    ;
  }

  /**
   * Called through the callback registered in render; iRenderer is the renderer supplied there,
   * and needRefresh on it requests a redraw of this component.
   */
  public void openURL(CATDialog iDialog, CATNotification iEvent,
      Object iRenderer)
  {
    ((CATHTMLRenderer) iRenderer).needRefresh(iDialog);
  }

  public void render(CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter,
      CATDialog iDialog, CATRect iPos) throws IOException
  {

    CATViewURL myCATViewURL = (CATViewURL) iDialog;

    myCATViewURL.addCallback(CATPrivate._refreshState, this, "openURL",
        iRenderer);

    // show the URL in an inline frame
    if (myCATViewURL.getURL() != null)
    {
      // Nothing is written when the URL is null. The frame takes its name from the component, and
      // its width and height come from iPos rather than from computeSize.
      iWriter.writeln("<IFRAME NAME=\"" + myCATViewURL.getName() + "\" SRC=\""
          + myCATViewURL.getURL() + "\" width=\"" + iPos.w + "\" height=\""
          + iPos.h + "\" FRAMEBORDER=0 marginwidth=\"1\" marginheight=\"1\">" +
          "</IFRAME>");
    }

    return;
  }

  public void translateMessage(CATNotificationList iEvent, CATDialog iDialog,
      String iValue, String iTag)
  {
  }

  public CATSize computeSize(CATDialog iDialog)
  {
    return new CATSize(400, 400);
  }

}
