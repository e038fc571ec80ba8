/*
 * Renders an object container as a scrolling HTML div holding a one-column table, with one row per
 * object UID showing its icon and HTML-encoded name, and estimates the pixel size that list needs.
 * Both render and computeSize read the container's object list and treat a null or empty list the
 * same way, as a single blank row. Icons, type names and object names are looked up for each UID
 * through the registry services, using the container's session. translateMessage does nothing, so
 * incoming client values change no state here.
 */
package com.lanvebex.PPRNBJdialog.component.html;

import com.lanvebex.PPRNBJdialog.component.PPRObjectContainer;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.icon.PPRObjectIconServices;
import com.lanvebex.PPRNBregistry.services.naming.PPRObjectNameServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLTheme;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;
import com.lanvebex.catjdialog.theme.CATIFont;
import com.lanvebex.catjdialog.theme.CATTheme;
import com.lanvebex.catjsystem.CATSession;

import java.io.IOException;

public class PPRObjectContainer_html extends CATHTMLWidgetRenderer {
  public PPRObjectContainer_html()
  {
  }

  @Override
  public void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, CATDialog dialog, CATRect bounds) throws IOException
  {
    PPRObjectContainer container = (PPRObjectContainer) dialog;
    CATSession session = container.getSession();
    CATTheme theme = CATHTMLTheme.getTheme(container);
    String host = renderer.getName(container);
    // Registers the renderer's onInternalChange against the container's _refreshContent
    // notification; this happens on every render call.
    container.addCallback(CATPrivate._refreshContent, renderer, "onInternalChange", null);
    
    // The div id is "DIV@" followed by the renderer's name for the container, so each container
    // instance gets its own element id.
    writer.write("<div id='DIV@"); writer.write(host); writer.write("' style='overflow:scroll;");
    writer.write(" width:100%;"); writer.writeln("'>");
    writer.addIndent();
    writer.write("<table class=Table "); writer.writeln(" cellspacing=0 cellpadding=0 width='100%' height='100%'>");
    writer.addIndent();
    
    PortalUID uids[] = container.getObjectList();
    if (uids != null && uids.length != 0)
    {
      // render each item: icon + name
      for (int n = 0; n < uids.length; n++) 
      {
        // Rows alternate style classes: index 0 gets "Table0Bis", index 1 gets "Table0" followed
        // by three spaces, index 2 gets "Table0Bis" again.
        boolean oddRow = (n % 2 == 1);
        String clazz = "Table0" + (oddRow ? "   " : "Bis"); // TODO define this somehow in theme
        writer.write("<tr><td class="); writer.write(clazz); writer.write(" nowrap>");
        String iconName = PPRObjectIconServices.getIconName(session, uids[n]);
        if (iconName != null && iconName.length() != 0)
        {
          // The type name becomes the icon tooltip; it is HTML-encoded like the object name.
          String tooltip = PPRObjectNameServices.getTypeName(session, uids[n]);
          writer.write("<IMG border=0 align=absmiddle width=16"); // TODO define this somehow in theme
          if (tooltip != null && tooltip.length() > 0)
            { writer.write(" title='"); writer.write(CATHTMLUtilities.encodeAsHTMLValue(tooltip)); writer.write("'"); }
          writer.write(" style='margin-right:5px'"); // TODO define this somehow in theme
          writer.write(" SRC='"); writer.write(renderer.getIconURI(iconName)); writer.write("'>");
        } else
        {
          // A non-breaking space stands in when there is no icon name, so the name text still has
          // leading content.
          writer.write("&nbsp;");
        }
        writer.write(CATHTMLUtilities.encodeAsHTML(PPRObjectNameServices.getObjectName(session, uids[n]), true));
        writer.writeln("</td></tr>");
      }
    }
    else
    {
      writer.writeln("<tr><td>&nbsp;</td></tr>");
    }
    // Indents are removed in the reverse order they were added, closing the table before the div.
    writer.removeIndent();
    writer.writeln("</table>");
    writer.removeIndent();
    writer.writeln("</div>");
  }  

  @Override
  public void translateMessage(CATNotificationList notifs, CATDialog dialog, String value, String tag)
  {
  }

  @Override
  public CATSize computeSize(CATDialog dialog)
  {
    PPRObjectContainer container = (PPRObjectContainer) dialog;
    CATSession session = container.getSession();
    CATTheme theme = CATHTMLTheme.getTheme(container);
    PortalUID uids[] = container.getObjectList();
    CATSize size = null;
    if (uids != null && uids.length != 0)
    {
      int iWidth = 0;
      int iHeight = 0;
      CATIFont font = theme.getFont("Font");
      for (int i=0;i<uids.length;i++)
      {
        CATSize textSize = font.getStringDimension(PPRObjectNameServices.getObjectName(session, uids[i]));
        // The 16 and 5 match the icon width and right margin written by render. For two names
        // measuring 40x14 and 60x20, the width is max(61, 81) = 81.
        iWidth = Math.max(iWidth, 16 + 5 + textSize.w);
        // Each row is at least 18 pixels tall, so the example above sums to 18 + 20 = 38.
        iHeight += Math.max(16+2, textSize.h);
      }
      size = new CATSize(iWidth, iHeight);
    } else
    {
      // The 30x18 fallback sizes the single placeholder row that render writes for an empty list.
      size = new CATSize(30, 16 + 2);
    }
    return size;
  }
}
