// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): the plain renderer of framework widgets.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATLink;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Renders a widget that has no renderer of its own: a div (id = its HTML name) holding its title text,
 * then its shown parts (see {@link CATHTMLWidgetRenderer#computeSize}) each in the rectangle of its size.
 * A value posted for a button or an enabled link activates it.
 */
public class CATDefault_html extends CATHTMLWidgetRenderer
{
  protected void render( CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter, CATDialog iDialog, CATRect iRect ) throws IOException
  {
    iWriter.writeln( "<div id='" + iRenderer.getName( iDialog ) + "'>" );
    iWriter.addIndent();
    String title = titleOf( iDialog );
    if( title != null )
      iWriter.writeln( CATHTMLUtilities.encodeAsHTML( title, true ) );
    for( Enumeration e = shownParts( iDialog ).elements(); e.hasMoreElements(); )
    {
      CATDialog part = (CATDialog)e.nextElement();
      CATSize size = iRenderer.getSize( part );
      iRenderer.render( iWriter, part, new CATRect( 0, 0, size.w, size.h ) );
    }
    iWriter.removeIndent();
    iWriter.writeln( "</div>" );
  }

  protected void translateMessage( CATNotificationList iList, CATDialog iDialog, String iValue, String iTag )
  {
    if( iDialog instanceof CATButton )
      iList.add( iDialog, ((CATButton)iDialog).getButtonActivatedNotification() );
    else if( iDialog instanceof CATLink && ((CATLink)iDialog).getEnable() )
      iList.add( iDialog, ((CATLink)iDialog).getLinkActivatedNotification() );
  }
}
