/*
 * Renders a union component by drawing only its selected child, looked up by the selection name,
 * into the union's own rectangle. When there is no selection or no child of that name, nothing is
 * written. computeSize follows the same lookup and reports the child's size, or 0 by 0 otherwise.
 * Messages are ignored.
 */
package com.lanvebex.PPRNBJdialog.component.html;

import com.lanvebex.PPRNBJdialog.component.LCAUnion;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;

import java.io.IOException;

public class LCAUnion_html extends CATHTMLWidgetRenderer
{

  private static boolean debug = Boolean.getBoolean("debug");

  public void render(CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter,
      CATDialog iDialog, CATRect iPos) throws IOException
  {
    if ( (iDialog instanceof LCAUnion) == false)
      return;

    LCAUnion aUnion = (LCAUnion) iDialog;
    String aSelection = aUnion.getSelection();
    // if selection null then don't display anything
    if (aSelection != null)
    {
      CATDialog aChild = aUnion.getChild(aSelection);
      if (aChild != null)
        iRenderer.render(iWriter, aChild, iPos);
    }
  }

  public void translateMessage(CATNotificationList iEvent, CATDialog iDialog,
      String iValue, String iTag)
  {
  }

  public CATSize computeSize(CATDialog iDialog)
  {
    if ( (iDialog instanceof LCAUnion) == false)
      return new CATSize(0, 0);

    LCAUnion aUnion = (LCAUnion) iDialog;
    String aSelection = aUnion.getSelection();
    if (aSelection != null)
    {
      CATDialog aChild = aUnion.getChild(aSelection);
      if (aChild != null)
        return getSize(aChild);
    }
    return new CATSize(0, 0);
  }

}
