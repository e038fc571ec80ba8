// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): HTML of clickable images.
package com.lanvebex.catjdialog.catjdghtml;

/**
 * Writes an image that runs a client script when clicked.
 */
public class CATButton_html
{
  /**
   * Writes the image iImage (URI); enabled, it is a link named iName running iOnClick, and shows
   * iHighlight (when not null) under the mouse; disabled, the plain image. The tooltip (when not null) is
   * the title and alt text; with iMiddle the image is aligned on the middle of the text line.
   */
  public static void renderClickImage( CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter, String iImage, String iHighlight,
                                       String iName, String iOnClick, boolean iEnabled, String iTooltip, boolean iMiddle )
  {
    String tip = iTooltip == null ? null : CATHTMLUtilities.encodeAsHTMLValue( iTooltip );
    if( iEnabled )
    {
      iWriter.write( "<a href=# name='" + iName + "'" );
      if( iOnClick != null )
        iWriter.write( " onClick=\"" + iOnClick.replace( "\"", "&quot;" ) + "\"" );
      if( tip != null )
        iWriter.write( " title='" + tip + "'" );
      iWriter.write( ">" );
    }
    iWriter.write( "<img border=0 src='" + iImage + "'" );
    if( iMiddle )
      iWriter.write( " align=absmiddle" );
    if( tip != null )
      iWriter.write( " alt='" + tip + "'" );
    if( iEnabled && iHighlight != null )
      iWriter.write( " onMouseOver=\"this.src='" + iHighlight + "';\" onMouseOut=\"this.src='" + iImage + "';\"" );
    iWriter.write( ">" );
    if( iEnabled )
      iWriter.write( "</a>" );
  }
}
