// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): the page renderer of a document manager.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotification;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATSession;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Renders the page of one document manager and translates the forms posted from it.
 * The renderer of a widget is the class named by the widget's getExtensionClass(className, "html")
 * for its class, then each superclass, that loads; else the plain default renderer.
 */
public class CATHTMLRenderer
{
  /** The browser of the session: type 5 for a user agent containing "MSIE", else 1. */
  public static class Browser
  {
    private final String _userAgent;
    Browser( String iUserAgent ) { _userAgent = iUserAgent; }
    public int getType() { return _userAgent != null && _userAgent.indexOf( "MSIE" ) >= 0 ? 5 : 1; }
    public String getUserAgent() { return _userAgent; }
  }

  /** The frame of the page being rendered. */
  public class Frame
  {
    /** The URI of the page being rendered (null before the first request). */
    public String getFullURL() { return _uri; }
  }

  private final CATHTMLSessionManager _sessionManager;
  private final CATDocumentManager _docManager;
  private final Hashtable _renderers = new Hashtable();
  private final CATHTMLWidgetRenderer _default;
  private final Vector _refresh = new Vector();
  private String _uri;

  public CATHTMLRenderer( CATHTMLSessionManager iSessionManager, CATDocumentManager iDocManager )
  {
    _sessionManager = iSessionManager;
    _docManager = iDocManager;
    _default = new CATDefault_html();
    _default._pageRenderer = this;
  }

  /** The widget's path without the leading "/", with "/" replaced by "_". */
  public String getName( CATDialog iDialog ) { return CATHTMLSessionManager.getHTMLName( iDialog ); }

  /** The size of the widget, computed by its renderer. */
  public CATSize getSize( CATDialog iDialog ) { return getWidgetRenderer( iDialog ).computeSize( iDialog ); }

  /** The URI of an icon: the servlet URI "icons/" followed by the name. */
  public String getIconURI( String iName ) { return CATServletManager.getURI( _docManager.getSession(), "icons/" ) + iName; }

  public Browser getBrowser()
  {
    Object props = _sessionManager == null ? null : _sessionManager.getBrowserProperties();
    return new Browser( props instanceof Properties ? ((Properties)props).getProperty( "User-Agent" ) : null );
  }

  public Frame getFrame() { return new Frame(); }

  /** Records that the widget needs to be refreshed on the client. */
  public void needRefresh( CATDialog iDialog )
  {
    if( !_refresh.contains( iDialog ) )
      _refresh.addElement( iDialog );
  }

  /** True when the widget was marked for refresh since the current (or last) page request began. */
  public boolean isRefreshNeeded( CATDialog iDialog ) { return _refresh.contains( iDialog ); }

  /** Callback registered by widget renderers: the source changed internally and needs a refresh. */
  public void onInternalChange( CATDialog iSource, CATNotification iNotif, Object iData ) { needRefresh( iSource ); }

  /**
   * Renders the widget (nothing when invisible) through its renderer, within the rectangle (its size when null).
   * An IOException of the widget renderer is rethrown wrapped in an UncheckedIOException
   * (unwrapped again by the page request).
   */
  public void render( CATHTMLDocumentWriter iWriter, CATDialog iDialog, CATRect iRect )
  {
    if( iDialog == null || !iDialog.getVisibility() )
      return;
    CATHTMLWidgetRenderer r = getWidgetRenderer( iDialog );
    if( iRect == null )
    {
      CATSize size = r.computeSize( iDialog );
      iRect = new CATRect( 0, 0, size.w, size.h );
    }
    try
    {
      r.render( this, iWriter, iDialog, iRect );
    }
    catch( IOException e )
    {
      throw new UncheckedIOException( e );
    }
  }

  /** Handles one page request (see {@link #renderPage}) and writes the page to the stream in UTF-8. */
  public void render( OutputStream iOut, String iURI, Hashtable iParams ) throws IOException
  {
    iOut.write( renderPage( iURI, iParams ).getBytes( StandardCharsets.UTF_8 ) );
    iOut.flush();
  }

