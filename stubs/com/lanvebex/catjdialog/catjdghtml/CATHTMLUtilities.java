// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): HTML text helpers.
package com.lanvebex.catjdialog.catjdghtml;

/**
 * Encodes text for HTML pages.
 */
public class CATHTMLUtilities
{
  /** Gives the client script run when the item of the given name is clicked. */
  public interface ScriptRenderer
  {
    String getScript( String iName );
  }

  /**
   * Encodes &amp; &lt; &gt; and both quotes as entities; with iSpaces, also spaces as &amp;nbsp;
   * and line breaks as &lt;br&gt; (for text shown as is in the body). Null gives "".
   */
  public static String encodeAsHTML( String iText, boolean iSpaces )
  {
    if( iText == null )
      return "";
    StringBuffer buf = new StringBuffer();
    for( int i = 0; i < iText.length(); i++ )
    {
      char c = iText.charAt( i );
      switch( c )
      {
        case '&': buf.append( "&amp;" ); break;
        case '<': buf.append( "&lt;" ); break;
        case '>': buf.append( "&gt;" ); break;
        case '"': buf.append( "&quot;" ); break;
        case '\'': buf.append( "&#39;" ); break;
        case ' ': buf.append( iSpaces ? "&nbsp;" : " " ); break;
        case '\n': buf.append( iSpaces ? "<br>" : "\n" ); break;
        case '\r': if( !iSpaces ) buf.append( c ); break;
        default: buf.append( c );
      }
    }
    return buf.toString();
  }

  /** Encodes text for an attribute value (or a text area): markup characters and quotes only. */
  public static String encodeAsHTMLValue( String iText )
  {
    return encodeAsHTML( iText, false );
  }
}
