// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): the writer of one HTML page.
package com.lanvebex.catjdialog.catjdghtml;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects what the widget renderers write for one page: the body text (indented),
 * the scripts (each included or written once), the hidden inputs of the form and the body event handlers.
 */
public class CATHTMLDocumentWriter
{
  private final String _formName;
  private final StringBuffer _body = new StringBuffer();
  private int _indent;
  private boolean _lineStart = true;
  private final Vector _includedScripts = new Vector();
  private final Vector _scriptNames = new Vector();
  private final Vector _scripts = new Vector();
  private final Vector _hiddenNames = new Vector();
  private final Hashtable _hiddenValues = new Hashtable();
  private final Vector _events = new Vector();
  private final Hashtable _handlers = new Hashtable();

  /** @param iFormName The name of the page's form. */
  public CATHTMLDocumentWriter( String iFormName ) { _formName = iFormName; }

  public String getFormName() { return _formName; }

  /** Appends text to the body; text starting a line is preceded by the current indentation. */
  public void write( String iText )
  {
    if( iText == null || iText.length() == 0 )
      return;
    if( _lineStart )
      for( int i = 0; i < _indent; i++ )
        _body.append( "  " );
    _body.append( iText );
    _lineStart = iText.endsWith( "\n" );
  }

  /** Appends text and ends the line. */
  public void writeln( String iText )
  {
    write( iText );
    _body.append( '\n' );
    _lineStart = true;
  }

  public void addIndent() { _indent++; }
  public void removeIndent() { if( _indent > 0 ) _indent--; }

  /** Includes the script file of that name in the page head (once). */
  public void includeScript( String iName )
  {
    if( !_includedScripts.contains( iName ) )
      _includedScripts.addElement( iName );
  }

  /** Writes the code (as is) in the page head, once per name. */
  public void writeScript( String iName, String iCode )
  {
    if( _scriptNames.contains( iName ) )
      return;
    _scriptNames.addElement( iName );
    _scripts.addElement( iCode );
  }

  /** Adds a hidden input to the form; null is an empty value; a name added again gets the new value. */
  public void addHiddenInput( String iName, String iValue )
  {
    if( !_hiddenNames.contains( iName ) )
      _hiddenNames.addElement( iName );
    _hiddenValues.put( iName, iValue == null ? "" : iValue );
  }

  /** Adds the code to the handlers of the body event (e.g. "onLoad"), after those already there. */
  public void addBodyEventHandler( String iEvent, String iCode )
  {
    addBodyEventHandler( iEvent, iCode, false );
  }

  /** Adds the code to the handlers of the body event; with iFirst, before those already there. */
  public void addBodyEventHandler( String iEvent, String iCode, boolean iFirst )
  {
    Vector codes = (Vector)_handlers.get( iEvent );
    if( codes == null )
    {
      codes = new Vector();
      _handlers.put( iEvent, codes );
      _events.addElement( iEvent );
    }
    if( iFirst )
      codes.insertElementAt( iCode, 0 );
    else
      codes.addElement( iCode );
  }

  public static String encodeAsHTML( String iText, boolean iSpaces )
  {
    return CATHTMLUtilities.encodeAsHTML( iText, iSpaces );
  }

  // ---- read by the page renderer and by tests ----

  /** The body text written so far. */
  public String getBody() { return _body.toString(); }

  /** The names of the included script files, in order. */
  public Vector getIncludedScripts() { return (Vector)_includedScripts.clone(); }

  /** The written script codes, in order. */
  public Vector getWrittenScripts() { return (Vector)_scripts.clone(); }

  /** The names of the hidden inputs, in order. */
  public Vector getHiddenInputNames() { return (Vector)_hiddenNames.clone(); }

  /** The value of a hidden input, or null when there is no such input. */
  public String getHiddenInputValue( String iName ) { return (String)_hiddenValues.get( iName ); }

  /** The body events that have handlers, in order. */
  public Vector getBodyEvents() { return (Vector)_events.clone(); }

  /** The handlers of the event joined into one script ("a(); b();"), or null when there is none. */
  public String getBodyEventHandler( String iEvent )
  {
    Vector codes = (Vector)_handlers.get( iEvent );
    if( codes == null )
      return null;
    StringBuffer buf = new StringBuffer();
    for( int i = 0; i < codes.size(); i++ )
    {
      String code = ((String)codes.elementAt( i )).trim();
      if( buf.length() > 0 )
        buf.append( ' ' );
      buf.append( code );
      if( !code.endsWith( ";" ) )
        buf.append( ';' );
    }
    return buf.toString();
  }
}
