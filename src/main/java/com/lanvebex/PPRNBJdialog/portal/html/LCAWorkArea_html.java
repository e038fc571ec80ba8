package com.lanvebex.PPRNBJdialog.portal.html;

import com.lanvebex.PPRNBJdialog.portal.LCACommandContainer;
import com.lanvebex.PPRNBJdialog.portal.LCAWorkArea;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;

import java.io.IOException;

/**
 * HTML renderer of the work area.
 * <br>
 * Renders the persistent area and the transient area, each in its own cell.
 * An area whose <tt>&lt;area path&gt;@VISIBILITY</tt> session value is "false" is left out.
 */
public class LCAWorkArea_html extends CATHTMLWidgetRenderer
{
  public LCAWorkArea_html()
  {
  }

  /**
   * The persistent area is always rendered before the transient one, so its cell comes first in
   * the row.
   */
  public void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, CATDialog dialog, CATRect rect) throws IOException
  {
    LCAWorkArea workArea = (LCAWorkArea)dialog;
    writer.writeln("<table width='100%' height='100%' border=0 cellspacing=0 cellpadding=0><tr>");
    renderArea(renderer, writer, workArea.getPersistentArea(), rect);
    renderArea(renderer, writer, workArea.getTransientArea(), rect);
    writer.writeln("</tr></table>");
  }

  /**
   * Renders an area in its cell, unless it is hidden.
   */
  private static void renderArea(CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, CATDialog area, CATRect rect)
  {
    // A hidden area writes no cell at all. The show/hide script therefore tests that the cell
    // exists before styling it.
    if (!isVisible(area))
      return;
    writer.write("<td valign=top id='");
    writer.write(getCellName(renderer, area));
    writer.writeln("'>");
    writer.addIndent();
    // The container renderer shortens the rectangle it is given, so each area gets its own copy.
    renderer.render(writer, area, new CATRect(rect.x, rect.y, rect.w, rect.h));
    writer.removeIndent();
    writer.writeln("</td>");
  }

  /**
   * Tells whether the area is shown, from the value stored in the session by the work area.
   */
  private static boolean isVisible(CATDialog area)
  {
    // Only the exact value "false" hides an area. A missing or null value, or any other text,
    // leaves it visible.
    return !"false".equals(area.getSession().getProperty(area.getPath() + "@VISIBILITY"));
  }

  private static String getCellName(CATHTMLRenderer renderer, CATDialog area)
  {
    // Both the cell id and the script call go through this method, so the id the script looks up
    // always matches the written cell.
    return "AREA@" + renderer.getName(area);
  }

  /**
   * Writes, once per page, the script that shows or hides an area cell,
   * and the call that shows (or hides) the cell of this container.
   */
  static void renderWorkAreaScript(boolean visible, CATHTMLRenderer renderer, CATHTMLDocumentWriter writer, LCACommandContainer container)
  {
    // Registered under the key "LCAWorkArea", so the function is written once however many
    // containers call this. The onLoad call below is added on every call.
    writer.writeScript("LCAWorkArea",
      "<script type=\"text/javascript\">\n" +
      "function showWorkArea(id, visible) {\n" +
      "  var cell = document.getElementById(id);\n" +
      "  if (cell) cell.style.display = visible ? '' : 'none';\n" +
      "}\n" +
      "</script>\n");
    // The boolean is concatenated as the script literal true or false.
    writer.addBodyEventHandler("onLoad", "showWorkArea('" + getCellName(renderer, container) + "', " + visible + ")");
  }

  public void translateMessage(CATNotificationList notifs, CATDialog dialog, String value, String tag)
  {
    // The work area posts nothing itself: its areas take their own values.
  }

  public CATSize computeSize(CATDialog dialog)
  {
    LCAWorkArea workArea = (LCAWorkArea)dialog;
    // Areas sit side by side: widths add and the height is the taller one. Areas of 200x100 and
    // 300x80 give 500x100.
    CATSize size = new CATSize(0, 0);
    CATDialog[] areas = { workArea.getPersistentArea(), workArea.getTransientArea() };
    for (int i = 0; i < areas.length; i++) {
      // An area without an active command only writes an empty cell (hidden by its script), so it
      // takes no room; its renderer cannot size a missing command.
      if (isVisible(areas[i]) && ((LCACommandContainer)areas[i]).getActiveCommand() != null) {
        CATSize areaSize = getSize(areas[i]);
        size.w += areaSize.w;
        size.h = Math.max(size.h, areaSize.h);
      }
    }
    return size;
  }
}
