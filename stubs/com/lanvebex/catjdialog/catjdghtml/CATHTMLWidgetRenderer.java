// Stand-in for the unavailable host framework (com.lanvebex.catjdialog.catjdghtml): the HTML renderer of a kind of widget.
package com.lanvebex.catjdialog.catjdghtml;

import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Renders widgets of one kind into a page and translates the values posted for them.
 * The page renderer creates one instance per renderer class and sets itself on it.
 */
public abstract class CATHTMLWidgetRenderer
{
  /** The page renderer this widget renderer belongs to. */
  CATHTMLRenderer _pageRenderer;

  protected CATHTMLWidgetRenderer() {}

  /** Writes the widget into the page, within the given rectangle. */
  protected abstract void render( CATHTMLRenderer iRenderer, CATHTMLDocumentWriter iWriter, CATDialog iDialog, CATRect iRect ) throws IOException;

  /** Turns the value posted for the widget (under its name, or name&amp;tag) into notifications added to the list. */
  protected abstract void translateMessage( CATNotificationList iList, CATDialog iDialog, String iValue, String iTag );

  /**
   * The size the widget needs: its title in the theme font "Font" (when it has a public getTitle()),
   * over its shown parts stacked vertically.
   */
  protected CATSize computeSize( CATDialog iDialog )
  {
    String title = titleOf( iDialog );
    CATSize size = title == null ? new CATSize( 0, 0 ) : CATHTMLTheme.getTheme( iDialog ).getFont( "Font" ).getStringDimension( title );
    for( Enumeration e = shownParts( iDialog ).elements(); e.hasMoreElements(); )
    {
      CATSize part = getSize( (CATDialog)e.nextElement() );
      size.w = Math.max( size.w, part.w );
      size.h += part.h;
    }
    return size;
  }

  /** The size of another widget, computed by its own renderer. */
  protected CATSize getSize( CATDialog iDialog ) { return _pageRenderer.getSize( iDialog ); }

  /** The result of the widget's public getTitle() when it has one, else null. */
  static String titleOf( CATDialog iDialog )
  {
    Method m;
    try { m = iDialog.getClass().getMethod( "getTitle", new Class[0] ); }
    catch( NoSuchMethodException e ) { return null; }
    if( m.getReturnType() != String.class )
      return null;
    try { return (String)m.invoke( iDialog, new Object[0] ); }
    catch( IllegalAccessException e ) { return null; }
    catch( InvocationTargetException e )
    {
      Throwable t = e.getCause();
      if( t instanceof RuntimeException ) throw (RuntimeException)t;
      if( t instanceof Error ) throw (Error)t;
      throw new RuntimeException( t );
    }
  }

  /**
   * The parts a plain widget shows: for a document manager with an active command, that command;
   * otherwise the children; only those the widget displays.
   */
  static Vector shownParts( CATDialog iDialog )
  {
    Vector parts = new Vector();
    CATDialog active = iDialog instanceof CATDocumentManager ? ((CATDocumentManager)iDialog).getActiveCommand() : null;
    if( active != null )
      parts.addElement( active );
    else
      for( Enumeration e = iDialog.getChildren(); e.hasMoreElements(); )
        parts.addElement( e.nextElement() );
    for( int i = parts.size()-1; i >= 0; i-- )
    {
      CATDialog part = (CATDialog)parts.elementAt( i );
      if( !part.getVisibility() || (part.getParent() == iDialog && !CATPrivate.isChildDisplayed( iDialog, part )) )
        parts.removeElementAt( i );
    }
    return parts;
  }
}
