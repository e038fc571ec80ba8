/*
 * Renders a multi-value combo as a read-only textarea holding the combo's text, next to an arrow
 * image. When the combo is enabled, an onLoad call to initMVCombo is registered with the form
 * name, field name, two false flags, the allowed values and the currently chosen values.
 * translateMessage stores the posted textarea content as the combo's text, and the preferred size
 * is a fixed 48 by 66.
 */
package com.lanvebex.PPRNBJdialog.component.html;

import com.lanvebex.PPRNBJdialog.component.LCAMultiValueCombo;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATPosition;
import com.lanvebex.catjdialog.theme.CATTheme;
import com.lanvebex.catjsystem.CATUtilities;

import java.io.IOException;

public class LCAMultiValueCombo_html extends CATHTMLWidgetRenderer
{

  public void render(CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter,
      CATDialog iDialog, CATRect iPos) throws IOException
  {
    LCAMultiValueCombo combo = (LCAMultiValueCombo) iDialog;
    String theme = "Theme_" + CATTheme.getThemeName(combo);
    String name = iRenderer.getName(iDialog);
    String text = combo.getText();
    iWriter.write("<table BORDER=0 CELLPADDING=0 CELLSPACING=0><tr><td valign='top' align='left'");
    // In a loose, horizontally justified position both the cell and the textarea take 100% width;
    // otherwise the textarea is sized only by cols and rows, taken from the combo's width and
    // height in characters.
    if ( (CATPosition.isLooseConstr(iPos)) && (CATPosition.isHJust(iPos)))
    {
      iWriter.write(" width='100%'");
    }
    iWriter.writeln(">");
    iWriter.addIndent();
    iWriter.write("<textarea");
    iWriter.write(" class='MVCombo'");
    iWriter.write(" name=" + name);
    iWriter.write(" cols=" + combo.getWidth());
    iWriter.write(" rows=" + combo.getHeight());
    if ( (CATPosition.isLooseConstr(iPos)) && (CATPosition.isHJust(iPos)))
    {
      iWriter.write(" style='width: 100%;'");
    }
    // READONLY is written whether or not the combo is enabled, so the user cannot type into the
    // textarea directly.
    iWriter.write(" READONLY");
    iWriter.write(">");
    iWriter.write(CATHTMLUtilities.encodeAsHTMLValue(text));
    iWriter.writeln("</textarea>");
    iWriter.removeIndent();
    iWriter.write("</td><td valign='top' align='left'");
    iWriter.write(">");
    iWriter.addIndent();
    String iconBase = null;
    String iconHighlight = null;
    String touchCombo = null;
    // An enabled combo gets the normal and highlight arrow images and a mouse-down call to
    // touchMVCombo with the form and field names; a disabled one gets only ComboArrowD and no
    // handlers.
    if (combo.getEnable())
    {
      iconBase = iRenderer.getIconURI(theme + "/ComboArrow.gif");
      iconHighlight = iRenderer.getIconURI(theme + "/ComboArrowH.gif");
      touchCombo = "touchMVCombo(event, '" + iWriter.getFormName() + "', '"
          + name + "');";
    }
    else
    {
      iconBase = iRenderer.getIconURI(theme + "/ComboArrowD.gif");
    }
    iWriter.write("<img");
    iWriter.write(" name='COMBO@");
    iWriter.write(name);
    iWriter.write("'");
    iWriter.write(" border=0 hspace=0 vspace=1");
    iWriter.write(" UNSELECTABLE=on");
    iWriter.write(" src='");
    iWriter.write(iconBase);
    iWriter.write("'");
    if (touchCombo != null)
    {
      iWriter.write(" style='cursor:hand;'");
      iWriter.write(" onMouseDown=\"");
      iWriter.write(touchCombo);
      iWriter.write("\"");
    }
    if (iconHighlight != null)
    {
      iWriter.write(" onMouseOver=\"this.src='" + iconHighlight + "';\"");
      iWriter.write(" onMouseOut=\"this.src='" + iconBase + "';\"");
    }
    iWriter.write(">");
    iWriter.removeIndent();
    iWriter.writeln("</td></tr></table>");
    if (combo.getEnable())
    {
      iWriter.includeScript("PopupWindow.js");
      iWriter.includeScript("MVComboBox.js");
      // Never set to true here, so the script is always told not to fire a command.
      boolean aFireCommand = false;
      StringBuffer buffer = new StringBuffer();
      // function name
      buffer.append("initMVCombo(");
      // form name
      buffer.append("'");
      buffer.append(iWriter.getFormName());
      buffer.append("', ");
      // combo name
      buffer.append("'");
      buffer.append(name);
      buffer.append("', ");
      // boolean editable
      buffer.append("false");
      buffer.append(", ");
      buffer.append("false");
      buffer.append(", ");
      // list values
      buffer.append("[");
      String[] values;
      values = combo.getAllowedValues();
      // Each allowed value is JavaScript-escaped and quoted, comma separated, so values a and b
      // give ['a', 'b'].
      for (int i = 0; i < values.length; i++)
      {
        if (i > 0)
          buffer.append(", ");
        buffer.append("'");
        buffer.append(CATUtilities.encodeToJsString(values[i]));
        buffer.append("'");
      }
      buffer.append("], ");
      // current selection
      buffer.append("[");
      values = combo.getValues();
      // getValues may return null, in which case the loop stops at once and an empty list [] is
      // emitted.
      for (int i = 0; values != null && i < values.length; i++)
      {
        if (i > 0)
          buffer.append(", ");
        buffer.append("'");
        buffer.append(CATUtilities.encodeToJsString(values[i]));
        buffer.append("'");
      }
      buffer.append("], ");
      // boolean fire command
      buffer.append(String.valueOf(aFireCommand));
      // function parameter end
      buffer.append(");");
      iWriter.addBodyEventHandler("onLoad", buffer.toString());
    }
  }

  /**
   * The posted textarea value replaces the combo's text; the tag is not consulted.
   */
  public void translateMessage(CATNotificationList iEvent, CATDialog iDialog,
      String iValue, String iTag)
  {
    ((LCAMultiValueCombo) iDialog)._internalSetText(iEvent, iValue);
  }

  public CATSize computeSize(CATDialog iDialog)
  {
    return new CATSize(48, 66);
  }

}
