// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdgxml): the XML renderer of widgets.
package com.lanvebex.catjdialog.catjdgxml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjsystem.CATXMLNode;

import java.util.Hashtable;

/**
 * Finds the XML renderer of a widget: the class named by the widget's getExtensionClass(className, "xml")
 * for its class, then each superclass, that loads; else the plain CATXMLWidgetRenderer.
 */
public class CATXMLRenderer
{
  private final Hashtable _renderers = new Hashtable();
  private final CATXMLWidgetRenderer _default = new CATXMLWidgetRenderer();

  /** The node of the widget, or null when it is invisible. */
  public CATXMLNode render( CATDialog iDialog )
  {
    return iDialog.getVisibility() ? getWidgetRenderer( iDialog ).get( iDialog, this ) : null;
  }

  /** Hands the node sent back for the widget to its renderer. */
  public void process( CATNotificationList iList, CATDialog iDialog, CATXMLNode iNode )
  {
    getWidgetRenderer( iDialog ).process( iList, iDialog, iNode, this );
  }

  private CATXMLWidgetRenderer getWidgetRenderer( CATDialog iDialog )
  {
    CATXMLWidgetRenderer r = (CATXMLWidgetRenderer)CATPrivate.getExtension( iDialog, "xml", CATXMLWidgetRenderer.class, _renderers );
    return r == null ? _default : r;
  }
}
