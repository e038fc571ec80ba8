// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): the plain renderer of framework widgets.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATButton;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDialogBox;
import com.lanvebex.catjdialog.CATLink;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Renders a widget that has no renderer of its own: a div (id = its HTML name) holding its title text,
 * then its shown parts (see {@link CATHTMLWidgetRenderer#computeSize}) each in the rectangle of its size.
 * A button is a submit input (name = its HTML name, value = its title), a link a submit button
 * (value "LINK", disabled when the link is); a dialog box ends with submit inputs of its name valued
 * "OK" and "Cancel".
 * A value posted for a button or an enabled link activates it; "OK" or "Cancel" posted for a dialog box
 * sends its OK or CANCEL notification.
 */
public class CATDefault_html extends CATHTMLWidgetRenderer
{
  protected void render( CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter, CATDialog iDialog, CATRect iRect ) throws IOException
  {
    iWriter.writeln( "<div id='" + iRenderer.getName( iDialog ) + "'>" );
    iWriter.addIndent();
    String title = titleOf( iDialog );
    String name = iRenderer.getName( iDialog );
    if( iDialog instanceof CATButton )
      iWriter.writeln( "<input type='submit' name='" + name + "' value='" + CATHTMLUtilities.encodeAsHTMLValue( title ) + "'>" );
    else if( iDialog instanceof CATLink )
      iWriter.writeln( "<button type='submit' name='" + name + "' value='LINK'" + (((CATLink)iDialog).getEnable() ? "" : " disabled") + ">"
                       + CATHTMLUtilities.encodeAsHTML( title, true ) + "</button>" );
    else if( title != null )
      iWriter.writeln( CATHTMLUtilities.encodeAsHTML( title, true ) );
    for( Enumeration e = shownParts( iDialog ).elements(); e.hasMoreElements(); )
    {
      CATDialog part = (CATDialog)e.nextElement();
      CATSize size = iRenderer.getSize( part );
      iRenderer.render( iWriter, part, new CATRect( 0, 0, size.w, size.h ) );
    }
    if( iDialog instanceof CATDialogBox )
      iWriter.writeln( "<input type='submit' name='" + name + "' value='OK'> <input type='submit' name='" + name + "' value='Cancel'>" );
    iWriter.removeIndent();
    iWriter.writeln( "</div>" );
  }

  protected void translateMessage( CATNotificationList iList, CATDialog iDialog, String iValue, String iTag )
  {
    if( iDialog instanceof CATButton )
      iList.add( iDialog, ((CATButton)iDialog).getButtonActivatedNotification() );
    else if( iDialog instanceof CATLink && ((CATLink)iDialog).getEnable() )
      iList.add( iDialog, ((CATLink)iDialog).getLinkActivatedNotification() );
    else if( iDialog instanceof CATDialogBox && "OK".equals( iValue ) )
      iList.add( iDialog, ((CATDialogBox)iDialog).getOKNotification() );
    else if( iDialog instanceof CATDialogBox && "Cancel".equals( iValue ) )
      iList.add( iDialog, ((CATDialogBox)iDialog).getCANCELNotification() );
  }
}
