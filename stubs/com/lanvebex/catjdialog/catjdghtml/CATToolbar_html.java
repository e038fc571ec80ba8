// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): HTML of toolbars.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATMenuModel;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.theme.CATIFont;
import com.lanvebex.catjdialog.theme.CATTheme;

import java.util.Enumeration;

/**
 * A toolbar of a menu model: one text item per model item (its label, else its id), in a row
 * (or a column when vertical), separated by the theme's "&lt;style&gt;.Spacing" and measured in the font
 * "&lt;style&gt;.Font". The model gives labels only, so every display policy shows text.
 */
public class CATToolbar_html
{
  /** The size of the toolbar of the model's items for the dialog. */
  public static CATSize getToolbarSize( CATDialog iDialog, CATMenuModel iModel, int iDisplayPolicy, boolean iVertical, String iStyle )
  {
    CATTheme theme = CATHTMLTheme.getTheme( iDialog );
    CATIFont font = theme.getFont( iStyle + ".Font" );
    int spacing = theme.getInteger( iStyle + ".Spacing" );
    CATSize size = new CATSize( spacing, spacing );
    for( Enumeration e = iModel.getItems( null, iDialog ); e.hasMoreElements(); )
    {
      CATSize item = font.getStringDimension( labelOf( iModel, (String)e.nextElement() ) );
      if( iVertical )
      {
        size.w = Math.max( size.w, item.w + 2 * spacing );
        size.h += item.h + spacing;
      }
      else
      {
        size.w += item.w + spacing;
        size.h = Math.max( size.h, item.h + 2 * spacing );
      }
    }
    return size;
  }

  /**
   * Writes the toolbar as a table of the rectangle's width; enabled and with a script renderer, each item
   * is a link (named "&lt;style&gt;@&lt;item&gt;") running the script the renderer gives for the item id,
   * otherwise plain text.
   */
  public static void renderToolbar( CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter, CATDialog iDialog, CATMenuModel iModel,
                                    CATRect iRect, int iDisplayPolicy, boolean iVertical, boolean iEnabled,
                                    CATHTMLUtilities.ScriptRenderer iScripts, String iStyle )
  {
    int spacing = CATHTMLTheme.getTheme( iDialog ).getInteger( iStyle + ".Spacing" );
    iWriter.write( "<table class=" + iStyle + " cellspacing=" + spacing + " cellpadding=0 width=" + iRect.w + ">" );
    if( !iVertical )
      iWriter.write( "<tr>" );
    for( Enumeration e = iModel.getItems( null, iDialog ); e.hasMoreElements(); )
    {
      String item = (String)e.nextElement();
      String label = CATHTMLUtilities.encodeAsHTML( labelOf( iModel, item ), true );
      if( iVertical )
        iWriter.write( "<tr>" );
      iWriter.write( "<td nowrap>" );
      if( iEnabled && iScripts != null )
        iWriter.write( "<a class=" + iStyle + " href=# name='" + iStyle + "@" + item + "' onClick=\""
                       + iScripts.getScript( item ).replace( "\"", "&quot;" ) + "\">" + label + "</a>" );
      else
        iWriter.write( label );
      iWriter.write( "</td>" );
      if( iVertical )
        iWriter.write( "</tr>" );
    }
    if( !iVertical )
      iWriter.write( "</tr>" );
    iWriter.writeln( "</table>" );
  }

  private static String labelOf( CATMenuModel iModel, String iItem )
  {
    String label = iModel.getItemLabel( iItem, null );
    return label != null ? label : iItem;
  }
}
