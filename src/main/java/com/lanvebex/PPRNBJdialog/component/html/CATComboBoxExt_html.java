/*
 * Renders an extended combo box as HTML: a text input beside an arrow image inside a one-row
 * table, plus, when the combo is enabled, an onLoad call to initComboExt carrying the form name,
 * field name, editability, a translator flag, the item list and the selection index. When the
 * combo has an item translator, the raw selection is posted in a hidden name&Tag input while the
 * visible field shows its translation, and translateMessage accepts only the tagged value.
 * computeSize turns the combo's width and height in characters into pixels using the theme font.
 */
package com.lanvebex.PPRNBJdialog.component.html;

import com.lanvebex.PPRNBJdialog.component.CATComboBoxExt;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLTheme;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATPosition;
import com.lanvebex.catjdialog.theme.CATIFont;
import com.lanvebex.catjdialog.theme.CATTheme;
import com.lanvebex.catjsystem.CATUtilities;

import java.io.IOException;
import java.util.Enumeration;

public class CATComboBoxExt_html extends CATHTMLWidgetRenderer
{

  public CATComboBoxExt_html()
  {
  }

  public void render(CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter,
      CATDialog iDialog, CATRect iPos) throws IOException
  {
    CATComboBoxExt combo = (CATComboBoxExt) iDialog;
    String theme = "Theme_" + CATTheme.getThemeName(combo);
    String sel = combo.getSelection();
    if (sel == null)
      sel = "";
    String name = iRenderer.getName(iDialog);
    // In a loose, horizontally justified position an empty table with the width from computeSize
    // is written first, while the input itself is given 100% width in the same case.
    if ( (CATPosition.isLooseConstr(iPos)) && (CATPosition.isHJust(iPos)))
    {
      iWriter.write("<TABLE border=0 cellpadding=0 cellspacing=0 height=0 width=");
      iWriter.write(String.valueOf(computeSize(combo).w));
      iWriter.write("></TABLE>");
    }
    if (combo.getItemTranslator() != null)
    {
      // The hidden input must get the untranslated selection before sel is overwritten with its
      // translation below; the visible field then shows the translated text.
      iWriter.addHiddenInput(name + "&Tag", sel);
      sel = combo.getItemTranslator().translate(combo, sel);
    }
    iWriter.write("<table BORDER=0 CELLPADDING=0 CELLSPACING=0><tr><td");
    if ( (CATPosition.isLooseConstr(iPos)) && (CATPosition.isHJust(iPos)))
    {
      iWriter.write(" width='100%'");
    }
    iWriter.write(">");
    iWriter.write("<input");
    iWriter.write(" type=text");
    iWriter.write(" name=");
    iWriter.write(name);
    iWriter.write(" class=Combo");
    // A disabled field gets no handlers. An editable one hides the popup on mouse down and, if a
    // combo-activated callback exists, reacts to Return. A read-only one opens the popup through
    // touchComboExt.
    if (combo.getEnable() == false)
    {
      iWriter.write(" DISABLED=true");
    }
    else
    {
      if (combo.getEditable())
      {
        if (combo.hasCallback(combo.getComboActivatedNotification()))
          iWriter.write(" onKeyPress='activateButtonOnReturn(event);'");
        iWriter.write(" onMouseDown='hideComboExt()'");
      }
      else
      {
        iWriter.write(" READONLY");
        iWriter.write(" UNSELECTABLE=on");
        iWriter.write(" onMouseDown='touchComboExt(event);'");
      }
    }
    iWriter.write(" maxlength=10000");
    iWriter.write(" style='");
    if (CATPosition.isLooseConstr(iPos) == true)
    {
      if (CATPosition.isHJust(iPos))
      {
        iWriter.write("width: 100%;");
      }
      else
      {
        iWriter.write("width: ");
        // Fixed layouts and loose non-justified ones subtract 22 pixels from the rectangle width
        // to leave room for the arrow image, so a 150 pixel rectangle gives a 128 pixel input.
        iWriter.write(String.valueOf(iPos.w - 22/* 22 for the icon*/));
        iWriter.write(";");
      }
    }
    else
    {
      iWriter.write("width: ");
      iWriter.write(String.valueOf(iPos.w - 22/* 22 for the icon*/));
      iWriter.write(";");
    }
    if ( (combo.getEnable() == false) || (combo.getEditable() == false))
    {
      iWriter.write("cursor:default;");
    }
    iWriter.write("'");
    iWriter.write(" value='");
    iWriter.write(CATHTMLUtilities.encodeAsHTMLValue(sel));
    iWriter.write("'");
    iWriter.write(">");
    iWriter.write("</td><td>");
    String iconBase = null;
    String iconHighlight = null;
    String touchCombo = null;
    // Only an enabled combo gets the highlight icon and the mouse-down popup call; a disabled one
    // shows ComboArrowD and, since touchCombo and iconHighlight stay null, no handlers are
    // written.
    if (combo.getEnable())
    {
      iconBase = iRenderer.getIconURI(theme + "/ComboArrow.gif");
      iconHighlight = iRenderer.getIconURI(theme + "/ComboArrowH.gif");
      touchCombo = "touchComboExt(event, '" + iWriter.getFormName() + "', '"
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
    iWriter.write(" border=0 hspace=0 vspace=0");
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
    iWriter.write("</td></tr></table>");
    if (combo.getEnable())
    {
      iWriter.includeScript("PopupWindow.js");
      iWriter.includeScript("ComboBoxExt.js");
      // Firing a command on selection is requested only for read-only combos with a
      // combo-activated callback; editable combos rely on the Return handler written on the input.
      boolean aFireCommand = false;
      if ( (combo.getEditable() == false)
          && (combo.hasCallback(combo.getComboActivatedNotification())))
      {
        aFireCommand = true;
      }
      StringBuffer buffer = new StringBuffer();
      // function name
      buffer.append("initComboExt(");
      // form name
      buffer.append("'");
      buffer.append(iWriter.getFormName());
      buffer.append("', ");
      // combo name
      buffer.append("'");
      buffer.append(name);
      buffer.append("', ");
      // boolean editable
      buffer.append(String.valueOf(combo.getEditable()));
      buffer.append(", ");
      // With a translator each item is written as two consecutive strings, raw then translated,
      // giving a flat list of pairs such as ['a', 'Alpha', 'b', 'Beta']. Without one the list
      // holds only raw items, and this boolean tells the script which layout it gets.
      buffer.append(combo.getItemTranslator() != null);
      buffer.append(", ");
      // list values
      buffer.append("[");
      boolean first = true;
      Enumeration items = combo.getItems();
      while (items.hasMoreElements())
      {
        String item = (String) items.nextElement();
        if (first)
        {
          first = false;
        }
        else
        {
          buffer.append(", ");
        }
        buffer.append("'");
        buffer.append(CATUtilities.encodeToJsString(item));
        buffer.append("'");
        if (combo.getItemTranslator() != null)
        {
          buffer.append(", ");
          buffer.append("'");
          item = combo.getItemTranslator().translate(combo, item);
          buffer.append(CATUtilities.encodeToJsString(item));
          buffer.append("'");
        }
      }
      buffer.append("], ");
      // current selection index
      buffer.append(combo.getSelectionIndex());
      buffer.append(", ");
      // boolean fire command
      buffer.append(String.valueOf(aFireCommand));
      // function parameter end
      buffer.append(");");
      iWriter.addBodyEventHandler("onLoad", buffer.toString());
    }
  }

  /**
   * With a translator, only the message tagged "Tag" from the hidden input, which carries the raw
   * value, sets the selection; the visible field's message, holding translated text, is ignored.
   * Without a translator every message sets the selection.
   */
  public void translateMessage(CATNotificationList iEvent, CATDialog iDialog,
      String iValue, String iTag)
  {
    CATComboBoxExt combo = (CATComboBoxExt) iDialog;
    if (combo.getItemTranslator() != null)
    {
      if ( (iTag != null) && iTag.equals("Tag"))
      {
        combo._internalSetSelection(iEvent, iValue);
      }

    }
    else
    {
      combo._internalSetSelection(iEvent, iValue);
    }
  }

  public CATSize computeSize(CATDialog iDialog)
  {
    CATComboBoxExt combo = (CATComboBoxExt) iDialog;
    int w = combo.getWidth();
    int h = combo.getHeight();
    CATIFont font = CATHTMLTheme.getTheme(iDialog).getFont("Font");
    String sWidth = null;
    {
      // Builds w copies of 'X' so the font can measure a string w characters wide.
      StringBuffer builder = new StringBuffer(w);
      for (int i = 0; i < w; i++)
      {
        builder.append('X');
      }
      sWidth = builder.toString();
    }
    CATSize ret = font.getStringDimension(sWidth);
    // Width is capped at 10 pixels per character, then padded. A single-line combo adds 6 to both
    // dimensions; otherwise 23 is added to the width and the line height is multiplied by h, so a
    // text height of 14 with h of 5 gives 76.
    ret.w = Math.min(ret.w, 10*w);
    if (h == 1)
    {
      ret.w += 6;
      ret.h += 6;
    }
    else
      {
        ret.w += 23;
        ret.h = ret.h * h + 6;
      }
    return ret;
  }

}