  /**
   * Handles one page request: makes the session current, hands each posted key "name" or "name&amp;tag"
   * (in key order) to the renderer of the widget of that name, sends the collected notifications,
   * then renders the page of the document manager; the volatile properties are cleared at the end.
   */
  public String renderPage( String iURI, Hashtable iParams ) throws IOException
  {
    CATSession session = _docManager.getSession();
    CATSession.setCurrentSession( session );
    try
    {
      _uri = iURI;
      _refresh.removeAllElements();
      CATNotificationList list = new CATNotificationList();
      Vector keys = iParams == null ? new Vector() : new Vector( iParams.keySet() );
      Collections.sort( keys );
      for( int i = 0; i < keys.size(); i++ )
      {
        String key = (String)keys.elementAt( i );
        int amp = key.indexOf( '&' );
        CATDialog widget = find( _docManager, amp < 0 ? key : key.substring( 0, amp ) );
        if( widget != null )
          getWidgetRenderer( widget ).translateMessage( list, widget, (String)iParams.get( key ), amp < 0 ? null : key.substring( amp+1 ) );
      }
      list.send();
      return page( iURI );
    }
    catch( UncheckedIOException e )
    {
      throw e.getCause();
    }
    finally
    {
      if( session != null )
        session.clearVolatileProperties();
    }
  }

  private String page( String iURI )
  {
    CATHTMLDocumentWriter writer = new CATHTMLDocumentWriter( getName( _docManager ) );
    render( writer, _docManager, null );
    StringBuffer page = new StringBuffer( "<html>\n<head>\n" );
    page.append( "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>\n" );
    for( Enumeration e = writer.getIncludedScripts().elements(); e.hasMoreElements(); )
      page.append( "<script type='text/javascript' src='" )
        .append( CATServletManager.getURI( _docManager.getSession(), "scripts/" ) ).append( e.nextElement() ).append( "'></script>\n" );
    for( Enumeration e = writer.getWrittenScripts().elements(); e.hasMoreElements(); )
      page.append( e.nextElement() ).append( '\n' );
    page.append( "</head>\n<body" );
    for( Enumeration e = writer.getBodyEvents().elements(); e.hasMoreElements(); )
    {
      String event = (String)e.nextElement();
      page.append( ' ' ).append( event ).append( "=\"" ).append( writer.getBodyEventHandler( event ).replace( "\"", "&quot;" ) ).append( '"' );
    }
    page.append( ">\n<form name=\"" ).append( writer.getFormName() ).append( "\" method=\"post\" action=\"" )
      .append( CATHTMLUtilities.encodeAsHTMLValue( iURI ) ).append( "\">\n" );
    for( Enumeration e = writer.getHiddenInputNames().elements(); e.hasMoreElements(); )
    {
      String name = (String)e.nextElement();
      page.append( "<input type=\"hidden\" name=\"" ).append( CATHTMLUtilities.encodeAsHTMLValue( name ) )
        .append( "\" value=\"" ).append( CATHTMLUtilities.encodeAsHTMLValue( writer.getHiddenInputValue( name ) ) ).append( "\">\n" );
    }
    page.append( writer.getBody() );
    page.append( "</form>\n</body>\n</html>\n" );
    return page.toString();
  }

  /** The widget of that HTML name in the tree, or null. */
  private CATDialog find( CATDialog iDialog, String iName )
  {
    if( getName( iDialog ).equals( iName ) )
      return iDialog;
    for( Enumeration e = iDialog.getChildren(); e.hasMoreElements(); )
    {
      CATDialog found = find( (CATDialog)e.nextElement(), iName );
      if( found != null )
        return found;
    }
    return null;
  }

  /** The renderer of the widget: one instance per renderer class, kept by this page renderer. */
  CATHTMLWidgetRenderer getWidgetRenderer( CATDialog iDialog )
  {
    CATHTMLWidgetRenderer r = (CATHTMLWidgetRenderer)CATPrivate.getExtension( iDialog, "html", CATHTMLWidgetRenderer.class, _renderers );
    if( r == null )
      return _default;
    r._pageRenderer = this;
    return r;
  }
}
