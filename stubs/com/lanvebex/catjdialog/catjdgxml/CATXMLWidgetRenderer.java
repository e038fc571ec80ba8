// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdgxml): the XML renderer of a kind of widget.
package com.lanvebex.catjdialog.catjdgxml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjsystem.CATXMLNode;

import java.util.Enumeration;

/**
 * Describes widgets of one kind as XML nodes and applies the XML sent back for them.
 */
public class CATXMLWidgetRenderer
{
  protected CATXMLWidgetRenderer() {}

  /**
   * The node of the widget: tag = its class's simple name, attributes Name and Path,
   * and the nodes of its visible children that it displays.
   */
  protected CATXMLNode get( CATDialog iDialog, CATXMLRenderer iRenderer )
  {
    CATXMLNode node = new CATXMLNode( iDialog.getClass().getSimpleName() );
    node.setAttribute( "Name", iDialog.getName() );
    node.setAttribute( "Path", iDialog.getPath() );
    for( Enumeration e = iDialog.getChildren(); e.hasMoreElements(); )
    {
      CATDialog child = (CATDialog)e.nextElement();
      if( CATPrivate.isChildDisplayed( iDialog, child ) )
      {
        CATXMLNode childNode = iRenderer.render( child );
        if( childNode != null )
          node.addChild( childNode );
      }
    }
    return node;
  }

  /** Applies the node sent back for the widget; a plain widget takes no input, so nothing is done. */
  protected void process( CATNotificationList iList, CATDialog iDialog, CATXMLNode iNode, CATXMLRenderer iRenderer ) {}
}
